package com.evberio.fitsw.task;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Tells the listener, on a timer thread, when the refresh token expires. Starting the task again
 * replaces the previous one; an expiry already past fires at once.
 */
public class RefreshTokenTask extends TimerTask {

    private static Timer timer;

    private final OnRefreshTokenExpiredListener listener;

    private RefreshTokenTask(OnRefreshTokenExpiredListener listener) {
        this.listener = listener;
    }

    public static synchronized void startTask(Calendar expiry, OnRefreshTokenExpiredListener listener) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("RefreshTokenTask", true);
        timer.schedule(new RefreshTokenTask(listener), expiry.getTime());
    }

    @Override
    public void run() {
        listener.refreshTokenExpired();
    }

    public interface OnRefreshTokenExpiredListener {
        void refreshTokenExpired();
    }
}
