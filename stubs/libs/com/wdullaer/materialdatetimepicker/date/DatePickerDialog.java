// Stand-in for MaterialDateTimePicker 3.x DatePickerDialog: a framework date picker in an android.app.DialogFragment.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callBack;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int minYear = 1900;
    private int maxYear = 2100;

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    /** Only dates from the first day of minYear to the last day of maxYear can be chosen. */
    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt("year");
            monthOfYear = savedInstanceState.getInt("month");
            dayOfMonth = savedInstanceState.getInt("day");
            minYear = savedInstanceState.getInt("min_year");
            maxYear = savedInstanceState.getInt("max_year");
        }
        // This stub shows the platform's own date picker, so the library's calendar layout and
        // theming options are absent; the callback still gets a zero-based month.
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                (picker, y, m, d) -> {
                    if (callBack != null) {
                        callBack.onDateSet(this, y, m, d);
                    }
                }, year, monthOfYear, dayOfMonth);
        DatePicker picker = dialog.getDatePicker();
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(minYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(maxYear, Calendar.DECEMBER, 31);
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(max.getTimeInMillis());
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("year", year);
        outState.putInt("month", monthOfYear);
        outState.putInt("day", dayOfMonth);
        outState.putInt("min_year", minYear);
        outState.putInt("max_year", maxYear);
    }
}
