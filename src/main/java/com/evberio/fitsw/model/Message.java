package com.evberio.fitsw.model;

import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

/**
 * One chat message of the message list: its text, or a picture when imageUrl is set. A message
 * made without a date is dated now (the local copy of a message just sent).
 */
public class Message implements MessageContentType.Image {

    private String id;
    private Author user;
    private String text;
    private Date createdAt;
    private String imageUrl;

    public Message(String id, Author user, String text) {
        this(id, user, text, new Date(), null);
    }

    public Message(String id, Author user, String text, String imageUrl) {
        this(id, user, text, new Date(), imageUrl);
    }

    public Message(String id, Author user, String text, Date createdAt, String imageUrl) {
        this.id = id;
        this.user = user;
        this.text = text;
        this.createdAt = createdAt;
        this.imageUrl = imageUrl;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
