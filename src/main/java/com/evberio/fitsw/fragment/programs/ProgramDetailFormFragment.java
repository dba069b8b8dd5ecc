/*
 * Lists a program's event days in a RecyclerView and, as the ProgramDayPresenter for
 * ProgramEventsAdapter, handles adding, editing and deleting events. The program is held in a
 * shared MutableLiveData and kept in a fragment-scoped ProgramDataStoreViewModel so onCreate can
 * recover it after recreation. Each change goes through ProgramViewModel, whose LiveData result is
 * observed with the view lifecycle; a negative integer or empty list means failure. On success the
 * events are fetched again, and the result is given to the adapter and posted to the shared
 * program.
 */
package com.evberio.fitsw.fragment.programs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.adapter.ProgramEventsAdapter;
import com.evberio.fitsw.databinding.ProgramDetailFragmentBinding;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramDataStoreViewModel;
import com.evberio.fitsw.model.program.ProgramEvent;
import com.evberio.fitsw.model.program.ProgramViewModel;
import com.evberio.fitsw.model.program.ProgramViewModelFactory;
import com.evberio.fitsw.presenters.ProgramDayPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgramDetailFormFragment extends Fragment implements ProgramDayPresenter {

    /**
     * Shared with the other program forms; setProgram posts refreshed data into it.
     */
    private MutableLiveData<Program> program;
    ProgramEventsAdapter adapter;
    private ProgramViewModel model;
    /**
     * Built once per view in onViewCreated and shown only while loadEvents runs.
     */
    private SweetAlertDialog progressDialog;

    private ProgramDataStoreViewModel dataStoreModel;

    public ProgramDetailFormFragment(MutableLiveData<Program> program) {
        this.program = program;
    }

    public ProgramDetailFormFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataStoreModel = new ViewModelProvider(this).get(ProgramDataStoreViewModel.class);

        if (program == null) {
            Log.d(Utils.TAG(getContext()), "onCreate: getting program from viewmodel");
            program = dataStoreModel.getProgram();

            // The program stays null; onViewCreated then returns early and the list stays empty.
            if (program == null) {
                Log.d(Utils.TAG(getContext()), "onCreate: program was null in viewmodel");
                Utils.showSnackbarShort(getContext(), getContext().getString(R.string.something_went_wrong));
            }
        }

        else {
            Log.d(Utils.TAG(getContext()), "onCreate: setting program in viewmodel");
            dataStoreModel.setProgram(program);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ProgramDetailFragmentBinding binding = ProgramDetailFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a program, adapter, model and progressDialog are left unset.
        if (program == null) {
            return;
        }
        createProgressDialog();
        RecyclerView recyclerView = view.findViewById(R.id.event_day_list);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout
        // of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter reads the shared program and calls back addEvent and editEvent on this
        // presenter.
        adapter = new ProgramEventsAdapter(program, this);
        ViewModelProvider.Factory factory = new ProgramViewModelFactory(getContext());
        model = new ViewModelProvider(this, factory).get(ProgramViewModel.class);

        recyclerView.setAdapter(adapter);
    }

    private void setProgram(Program program) {
        // postValue updates the shared LiveData asynchronously, so other holders of it see the
        // refreshed events.
        this.program.postValue(program);
    }

    @Override
    public void addEvent(int dayForEvent) {
        // The dialog is given the chosen day and the program's current length; program must hold a
        // value here.
        CreateProgramEventDialog dialog = new CreateProgramEventDialog(getContext(), dayForEvent, program.getValue().getLength());
        dialog.setTitle(getString(R.string.create_new_event_for) + " " + dayForEvent);
        dialog.show();

        // The handler is attached after show(); submitted fields arrive as a string map for
        // createEventRequest.
        dialog.addSubmitHandler(new CreateProgramEventDialog.SubmitHandler() {
            @Override
            public void handleSubmit(Map<String, String> data) {
                createEventRequest(data);
            }
        });


    }

    @Override
    public void editEvent(ProgramEvent event) {

        EditProgramEventDialog editEventDialog = new EditProgramEventDialog(getContext(), event);

        editEventDialog.setSubmitHandler(new EditProgramEventDialog.SubmitHandler() {

            @Override
            public void deleteClicked(ProgramEvent event) {
                // A negative result shows an error; otherwise events are reloaded before the
                // dialog closes.
                model.deleteProgramEvent(program.getValue(), event).observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer < 0) {
                            editEventDialog.dismiss();
                            Utils.showSnackbar(getContext(), "Error Deleting Program Event");
                        }
                        else {
                            loadEvents();
                            editEventDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void deleteAllClicked(ProgramEvent event) {

                // Same flow as the single delete, using the all-events delete in the view model.
                model.deleteAllProgramEvent(program.getValue(), event).observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer < 0) {
                            editEventDialog.dismiss();
                            Utils.showSnackbar(getContext(), "Error Deleting Program Event");
                        }
                        else {
                            loadEvents();
                            editEventDialog.dismiss();
                        }
                    }
                });

            }

            @Override
            public void saveClicked(ProgramEvent event, EditProgramEventDialog.DialogEditViewModel viewModel) {
                // The event id is taken from the second element of the pair selected in the
                // dialog.
                event.setEventId(viewModel.selectedPair.second);
                // Maps the dialog's label to an event type; any other label leaves the event's
                // type unchanged.
                switch (viewModel.getEventString()) {
                    case "Workout":
                        event.setType(ProgramEvent.EventTypes.WORKOUT);
                        break;

                    case "Task":
                        event.setType(ProgramEvent.EventTypes.TASK);
                        break;

                    case "Nutrition":
                        event.setType(ProgramEvent.EventTypes.NUTRITION);
                        break;
                }



                // Sends the edited event; a negative result shows "Error Saving Event", anything
                // else reloads.
                model.editProgramEvent(program.getValue(), event).observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (integer < 0) {
                            editEventDialog.dismiss();
                            Utils.showSnackbar(getContext(), "Error Saving Event");
                        }
                        else {
                            loadEvents();
                            editEventDialog.dismiss();
                        }
                    }
                });

            }
        });

        editEventDialog.show();
    }

    /**
     * PROGRESS_TYPE gives a spinner dialog, tinted with the app base colour.
     */
    private void createProgressDialog() {
        progressDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("Loading Programs");
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(getContext(), R.color.app_base_color));
    }

    private void createEventRequest(Map<String, String> data) {
        // Copies the dialog data so the added keys do not alter the caller's map; keys put
        // afterwards replace any dialog entry with the same name.
        Map<String, String> params = new HashMap<>();
        params.putAll(data);
        // Fills the request from the user stored by PrefManager; getUser() must return a user
        // here.
        User user = PrefManager.getInstance(getContext()).getUser();
        params.put("email", user.getDataNoArray().getEmail());
        params.put("password", user.getDataNoArray().getPassword());
        params.put("operation", "addEvent");
        params.put("programID", "" + program.getValue().getId());

        // A non-empty list means the event was added; the events are then refetched, without the
        // progress dialog used by loadEvents.
        model.addProgramEvent(params).observe(getViewLifecycleOwner(), new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> integers) {
                if (!integers.isEmpty()) {
                    model.getProgramEvents(program.getValue()).observe(getViewLifecycleOwner(), new Observer<Program>() {
                        @Override
                        public void onChanged(Program program) {
                            // The adapter and the shared program both get the fetched program,
                            // keeping the list and other forms in step.
                            adapter.setProgram(program);
                            setProgram(program);
                        }
                    });
                }
                else {
                    Utils.showSnackbar(getContext(), "Error Adding Event");
                }
            }
        });


    }


    /**
     * Shows progress, refetches the program's events, updates the adapter and shared program, and
     * dismisses the progress dialog once the result arrives.
     */
    private void loadEvents() {
        progressDialog.show();
        model.getProgramEvents(program.getValue()).observe(getViewLifecycleOwner(), new Observer<Program>() {
            @Override
            public void onChanged(Program p) {
                adapter.setProgram(p);
                setProgram(p);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        Log.d("ProgramDetailForm", "onDestroy: ");
        super.onDestroy();
    }
}
