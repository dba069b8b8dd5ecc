/*
 * Hosts a two-step program creation flow in one container and keeps the program in
 * ProgramDataStoreViewModel so it survives recreation of the activity. onCreate adds the first
 * form only while the view model holds no program. navigateToNextForm stores the saved program in
 * LiveData on the view model and swaps the container to the detail form, which receives that same
 * LiveData.
 */
package com.evberio.fitsw.activity.program;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.fragment.programs.FirstProgramCreationFormFragment;
import com.evberio.fitsw.fragment.programs.ProgramDetailFormFragment;
import com.evberio.fitsw.interfaces.ProgramCreatorPresenter;
import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramDataStoreViewModel;

public class ProgramCreationActivity extends BaseActivity implements ProgramCreatorPresenter {
    private MutableLiveData<Program> newProgram;
    ProgramDataStoreViewModel vm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.program_creation_container_layout);
        Toolbar toolbar = findViewById(R.id.program_creation_toolbar);
        setSupportActionBar(toolbar);
        initBackButton();
        vm = new ViewModelProvider(this).get(ProgramDataStoreViewModel.class);

        newProgram = vm.getProgram();
        // vm.getProgram stays null until navigateToNextForm stores a program, so only after that
        // step is the first form skipped on recreation.
        if (newProgram == null) {
            newProgram = new MutableLiveData<Program>();
            Log.d("ProgramCreation", "onCreate: startCreation()");
            startCreation();
        }
    }
    @Override
    public void navigateToNextForm(Program savedProgram) {//Store returned program in viewmodel
        newProgram.setValue(savedProgram);
        vm.setProgram(newProgram);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment nextForm = new ProgramDetailFormFragment(newProgram);
        // replace removes the first form from the container, while startCreation uses add because
        // the container starts empty.
        ft.replace(R.id.program_creation_content_container, nextForm);
        ft.commit();
    }
    private void startCreation(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment nextForm = new FirstProgramCreationFormFragment(null);
        ft.add(R.id.program_creation_content_container, nextForm);
        ft.commit();
    }
}
