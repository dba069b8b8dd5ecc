package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Loads, adds and deletes the gym's trainers (trainerListMobWeb.php, trainerAddEditDeleteMobWeb.php).
 */
public interface ITrainerListPresenter {

    void getTrainerList(User user);

    void getAssignableTrainers(User user);

    void deleteTrainer(User user, String trainerId);

    /**
     * @param loginEmail the new trainer's login e-mail; contactEmail the one shown to clients
     */
    void addTrainer(User user, String loginEmail, String password, String name, String contactEmail, String phone,
                    String bio, String specialty, String certifications);
}
