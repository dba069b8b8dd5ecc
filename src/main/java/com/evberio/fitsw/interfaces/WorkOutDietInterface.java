package com.evberio.fitsw.interfaces;

import com.evberio.fitsw.model.User;

/**
 * The screen that hosts the legacy event list: which client's list it shows, and from where.
 */
public interface WorkOutDietInterface {

    User getUsers();

    String getClientId();

    void setClientId(String clientId);

    String getClientName();

    void setClientName(String clientName);

    String getFromActivity();

    void setFromActivity(String fromActivity);
}
