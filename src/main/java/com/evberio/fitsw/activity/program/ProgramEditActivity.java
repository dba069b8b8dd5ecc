/*
 * Lets the user change an existing Program, passed in through the "program" intent extra, on two
 * swipeable tabs: program info and its events. The program lives in one MutableLiveData that both
 * page fragments receive. Each value it emits while the screen is active is also passed to the
 * view model's editProgram. Saving reads a fresh Program from the info form, copies the original
 * id onto it and hands it to the view model, finishing once the result is not negative. Going back
 * checks whether a shorter length would leave events past the last day, and if so warns instead of
 * leaving.
 */
package com.evberio.fitsw.activity.program;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.fragment.programs.FirstProgramCreationFormFragment;
import com.evberio.fitsw.fragment.programs.ProgramDetailFormFragment;
import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramEvent;
import com.evberio.fitsw.model.program.ProgramViewModel;
import com.evberio.fitsw.model.program.ProgramViewModelFactory;
import com.evberio.fitsw.utils.Utils;

import me.drakeet.materialdialog.MaterialDialog;

public class ProgramEditActivity extends BaseActivity {

    private FloatingActionButton saveFab;
    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    private EditFragmentAdapter adapter;
    /**
     * Handed to both page fragments through the adapter, so both read the same Program. Its first
     * value is the one from the intent.
     */
    private MutableLiveData<Program> editingProgram = new MutableLiveData<>();
    private ProgramViewModel programViewModel;
    /**
     * Built in the adapter constructor and replaced by the restored page when the screen is
     * recreated. The save button and the back handler read the edited program from it.
     */
    private FirstProgramCreationFormFragment programInfoFragment;
    private ProgramDetailFormFragment programDetailFormFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_program_activity);
        Toolbar toolbar = findViewById(R.id.edit_program_toolbar);
        toolbar.setTitle("Edit Program");
        setSupportActionBar(toolbar);
        initBackButton();
        saveFab = findViewById(R.id.save_program_fab);
        tabLayout = findViewById(R.id.tabs);
        viewPager2 = findViewById(R.id.program_edit_view_pager);

        Bundle extras = getIntent().getExtras();
        Program program = extras.getParcelable("program");
        editingProgram.setValue(program);

        // The adapter constructor assigns programInfoFragment, which the save button and the back
        // handler read later. A recreated screen gets the info page back from the pager instead,
        // under the pager's tag for position 0.
        adapter = new EditFragmentAdapter(editingProgram, getSupportFragmentManager(), getLifecycle());
        viewPager2.setAdapter(adapter);
        Fragment restoredInfo = getSupportFragmentManager().findFragmentByTag("f0");
        if (restoredInfo != null) {
            programInfoFragment = (FirstProgramCreationFormFragment) restoredInfo;
        }

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2,
                (tab, position) -> {
                    if (position < 1) {
                        tab.setText(R.string.program_info);
                    } else {
                        tab.setText(R.string.events);
                    }
                });
        tabLayoutMediator.attach();
        programViewModel = new ViewModelProvider(this, new ProgramViewModelFactory(this)).get(ProgramViewModel.class);
        programViewModel.getProgramEvents(editingProgram.getValue());
        // Each emitted Program, starting with the intent's, goes straight to editProgram. The
        // LiveData that call returns is not observed here, unlike in updateProgram.
        editingProgram.observe(this, editingMyData ->
                programViewModel.editProgram(editingMyData));

        saveFab.setOnClickListener(v -> {
            // A null result means the info form did not validate, so nothing is saved and only a
            // toast appears. On success, updateProgram closes the screen because quit is true.
            Program program1 = programInfoFragment.getNewProgramFromForm();
            if (program1 != null) {
                updateProgram(program1, true);
            } else {
                Toast.makeText(getApplicationContext(), "Errors on Program Info Form", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back never saves on its own. A valid form with no events past the new length just
        // finishes, and an invalid form (null) falls through to the default back handling.
        Program program = programInfoFragment.getNewProgramFromForm();
        if (program != null) {
            // Example: a new length of 7 with an event on day 9 shows the warning and stays. An
            // event on day 7 does not count, because the check is strictly greater.
            if (programWillLoseEvents(editingProgram.getValue(), program.getLength())) {
                String messageString = "You have events that are past the Program Length of " + program.getLength() + " days that you are " +
                        "trying to set. Delete these events before reducing Program Length to " + program.getLength() + " days";
                final MaterialDialog mMaterialDialog = new MaterialDialog(this);
                mMaterialDialog.setMessage(messageString);
                mMaterialDialog.setPositiveButton("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        // OK stores the form values through updateProgram but keeps the screen
                        // open, since quit is false.
                        updateProgram(program, false);

                    }
                });
                mMaterialDialog.show();
                // Skipping super.onBackPressed keeps the screen up behind the dialog.
                return;
            } else {
                finish();
            }

        }

        super.onBackPressed();
    }

    /**
     * Saves through the view model and watches the Integer it returns: a negative value shows an
     * error snackbar, and anything else finishes the screen when quit is true. Each call registers
     * another observer bound to this activity's lifecycle.
     */
    private void updateProgram(Program program, final boolean quit) {
        // The form builds a new Program; it edits the one passed in.
        program.setId(editingProgram.getValue().getId());
        programViewModel.editProgram(program).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer < 0) {
                    Utils.showSnackbar(getApplicationContext(), "Error Editing Program");
                } else {
                    if (quit) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Returns true at the first event whose day is past numDays; an empty event list gives false.
     * Example: events on days 3 and 12 with numDays 10 stop at 12 and return true.
     */
    public boolean programWillLoseEvents(Program program, int numDays) {
        boolean losingEvents = false;
        for (ProgramEvent event : program.getEvents()) {
            if (event.getDay() > numDays) {
                losingEvents = true;
                break;
            }
        }
        return losingEvents;
    }

    /**
     * Serves exactly two pages: position 0 is the info form and any other position the events
     * form. The constructor builds both fragments once on the shared LiveData and stores them in
     * the activity's fields, so createFragment hands out those same instances.
     */
    private class EditFragmentAdapter extends FragmentStateAdapter {

        public EditFragmentAdapter(MutableLiveData<Program> programMutableLiveData,
                                   @NonNull FragmentManager fragmentManager,
                                   @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
            programInfoFragment = new FirstProgramCreationFormFragment(programMutableLiveData);
            programDetailFormFragment = new ProgramDetailFormFragment(programMutableLiveData);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position < 1) {
                return programInfoFragment;
            } else {
                return programDetailFormFragment;
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
