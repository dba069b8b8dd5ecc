/*
 * The exercise library's rows report taps here. Single picks and previews pass the exercise
 * itself. The multiple-pick methods pass the row item, its position and an action string that the
 * implementer interprets.
 */
package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.ViewDetailItems;
import com.evberio.fitsw.model.exercise.ExercisesList;

/**
 * Taps on the rows of the exercise library.
 */
public interface ExerciseItemClicked {

    void listItemClicked(ExercisesList.ExerciseDetail exerciseDetail);

    void listItemClickedMultiple(ViewDetailItems.Vie_Items item, int position, String action);

    void listItemClickedMultipleD(ViewDetailItems.Vie_Items item, int position, String action);

    void previewClicked(ExercisesList.ExerciseDetail exerciseDetail);

    void listItemClickedSelect(int position, String action, ExercisesList.ExerciseDetail exerciseDetail);
}
