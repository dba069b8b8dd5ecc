package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Loads the trainer's clients, or one client, from clientListMobWeb.php.
 */
public interface IListDashboardPresenter {

    void listDetailofUser(User user, String includeFavorites, String includeAllClients, String includeDefaults,
                          String excludeClientID, String getMessages);

    void getClientDetails(User user, String clientId);
}
