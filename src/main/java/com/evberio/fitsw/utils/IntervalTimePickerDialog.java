package com.evberio.fitsw.utils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * A TimePickerDialog whose minutes move in steps of TIME_PICKER_INTERVAL. It opens on the step at
 * or before the given minute; a minute picked in between moves on to the next step in the
 * direction it was changed (from 0, 1 gives 15; from 15, 14 gives 0).
 */
public class IntervalTimePickerDialog extends TimePickerDialog {

    public static final int TIME_PICKER_INTERVAL = 15;

    private int lastMinute;

    public IntervalTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay,
                                    int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute - minute % TIME_PICKER_INTERVAL, is24HourView);
        lastMinute = minute - minute % TIME_PICKER_INTERVAL;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (minute % TIME_PICKER_INTERVAL != 0) {
            boolean forward = Math.floorMod(minute - lastMinute, 60) < 30;
            int step = minute / TIME_PICKER_INTERVAL * TIME_PICKER_INTERVAL;
            lastMinute = forward ? (step + TIME_PICKER_INTERVAL) % 60 : step;
            view.setMinute(lastMinute);
            return;
        }
        lastMinute = minute;
    }
}
