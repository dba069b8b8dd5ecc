package com.evberio.fitsw.interfaces;

/**
 * Call-backs of a running ChronoTimer to the screen that shows it.
 */
public interface ITimer_Interface {

    void updateTimerText(String time);

    void setIntervalText();

    void decreaseNumSetsOnRest();

    void onTimerFinish();
}
