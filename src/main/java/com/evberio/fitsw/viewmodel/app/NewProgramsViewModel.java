/*
 * Holds the state of the programs screens in LiveData and funnels every request through call. call
 * subscribes, counts loading, and hands a success reply's data to a consumer. Read methods put the
 * data into their LiveData; change methods pass a consumer that reloads the affected lists, and
 * each reload makes its own request. Every public request checks checkReady first and sends
 * nothing when it fails.
 */
package com.evberio.fitsw.viewmodel.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Assignment;
import com.evberio.fitsw.model.revamped.Category;
import com.evberio.fitsw.model.revamped.Program;
import com.evberio.fitsw.network.repository.NewProgramRepository;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.BaseViewModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Programs list, active programs, categories (filters) and assignments of the programs screens, all
 * through NewProgramRepository. A change reloads the lists that it touches.
 */
public class NewProgramsViewModel extends BaseViewModel {

    /**
     * This is the shared repository instance; each request passes it the user held by
     * BaseViewModel.
     */
    private final NewProgramRepository repository = NewProgramRepository.getInstance();

    private final MutableLiveData<List<Program>> programs = new MutableLiveData<>();
    /**
     * Active programs are kept apart from the full list and reloaded separately.
     */
    private final MutableLiveData<List<Program>> active = new MutableLiveData<>();
    private final MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    private final MutableLiveData<Program> program = new MutableLiveData<>();
    /** Assignments per program id. */
    private final MutableLiveData<Map<Integer, List<Assignment>>> assignments = new MutableLiveData<>(new HashMap<>());

    public NewProgramsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The getters only expose the LiveData; loading starts from the request methods.
     */
    public LiveData<List<Program>> getPrograms() {
        return programs;
    }

    public LiveData<List<Program>> getActive() {
        return active;
    }

    public LiveData<List<Category>> getCategories() {
        return categories;
    }

    public LiveData<Program> getProgram() {
        return program;
    }

    public LiveData<Map<Integer, List<Assignment>>> getAssignments() {
        return assignments;
    }

    /**
     * Subscribes to a call; a reply with success "1" goes to onData, any other shows the server's message.
     */
    private <T> void call(Single<ApiResponse<T>> single, Consumer<T> onData) {
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
                // The count is raised once per request and lowered once, in either onSuccess or
                // onError.
                incrementLoading();
            }

            @Override
            public void onSuccess(ApiResponse<T> response) {
                decrementLoading();
                // Consumer.accept declares Exception, so the catch is required; a consumer failure
                // is logged instead of escaping onSuccess.
                try {
                    // Comparing from the literal keeps a null success from throwing; a null
                    // success counts as a refusal.
                    if ("1".equals(response.getSuccess())) {
                        // The data is passed as it is, so a success reply without data sets the
                        // LiveData to null.
                        onData.accept(response.getData());
                    } else if (response.getMessage() != null) {
                        Utils.showSnackbarShort(getApplication(), response.getMessage());
                    }
                } catch (Exception e) {
                    logError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                decrementLoading();
                logError(e);
            }
        });
    }

    public void getPrograms_2() {
        if (checkReady()) call(repository.getPrograms(user), programs::setValue);
    }

    public void getActivePrograms() {
        if (checkReady()) call(repository.getActivePrograms(user), active::setValue);
    }

    /**
     * Loads the categories with their options, by which programs are filtered.
     */
    public LiveData<List<Category>> getFilters() {
        // This returns the same LiveData whether or not a request was sent, and the category
        // changes call it again to reload.
        if (checkReady()) call(repository.getCategoriesAndOptions(user), categories::setValue);
        return categories;
    }

    public void getProgram(int programId) {
        if (checkReady()) call(repository.getProgram(user, programId), program::setValue);
    }

    public void getAssignments(int programId) {
        if (checkReady()) call(repository.getProgramAssignments(user, programId), list -> {
            // The copy keeps the other programs' entries and gives observers a new map. Example:
            // {5=[a]} becomes {5=[a], 7=[...]} after getAssignments(7). The empty initial map
            // keeps getValue non-null here.
            Map<Integer, List<Assignment>> map = new HashMap<>(assignments.getValue());
            map.put(programId, list);
            assignments.setValue(map);
        });
    }

    /**
     * @param futureOnly 1 deletes only the future events, 0 all of them
     */
    public void deleteProgram(int programId, int futureOnly) {
        // This reloads both program lists but not the assignments map.
        if (checkReady()) call(repository.deleteProgram(user, programId, futureOnly), data -> {
            getPrograms_2();
            getActivePrograms();
        });
    }

    public void deleteAssignment(Integer programId, Integer assignmentId, int futureOnly) {
        // The assignment id identifies what is deleted; programId is used only to reload that
        // program's assignments and may be null.
        if (checkReady()) call(repository.deleteProgramAssignment(user, assignmentId, futureOnly), data -> {
            getActivePrograms();
            if (programId != null) getAssignments(programId);
        });
    }

    public void deleteAllAssignments(Integer programId, int futureOnly) {
        // Unlike deleteAssignment, this does not reload the active programs.
        if (checkReady()) call(repository.deleteAllProgramAssignments(user, programId, futureOnly), data -> {
            if (programId != null) getAssignments(programId);
        });
    }

    /**
     * A client starts the program on date (yyyy-MM-dd).
     */
    public void assignToSelf(Integer programId, String date) {
        // Only the active list is reloaded.
        if (checkReady()) call(repository.assignProgramToSelf(user, programId, date), data -> getActivePrograms());
    }

    public void updateClientSelectable(int clientSelectable, int programId) {
        // The parameter order differs from the repository's, which takes programId before
        // clientSelectable.
        if (checkReady()) call(repository.updateClientSelectable(user, programId, clientSelectable), data -> getProgram(programId));
    }

    public void categorizeProgram(int optionId, int categoryId, int programId) {
        // The repository takes the ids in reverse order: programId, categoryId, optionId. Both the
        // single program and the list reload.
        if (checkReady()) call(repository.categorizeProgram(user, programId, categoryId, optionId), data -> {
            getProgram(programId);
            getPrograms_2();
        });
    }

    public void deleteCategorization(int programId, int categorizationId) {
        // This reloads the program and the list, as categorizeProgram does.
        if (checkReady()) call(repository.deleteCategorization(user, categorizationId), data -> {
            getProgram(programId);
            getPrograms_2();
        });
    }

    public void createCategory(String name) {
        // The new id is ignored, and the whole category list is reloaded.
        if (checkReady()) call(repository.createCategory(user, name), id -> getFilters());
    }

    public void createCategoryOption(String name, int categoryId) {
        if (checkReady()) call(repository.createCategoryOption(user, name, categoryId), id -> getFilters());
    }

    public void deleteCategory(int categoryId) {
        if (checkReady()) call(repository.deleteCategory(user, categoryId), data -> getFilters());
    }

    public void deleteCategoryOption(int optionId) {
        if (checkReady()) call(repository.deleteCategoryOption(user, optionId), data -> getFilters());
    }
}
