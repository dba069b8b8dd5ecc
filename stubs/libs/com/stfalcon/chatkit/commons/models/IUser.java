// Stand-in for ChatKit 0.3.x IUser: the author of a message.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
