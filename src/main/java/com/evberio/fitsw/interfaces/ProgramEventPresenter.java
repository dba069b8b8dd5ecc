package com.evberio.fitsw.interfaces;

import android.graphics.drawable.Drawable;
import com.evberio.fitsw.model.program.ProgramEvent;

/**
 * Colours and taps of a program event's chip (program_event_item_layout binds it as presenter).
 */
public interface ProgramEventPresenter {

    Drawable getBackgroundColorForEvent(ProgramEvent event);

    int getTextColorForEvent(ProgramEvent event);

    void eventClicked(ProgramEvent event);
}
