// Stand-in for ChatKit 0.3.x IMessage: one message of the list.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
