package com.evberio.fitsw.interfaces;

import com.evberio.fitsw.model.program.Program;

/**
 * The program creation screen: goes on to the events form once the program is saved.
 */
public interface ProgramCreatorPresenter {

    void navigateToNextForm(Program savedProgram);
}
