/*
 * Builds a dialog that edits an existing ProgramEvent. It binds the event, a DialogEditViewModel
 * and any registered SubmitHandler to its layout, and hands the spinners to the base class.
 * prefillForms sets the event string and type spinner position from the event's type, and the base
 * type listener fetches items for that position. On the first fill of the item spinner,
 * updateAdapter selects the entry whose name matches the event, and later fills leave the default
 * selection.
 */
package com.evberio.fitsw.fragment.programs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.EditProgramEventDialogBinding;
import com.evberio.fitsw.model.program.ProgramEvent;
import com.evberio.fitsw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Dialog for editing program events.
 */
public class EditProgramEventDialog extends BaseProgramEventDialog {
    public class DialogEditViewModel extends DialogViewModel {
        public DialogEditViewModel() {
            super();
        }
    }

    /**
     * One-shot flag: only the first adapter fill restores the event's item, so switching types
     * afterwards does not search for the old name.
     */
    private boolean selectPreviousItem = true;

    private ProgramEvent event;

    private EditProgramEventDialogBinding binding;

    /**
     * Created in the constructor but given to the base class only in onCreate, so base methods
     * that read the view model must not run before then.
     */
    private DialogEditViewModel viewModel;

    /**
     * saveClicked also receives the view model so the handler can read the chosen type and item.
     */
    public interface SubmitHandler {
        void saveClicked(ProgramEvent event, DialogEditViewModel viewModel);
        void deleteClicked(ProgramEvent event);
        void deleteAllClicked(ProgramEvent event);
    }

    private SubmitHandler handler;

    /**
     * The handler reaches the binding only in onCreate, so it must be set before the dialog is
     * first shown.
     */
    public void setSubmitHandler(SubmitHandler submitHandler) {
        this.handler = submitHandler;
    }

    /**
     * Creates the dialog for editing the ProgramEvent provided
     * @param context context
     * @param event event to fill forms from
     */
    public EditProgramEventDialog(Context context, ProgramEvent event) {
        super(context);

        this.event = event;

        viewModel = new DialogEditViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view;

        // If inflating against the decor view fails, the layout is inflated with no parent
        // instead.
        try {
            ViewGroup v = (ViewGroup) getWindow().getDecorView().getRootView();
            view = LayoutInflater.from(getContext()).inflate(R.layout.edit_program_event_dialog, v, false);
        } catch(Exception e) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.edit_program_event_dialog, null);
        }

        setContentView((binding = EditProgramEventDialogBinding.bind(view)).getRoot());
        binding.setModel(viewModel);
        binding.setEvent(event);

        if (handler != null)
            binding.setHandler(handler);

        // Must come before the spinners are set up and the form is prefilled, because the type
        // listener reads the base view model.
        setViewModel(viewModel);

        setItemType(binding.eventTypeSpinner);
        setItemList(binding.spinner2);

        // Runs after both spinners are registered, so the type selection it makes can load the
        // item list.
        prefillForms();

        binding.ivEventInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shows dialog with info on the selected event
                showEventInfo();
            }
        });

        binding.cancelEventDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // Widens the window to full width after showing; the window may be null, in which case the
        // default size stays.
        Window win = getWindow();
        if (win == null)
            return;
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void updateAdapter(List<Pair<String, Integer>> list, ArrayList<JSONObject> fullEventList) {
        List<String> itemNames = new ArrayList<>();

        for(Pair<String,Integer> item : list)
            itemNames.add(item.first);

        ArrayAdapter<String> itemListAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, itemNames);
        Log.d(Utils.TAG, "updateAdapter: Setting adapter with " + itemListAdapter.getCount() + " items");

        binding.spinner2.setAdapter(itemListAdapter);

        binding.spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes both lists, which getItems builds together with one entry
                // each per item.
                viewModel.selectedPair = list.get(i);
                viewModel.selectedEvent = fullEventList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // ignored
            }
        });

        if(selectPreviousItem) {
            // Matches by name; indexOf returns the first match, so duplicate names resolve to the
            // first entry. If no name matches, the spinner keeps its default position.
            for(String itemName : itemNames) {
                if(itemName.equals(event.getName())) {
                    int selectIndex = itemNames.indexOf(itemName);
                    binding.spinner2.setSelection(selectIndex);
                }
            }

            selectPreviousItem = false;
        }
    }

    /**
     * Sets the forms to fill based on the provided ProgramEvent
     */
    private void prefillForms() {
        // Positions 0, 1 and 2 are the same indexes the base type listener maps to workouts, tasks
        // and nutrition.
        switch(event.getType()) {
            case WORKOUT:
                viewModel.setEventString("Workout");
                binding.eventTypeSpinner.setSelection(0);
                break;

            case TASK:
                viewModel.setEventString("Task");
                binding.eventTypeSpinner.setSelection(1);
                break;

            case NUTRITION:
                viewModel.setEventString("Nutrition");
                binding.eventTypeSpinner.setSelection(2);
                break;
        }
    }
}
