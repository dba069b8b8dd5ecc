// Stand-in for ChatKit 0.3.x MessageContentType: a message that carries an image.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    interface Image extends IMessage {
        String getImageUrl();
    }
}
