package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

import java.io.File;

/**
 * Adds or edits a client, changes their password or their picture (clientAddEditDeleteMobWeb.php).
 */
public interface IClientUpdateAddGoalPresenter {

    /**
     * @param action "listner" edits the client clientId, any other value adds one
     */
    void Update_Add_Detail_of_User(User user, String clientId, String email, String password, String displayName,
                                   String dateOfBirth, String phone, String goals, String likes, String dislikes,
                                   String injuries, String emailClient, String setupClientAccount, String allGymClients,
                                   String trainerId, String action);

    void updateClientPassword(User user, String clientId, String password, String email);

    void updateProfilePicture(User user, String clientId, String email, String password, String displayName,
                              String dateOfBirth, String phone, String goals, String likes, String dislikes,
                              String injuries, String emailClient, String setupClientAccount, String operation,
                              String trainerId, File image);
}
