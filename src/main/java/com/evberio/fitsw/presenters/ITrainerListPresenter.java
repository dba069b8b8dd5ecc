package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Loads and deletes the gym's trainers (trainerListMobWeb.php, trainerAddEditDeleteMobWeb.php).
 */
public interface ITrainerListPresenter {

    void getTrainerList(User user);

    void getAssignableTrainers(User user);

    void deleteTrainer(User user, String trainerId);
}
