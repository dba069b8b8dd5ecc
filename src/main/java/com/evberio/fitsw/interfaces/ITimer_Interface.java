package com.evberio.fitsw.interfaces;

/**
 * The screen that shows a ChronoTimer's work and rest intervals.
 */
public interface ITimer_Interface {

    void onTimerFinish();

    void setIntervalText();

    void updateTimerText(String time);

    void decreaseNumSetsOnRest();
}
