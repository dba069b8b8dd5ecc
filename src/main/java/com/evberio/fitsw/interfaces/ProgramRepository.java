package com.evberio.fitsw.interfaces;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramEvent;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Where ProgramViewModel reads and writes programs and their events. Each call answers through the
 * LiveData it returns; the Integer results are the server's status (1 = done).
 */
public interface ProgramRepository {

    MutableLiveData<List<Program>> getPrograms();

    LiveData<Boolean> deleteProgram(int id);

    LiveData<Integer> editProgram(Program program);

    LiveData<Integer> createProgram(Program program);

    /**
     * @return the program with its events filled in
     */
    LiveData<Program> getProgramEvents(Program program);

    /**
     * @return the ids of the events added
     */
    LiveData<List<Integer>> addProgramEvents(Map<String, String> data);

    LiveData<Integer> editProgramEvent(Program program, ProgramEvent programEvent);

    LiveData<Integer> deleteSingleProgramEvent(Program program, ProgramEvent programEvent);

    LiveData<Integer> deleteAllProgramEvent(Program program, ProgramEvent programEvent);

    LiveData<Integer> assignProgram(Program program, Date date, List<Integer> events);
}
