/*
 * Callbacks for messages, with overloads for two reply shapes: LastMessageData, and an ApiResponse
 * that wraps a ChatData list.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.LastMessageData;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.ChatData;
import com.evberio.fitsw.model.revamped.RecipientsData;
import java.util.List;

/**
 * Results of reading the newest messages and of sending a message to several clients.
 */
public interface IMessagesView {

    void onValidMessages(LastMessageData lastMessageData, String messageType);

    void onInvalidMessages(LastMessageData lastMessageData, String message);

    void onValidMessages(ApiResponse<List<ChatData>> response, String messageType);

    void onInvalidMessages(String message);

    /**
     * Both send callbacks receive the full response, so success and failure can each read the
     * recipients data.
     */
    void onMessageSent(ApiResponse<RecipientsData> response);

    void onMessageNotSent(ApiResponse<RecipientsData> response);
}
