/*
 * A chat sender whose values are fixed at construction, since there are no setters. id, name and
 * avatar answer the chat library's IUser interface.
 */
package com.evberio.fitsw.model;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * The sender of a chat message as the message list shows it.
 */
public class Author implements IUser {

    private String id;
    private String name;
    private String avatar;
    private boolean online;

    public Author(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * Not part of IUser, so only code that holds an Author directly can read it.
     */
    public boolean isOnline() {
        return online;
    }
}
