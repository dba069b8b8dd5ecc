package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.program.ProgramEvent;

/**
 * Handles the taps on a program's days: adding an event to a day, editing one of its events.
 */
public interface ProgramDayPresenter {

    void addEvent(int dayForEvent);

    void editEvent(ProgramEvent event);
}
