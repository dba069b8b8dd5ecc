/*
 * Single call loading exercise progress graph data for one client and exercise.
 */
package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

public interface IGraphExerciseProgress {
    void listExerciseDetailsGraph(User user, String clientId, String exerciseId);
}
