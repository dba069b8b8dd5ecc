/*
 * Shows a dialog for copying a calendar event to a list of client ids with a new name, start date,
 * publish status and optional repetition, then reports the choices to a CopyNoChangeListener. init
 * fills the form from the event and wires the spinners, which keep repeatType and published
 * current. Tapping either date field records which field was tapped in dateClicked before opening
 * the picker, and onDateSet uses it to decide whether date or endDate receives the result. OK
 * builds the repeat-days string, checks it with validateRepeatFields, and calls the listener only
 * when that check passes.
 */
package com.evberio.fitsw.fragment.events;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.DialogCopyNoChangeBinding;
import com.evberio.fitsw.interfaces.IValidator;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.utils.formvalidators.FormValidator;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CopyDialog extends Dialog implements
        android.view.View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private DialogCopyNoChangeBinding binding;
    private UserEvent event;
    /**
     * Set to "newDate" or "endDate" just before the picker opens, and reset to "" after a date is
     * stored, so a picker result only reaches the field that was tapped.
     */
    private String dateClicked = "";
    /**
     * Starts as the event's own date and is replaced by a picked value in yyyy-MM-dd form; it is
     * the start date sent to the listener.
     */
    private String date;
    /**
     * Stays null until an end date is picked, which fails validation whenever repetition is on.
     */
    private String endDate;
    /**
     * Position in the repeat spinner: 0 never, 1 daily, 2 weekly.
     */
    private int repeatType = 0;
    /**
     * Position in the status spinner, sent to the listener unchanged as the status.
     */
    private int published = 0;
    /**
     * Null when the dialog was built from a non-Activity context; the date picker then never
     * opens.
     */
    private Activity activity;
    private CopyNoChangeListener listener;
    private FormValidator formValidator;
    private ArrayList<String> clientIds;

    public CopyDialog(Context context, int theme, UserEvent event, ArrayList<String> copyTo) {
        super(context, theme);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.event = event;
        this.clientIds = copyTo;
        init();
    }

    public CopyDialog(Context context, UserEvent event, ArrayList<String> copyTo) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.event = event;
        this.clientIds = copyTo;
        init();
    }

    public CopyDialog(Context context, boolean cancelable,
                      OnCancelListener cancelListener, UserEvent event, ArrayList<String> copyTo) {
        super(context, cancelable, cancelListener);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.event = event;
        this.clientIds = copyTo;
        init();
    }

    private void init() {
        // The binding must be inflated before anything else in init reads its views.
        binding = DialogCopyNoChangeBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.status, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerStatus.setAdapter(adapter);
        binding.spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                published = position;
            }
        });
        // The listener is attached before setSelection so the stored value and the spinner stay in
        // step.
        binding.spinnerStatus.setSelection(published);
        // handle event repeat spinner
        binding.eventRepeatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                repeatType = position;
                // 0 = never, 1 = daily, 2 = weekly
                switch (repeatType) {
                    case 0:
                        binding.dailyUnitTextLayout.setVisibility(View.GONE);
                        binding.dailyFrequencyTextLayout.setVisibility(View.GONE);
                        binding.daysCL.setVisibility(View.GONE);
                        break;
                    case 1:
                        binding.dailyUnitTextLayout.setVisibility(View.VISIBLE);
                        binding.dailyFrequencyTextLayout.setVisibility(View.VISIBLE);
                        binding.daysCL.setVisibility(View.GONE);
                        break;
                    case 2:
                        binding.dailyUnitTextLayout.setVisibility(View.VISIBLE);
                        binding.dailyFrequencyTextLayout.setVisibility(View.GONE);
                        binding.daysCL.setVisibility(View.VISIBLE);
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Selecting the stored position runs the listener above, so the daily and weekly fields
        // start hidden or shown to match repeatType.
        binding.eventRepeatSpinner.setSelection(repeatType);
        binding.etNewName.setText(event.getNote());
        // The raw event date is kept even when prettifying fails and the field shows blank.
        this.date = event.getDate();

        try {
            binding.etNewDate.setText(DateHelper.prettifyDate(event.getDate()));
        } catch (ParseException e) {
            binding.etNewDate.setText("");
        }

        formValidator = new FormValidator(binding.dailyUnitTextLayout,
                getContext().getString(R.string.invalid_date), dateValidator);

        binding.etNewDate.setOnClickListener(this);
        binding.etEndDate.setOnClickListener(this);

        binding.btnCancel.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);

    }

    public void setTitle(String string) {
        binding.tvTitle.setText(string);
    }

    public void setListener(CopyNoChangeListener listener) {
        this.listener = listener;
    }

    private void pickDate() {
        Calendar cal = Calendar.getInstance();
        // Moves the calendar back two years; the picker opens at that year plus two, the current
        // date, and its year range becomes current year minus 7 to current year plus 1.
        cal.set(cal.get(Calendar.YEAR) - 2, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, cal.get(Calendar.YEAR) + 2,
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dpd.setYearRange(cal.get(Calendar.YEAR) - 5, cal.get(Calendar.YEAR) + 3);
        if (activity != null) {
            dpd.show(activity.getFragmentManager(), "Datepickerdialog");
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based; adding one and zero-padding turns year Y, month 2, day
        // 5 into "Y-03-05".
        monthOfYear = monthOfYear + 1;

        String month = monthOfYear + "";
        String day = dayOfMonth + "";

        if (monthOfYear < 10) {
            month = "0" + monthOfYear;
        }
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        }

        if (dateClicked.equals("newDate")) {
            date = year + "-" + month + "-" + day;
            try {
                binding.etNewDate.setText(DateHelper.prettifyDate(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateClicked = "";
        } else if (dateClicked.equals("endDate")) {
            endDate = year + "-" + month + "-" + day;
            try {
                binding.etEndDate.setText(DateHelper.prettifyDate(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateClicked = "";

        }
    }

    /**
     * Joins the checked days in Sunday-to-Saturday order and drops the trailing comma, so Monday
     * and Wednesday give "mon,wed"; with no day checked the result is "".
     */
    private String weeklyString() {
        String repeatDaysString = "";
        if (binding.checkSun.isChecked())
            repeatDaysString += "sun,";
        if (binding.checkMon.isChecked())
            repeatDaysString += "mon,";
        if (binding.checkTues.isChecked())
            repeatDaysString += "tue,";
        if (binding.checkWed.isChecked())
            repeatDaysString += "wed,";
        if (binding.checkThur.isChecked())
            repeatDaysString += "thu,";
        if (binding.checkFri.isChecked())
            repeatDaysString += "fri,";
        if (binding.checkSat.isChecked())
            repeatDaysString += "sat,";
        if (repeatDaysString.length() > 0)
            repeatDaysString = repeatDaysString.substring(0, repeatDaysString.length() - 1);
        return repeatDaysString;
    }

    /**
     * Passes when DateHelper.compareDates(date, entered date) returns zero or less; an entry that
     * cannot be normalized or compared fails.
     */
    private IValidator<Editable> dateValidator = new IValidator<Editable>() {
        @Override
        public boolean validated(Editable charSequence) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            int result;
            try {
                String clientDate = DateHelper.normalizeDate(charSequence.toString());
                result = DateHelper.compareDates(CopyDialog.this.date, clientDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            return result <= 0;
        }
    };

    @Override
    public void show() {
        // The window is resized only after super.show(), to full width with height fitted to the
        // content.
        super.show();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk: {
                // The event's note is used as the name only if the text field returns null;
                // otherwise the trimmed entry is used, even if it is empty.
                String name = event.getNote();
                if (binding.etNewName.getText() != null) {
                    name = binding.etNewName.getText().toString().trim();
                }

                // Stays null when repetition is off, and validateRepeatFields skips its checks for
                // repeat 0.
                String daysValue = null;
                if (repeatType == 1) {
                    daysValue = dailyString();
                } else if (repeatType == 2) {
                    daysValue = weeklyString();
                }
                if (validateRepeatFields(repeatType, daysValue)) {
                    // setListener must have been called before OK or Cancel is tapped. The dialog
                    // stays open whenever validation fails, so the user can correct the input.
                    listener.onCopyDialogFinished(repeatType, name, date, endDate, clientIds, published,
                            daysValue);
                    dismiss();
                }
                break;
            }
            case R.id.btnCancel:
                // Cancel dismisses first and then tells the listener.
                dismiss();
                listener.onCopyDialogCancelled();
                break;
            case R.id.etNewDate:
                dateClicked = "newDate";
                pickDate();
                break;
            case R.id.etEndDate:
                dateClicked = "endDate";
                pickDate();
                break;
        }

    }

    /**
     * Returns the trimmed frequency text when it parses to an integer of at least 1, otherwise
     * "1"; "3" gives "3", while "0", "-2", "abc" or an empty field give "1".
     */
    private String dailyString() {
        String dailyValue = "1";
        if (binding.dailyFrequencyTextLayout.getEditText() != null) {
            String dailyStr = binding.dailyFrequencyTextLayout.getEditText().getText().toString()
                    .trim();
            try {
                int daily = Integer.parseInt(dailyStr);
                if (daily >= 1)
                    dailyValue = dailyStr;
            } catch (NumberFormatException e) {
                // keep the default of "1"
            }
        }
        return dailyValue;
    }

    /**
     * With repeat off, everything passes. Otherwise the end date must be set and not come before
     * the start date by DateHelper.compareDates, and the days value must be non-blank. Because
     * dailyString never returns blank, the days check can only fail for weekly repetition with no
     * day checked.
     */
    private boolean validateRepeatFields(int repeat, String daysValue) {
        if (repeat != 0) {
            boolean validDate = true;
            try {
                if (endDate == null || DateHelper.compareDates(date, endDate) > 0) {
                    validDate = false;
                    binding.etEndDate.setError(getContext().getString(R.string.select_valid_end_date));
                    Utils.showSnackbar(getContext(), getContext().getString(R.string.select_valid_end_date));
                }
            } catch (ParseException e) {
                validDate = false;
                binding.etEndDate.setError(getContext().getString(R.string.select_valid_end_date));
            }
            if (!validDate) {
                return false;
            }

            if (daysValue == null || daysValue.trim().isEmpty()) {
                Utils.showSnackbar(getContext(), getContext().getString(R.string.invalid_days_work));
                return false;
            }
        }
        return true;
    }

    /**
     * Receives the dialog's result: repeat type, name, start and end date, the client ids given at
     * construction, status position and days value, or a cancellation.
     */
    public interface CopyNoChangeListener {
        void onCopyDialogFinished(int repeat, String name, String date, String endDate,
                                  ArrayList<String> clients, Integer status, String daysWork);

        void onCopyDialogCancelled();
    }

}
