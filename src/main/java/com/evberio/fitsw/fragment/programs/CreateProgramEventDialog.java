/*
 * Builds a dialog that adds an event to one day of a program. It inflates its layout, binds a
 * DialogCreateViewModel and hands the type and item spinners to the base class, so choosing a type
 * fills the item spinner; workouts are requested once when the dialog is created. The repeat
 * spinner maps positions to RepeatOptions, and itemClicked toggles a list of seven weekday flags.
 * On add, submitForm checks the until-day and, for daily repeats, the frequency and the chosen
 * item, then passes a map of event type, id, first day and repeat fields to the registered
 * SubmitHandler and dismisses.
 */
package com.evberio.fitsw.fragment.programs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.CreateProgramEventDialogLayoutBinding;
import com.evberio.fitsw.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CreateProgramEventDialog extends BaseProgramEventDialog {
    /**
     * Created at field initialisation, so it already exists when the constructor hands it to the
     * base class through setViewModel.
     */
    private DialogCreateViewModel viewModel = new DialogCreateViewModel();

    /**
     * Copied into the toolbar only in onCreate, so a title set after the dialog was first shown
     * does not reach the toolbar.
     */
    private CharSequence dialogTitle = "Dialog Title";

    /**
     * Upper bound for the repeat-until day checked in showErrorForUntilForm.
     */
    private int programLength;

    private CreateProgramEventDialogLayoutBinding binding;

    /**
     * Declared in the same order as the repeat spinner positions 0, 1 and 2 handled in onCreate.
     */
    public enum RepeatOptions { NONE, DAILY, WEEKLY }

    /**
     * submitForm calls this without a null check, so a handler must be registered through
     * addSubmitHandler before the add button is used.
     */
    public interface SubmitHandler {
        void handleSubmit(Map<String, String> form);
    }

    /**
     * viewmodel to handle/contain data while showing the create dialog
     */
    public class DialogCreateViewModel extends DialogViewModel {
        public DialogCreateViewModel() {
            super();

            // One flag per weekday; index 0 holds day 1, and the methods below take 1-based day
            // numbers.
            daysOfWeekSelected.addAll(Arrays.asList( false, false, false, false, false, false, false ));
        }

        public int getProgramLength() {
            return programLength;
        }

        public void setProgramLength(int programLength) {
            this.programLength = programLength;
        }

        public RepeatOptions getRepeatOptions() {
            return repeatOptions;
        }

        public void setRepeatOptions(RepeatOptions repeatOptions) {
            this.repeatOptions = repeatOptions;
            notifyChange();
        }

        public String[] getRepeatOptionsArray() {
            // The weekly option is only offered for programs longer than a week: a length of 7
            // uses the array without it, a length of 8 uses the full one. This reads the view
            // model's own programLength, which shadows the dialog's field.
            return getContext().getResources().getStringArray(programLength > 7 ? R.array.program_event_repeat_options : R.array.program_event_repeat_options_no_weekly);
        }

        public void itemClicked(int dayNumberTapped) {
            // Converts the 1-based day to a list index, so tapping day 3 flips index 2; values
            // outside 1 to 7 throw an IndexOutOfBoundsException.
            dayNumberTapped -= 1;
            daysOfWeekSelected.set(dayNumberTapped, !daysOfWeekSelected.get(dayNumberTapped));
            notifyChange();
        }

        public int getDayTextColor(int dayNumber) {
            // Selected days get white text and unselected days the app base colour; the background
            // below follows the same flag.
            return getContext().getResources().getColor(daysOfWeekSelected.get(dayNumber - 1) ? R.color.white : R.color.app_base_color);
        }

        public Drawable getDayBackground(int dayNumber) {
            return getContext().getResources().getDrawable(daysOfWeekSelected.get(dayNumber - 1) ? R.drawable.day_button_selected : R.drawable.day_button_unselected);
        }

        public int getDayNumber() {
            return dayNumber;
        }

        public void setDayNumber(int dayNumber) {
            this.dayNumber = dayNumber;
        }

        public List<Boolean> getDaysOfWeek() {
            return daysOfWeekSelected;
        }

        /**
         * The program day the event is added to, sent as firstDay.
         */
        private int dayNumber;

        private int programLength;

        private RepeatOptions repeatOptions = RepeatOptions.NONE;

        /**
         * The 7 is only an initial capacity; the list stays empty until the constructor fills it.
         */
        private List<Boolean> daysOfWeekSelected = new ArrayList<Boolean>(7);
    }

    /**
     * Creates the dialog for adding an event on the given day of a program
     * @param context context
     * @param dayNumber day number
     * @param programLength program length
     */
    public CreateProgramEventDialog(Context context, int dayNumber, int programLength) {
        super(context);

        // Both the view model and the dialog keep the program length: the view model uses it to
        // choose the repeat options, and the dialog uses it to validate the until-day.
        viewModel.setDayNumber(dayNumber);
        this.programLength = programLength;
        viewModel.setProgramLength(programLength);

        setViewModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The decor view is passed as parent only to supply layout params; attachToRoot is false,
        // so setContentView attaches the view.
        ViewGroup v = (ViewGroup) getWindow().getDecorView().getRootView();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.create_program_event_dialog_layout, v, false);

        setContentView((binding = CreateProgramEventDialogLayoutBinding.bind(view)).getRoot());
        binding.setModel(viewModel);

        // setItemType also registers the base listener that fetches items when the event type
        // changes.
        setItemList(binding.spinner2);
        setItemType(binding.eventTypeSpinner);

        binding.toolbar2.setTitle(dialogTitle);

        binding.eventRepeatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions are read as NONE, DAILY and WEEKLY; with the shorter array for
                // programs of 7 days or fewer, position 2 never occurs.
                switch (i) {
                    case 0:
                        viewModel.setRepeatOptions(RepeatOptions.NONE);
                        break;
                    case 1:
                        viewModel.setRepeatOptions(RepeatOptions.DAILY);
                        break;
                    case 2:
                        viewModel.setRepeatOptions(RepeatOptions.WEEKLY);
                        break;
                    default:
                        Log.e("ERROR", "unhandled repeat option");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // ignored
            }
        });

        binding.ivEventInfo.setOnClickListener(listener -> showEventInfo());
        binding.cancelEventBtn.setOnClickListener(listener -> dismiss());
        binding.addEventBtn.setOnClickListener(listener -> submitForm());

        // Fills the item spinner for the default Workout type before the user changes anything.
        getWorkoutsIfNeeded();
    }

    @Override
    protected void updateAdapter(List<Pair<String, Integer>> list, ArrayList<JSONObject> fullEventList) {
        // Names keep the order of list, so spinner position i matches list index i.
        List<String> itemNames = new ArrayList<>();

        for(Pair<String,Integer> item : list)
            itemNames.add(item.first);

        ArrayAdapter<String> itemListAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, itemNames);
        Log.d(Utils.TAG, "updateAdapter2: Setting adapter with " + itemListAdapter.getCount() + " items");

        binding.spinner2.setAdapter(itemListAdapter);

        // Every reload resets the choice to the first item of the new list.
        binding.spinner2.setSelection(0);
        Log.d(Utils.TAG, "updateAdapter2: Spinner visibility " + binding.spinner2.getVisibility());
        binding.spinner2.invalidate();

        binding.spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // selectedPair is always replaced; selectedEvent is replaced only when the JSON
                // list has that index, otherwise it keeps its earlier value.
                viewModel.selectedPair = list.get(i);

                if(i < fullEventList.size())
                    viewModel.selectedEvent = fullEventList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // Stored so onCreate can put it on the toolbar.
        dialogTitle = title;
    }

    private SubmitHandler submitHandler;

    public void addSubmitHandler(SubmitHandler handler) {
        submitHandler = handler;
    }

    /**
     * Returns true after showing an error: empty text is reported as required, "abc" as not a
     * number, and "0" or "-2" as too low. Any value of 1 or more passes.
     */
    private boolean showErrorForRepeatFrequency() {
        if (binding.dailyFrequencyTextLayout.getEditText().getText().length() > 0) {
            try {
                if (Integer.parseInt(binding.dailyFrequencyTextLayout.getEditText().getText().toString()) <= 0) {
                    binding.dailyFrequencyTextLayout.setError("Frequency is too low. 1 is the minimum");
                    return true;
                }
            } catch (NumberFormatException nfe) {
                binding.dailyFrequencyTextLayout.setError("Frequency is not a valid number");
                return true;
            }
            return false;
        }
            binding.dailyFrequencyTextLayout.setError("This Form is Required");
            return true;
    }

    /**
     * Runs only after validation, so the parses here use numbers already checked. In weekly mode,
     * flags set for days 1 and 3 give daysOfTheWeek[0]=1 and daysOfTheWeek[1]=3, with consecutive
     * keys and 1-based day values.
     */
    private void addRepeatParams(Map<String,String> params) {
        if (viewModel.getRepeatOptions() == RepeatOptions.NONE) {
            params.put("repeatType", "None");
        } else if (viewModel.getRepeatOptions() == RepeatOptions.DAILY) {
            params.put("repeatType", "Daily");
            int repeatFrequency = Integer.parseInt(binding.dailyFrequencyTextLayout.getEditText().getText().toString());
            int repeatUntil = Integer.parseInt(binding.dailyUnitTextLayout.getEditText().getText().toString());
            params.put("repeatFrequency", "" + repeatFrequency);
            params.put("repeatUntil", "" + repeatUntil);
        } else {
            params.put("repeatType", "Weekly");
            int repeatUntil = Integer.parseInt(binding.dailyUnitTextLayout.getEditText().getText().toString());
            params.put("repeatUntil", "" + repeatUntil);
            int index = 0;
            for (int i = 0; i < viewModel.getDaysOfWeek().size(); i++) {
                if (viewModel.getDaysOfWeek().get(i)) {
                    params.put("daysOfTheWeek[" + index + "]", "" + (i + 1));
                    index++;
                }
            }
        }
    }

    /**
     * Returns true after showing an error: empty or non-numeric text asks for the until-day, and
     * with programLength 28 an entry of 30 exceeds the program. An entry of 28 passes.
     */
    private boolean showErrorForUntilForm() {
        try {
            if (Integer.parseInt(binding.dailyUnitTextLayout.getEditText().getText().toString()) > programLength) {
                binding.dailyUnitTextLayout.setError("Exceed Program length");
                return true;
            }

            return false;
        } catch (NumberFormatException nfe) {
            binding.dailyUnitTextLayout.setError("Please Set Until What Day");
            return true;
        }
    }

    private void submitForm() {
        // Checks run in order: the until-day for daily or weekly repeats, then the frequency for
        // daily repeats, then the chosen item. Each failure returns early and leaves the dialog
        // open with its error.
        if ((viewModel.getRepeatOptions() == RepeatOptions.WEEKLY || viewModel.getRepeatOptions() == RepeatOptions.DAILY) && showErrorForUntilForm()) return;
        if (viewModel.getRepeatOptions() == RepeatOptions.DAILY && showErrorForRepeatFrequency()) return;

        if (viewModel.selectedPair == null) {
            Utils.showSnackbarShort(getContext(), "No event selected");
            return;
        }

        Map<String,String> params = new HashMap<>();
        // eventString holds the English type name, so this sends "workout", "task" or "nutrition"
        // in any locale.
        params.put("eventType", viewModel.getEventString().toLowerCase());
        params.put("eventID", ""+viewModel.selectedPair.second);
        params.put("firstDay", ""+viewModel.getDayNumber());

        addRepeatParams(params);
        submitHandler.handleSubmit(params);

        // Dismisses only after the handler has received the form.
        dismiss();
    }
}
