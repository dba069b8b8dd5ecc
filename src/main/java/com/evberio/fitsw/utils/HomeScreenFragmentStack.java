package com.evberio.fitsw.utils;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The home screen's back history of drawer items, holding at most capacity entries. The item
 * pushed last is the one on screen: it stays pending and enters the history only when the next
 * item is pushed, so pop returns the screen before the current one.
 */
public class HomeScreenFragmentStack<T> {

    private final int capacity;
    private final Deque<T> history = new ArrayDeque<>();
    private T pending;

    public HomeScreenFragmentStack(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Records item as the screen now shown; the previous one enters the history, and the oldest
     * entry is dropped beyond capacity.
     */
    public void push(T item) {
        if (pending != null && pending != item) {
            history.push(pending);
            while (history.size() > capacity) {
                history.removeLast();
            }
        }
        pending = item;
    }

    /**
     * Takes the latest history entry. The screen being left is not recorded.
     */
    public T pop() {
        pending = null;
        return history.pop();
    }

    public int size() {
        return history.size();
    }

    /**
     * Replaces the screen that the next push records; null records nothing.
     */
    public void setPending(T item) {
        pending = item;
    }

    @Override
    public String toString() {
        return "HomeScreenFragmentStack{history=" + history + ", pending=" + pending + "}";
    }
}
