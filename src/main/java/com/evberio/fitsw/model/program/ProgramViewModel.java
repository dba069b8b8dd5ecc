/*
 * Gives screens one place to load, change and assign programs, passing most calls straight to the
 * ProgramRepository it is built with and returning the repository's LiveData. It keeps only the
 * program list from the latest getPrograms call, and setPrograms and deleteProgram act on that
 * list. setPrograms needs getPrograms to have run first, while deleteProgram without it reports
 * false.
 */
package com.evberio.fitsw.model.program;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evberio.fitsw.interfaces.ProgramRepository;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProgramViewModel extends ViewModel {

    private ProgramRepository repository;
    private MutableLiveData<List<Program>> programs;

    public ProgramViewModel(ProgramRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<Program>> getPrograms() {
        if (programs == null) {
            programs = new MutableLiveData<>();
        }
        // Each call swaps in the repository's new LiveData, so observers of an earlier returned
        // value miss later setPrograms or deleteProgram updates.
        programs = repository.getPrograms();
        return programs;
    }

    public void setPrograms(List<Program> programs) {
        this.programs.setValue(programs);
    }

    public LiveData<Boolean> deleteProgram(int id) {
        // Only a program already in the loaded list is deleted; otherwise no request goes out and
        // the returned LiveData already holds false.
        if (this.programs != null && this.programs.getValue() != null && hasProgram(id) != null) {
            // The local list changes before the server answers and is not restored if the delete
            // fails; setValue with the same list object notifies observers of the removal.
            this.programs.getValue().remove(hasProgram(id));
            this.programs.setValue(this.programs.getValue());
            return repository.deleteProgram(id);
        }

        MutableLiveData<Boolean> bool = new MutableLiveData<>();
        bool.setValue(false);
        return bool;
    }

    public LiveData<Integer> editProgram(Program program) {
        return repository.editProgram(program);
    }

    /**
     * Returns the first program with the id, or null; callers must ensure the list already has a
     * value.
     */
    private Program hasProgram(int id) {
        for (Program program : programs.getValue()) {
            if (program.getId() == id) return program;
        }
        return null;
    }

    public LiveData<Integer> createProgram(Program program) {
        return repository.createProgram(program);
    }

    public LiveData<Program> getProgramEvents(Program program) {
        return repository.getProgramEvents(program);
    }

    public LiveData<List<Integer>> addProgramEvent(Map<String, String> data) {
        return repository.addProgramEvents(data);
    }

    public LiveData<Integer> editProgramEvent(Program program, ProgramEvent programEvent) {
        return repository.editProgramEvent(program, programEvent);
    }

    public LiveData<Integer> deleteProgramEvent(Program program, ProgramEvent programEvent) {
        return repository.deleteSingleProgramEvent(program, programEvent);
    }

    public LiveData<Integer> deleteAllProgramEvent(Program program, ProgramEvent programEvent) {
        return repository.deleteAllProgramEvent(program, programEvent);
    }

    /**
     * The list named events is passed on as the repository's client id list.
     */
    public LiveData<Integer> assignProgram(Program program, Date date, List<Integer> events) {
        return repository.assignProgram(program, date, events);
    }
}
