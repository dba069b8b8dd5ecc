/*
 * Sends the program-library requests: listing programs, assigning them, sorting them into
 * categories and options, deleting them, and applying an onboarding result. Each method reads the
 * email and access token from user.getDataNoArray(), adds a fixed action name, and returns
 * ProgramsApiService's Single without subscribing. One lazily built instance holds the service,
 * and there is no other state. Only applyOnboarding changes its input, flattening a list of
 * numbers into a string map with NetworkHelper.
 */
package com.evberio.fitsw.network.repository;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Assignment;
import com.evberio.fitsw.model.revamped.Category;
import com.evberio.fitsw.model.revamped.OnboardingResult;
import com.evberio.fitsw.model.revamped.Program;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.apiservice.ProgramsApiService;
import com.evberio.fitsw.utils.NetworkHelper;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public class NewProgramRepository {

    private ProgramsApiService service;

    private static NewProgramRepository instance;

    private NewProgramRepository() {
        service = NetworkService.Factory.createApiService(ProgramsApiService.class);
    }

    /**
     * synchronized lazy singleton: the first call creates the ProgramsApiService, and later calls
     * reuse it.
     */
    public static synchronized NewProgramRepository getInstance() {
        if(instance == null) {
            instance = new NewProgramRepository();
        }
        return instance;
    }

    /**
     * Lists programs with no filter. getActivePrograms sends a different action name to get its
     * subset.
     */
    public Single<ApiResponse<List<Program>>> getPrograms(User user) {
        return service.getPrograms(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getPrograms"
        );
    }

    public Single<ApiResponse<Program>> getProgram(User user, Integer id) {
        return service.getProgram(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getProgram",
                id
        );
    }

    public Single<ApiResponse<List<Program>>> getActivePrograms(User user) {
        return service.getActivePrograms(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getActivePrograms"
        );
    }

    /**
     * The id is the program's, and the reply lists its Assignment records.
     */
    public Single<ApiResponse<List<Assignment>>> getProgramAssignments(User user, Integer id) {
        return service.getProgramAssignments(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getProgramAssignments",
                id
        );
    }

    /**
     * Assigns the program to the current user starting at startDate, which is forwarded unparsed.
     */
    public Single<ApiResponse<Object>> assignProgramToSelf(User user, Integer id, String startDate) {
        return service.assignProgramToSelf(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "assignProgramToSelf",
                id,
                startDate
        );
    }

    /**
     * The method name differs from the action it sends, "getProgramCategories". The reply carries
     * categories with their options.
     */
    public Single<ApiResponse<List<Category>>> getCategoriesAndOptions(User user) {
        return service.getProgramCategories(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getProgramCategories"
        );
    }

    /**
     * The response payload is typed Integer rather than a model.
     */
    public Single<ApiResponse<Integer>> createCategory(User user, String name) {
        return service.createCategory(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "createCategory",
                name
        );
    }

    /**
     * Adds an option under the category catId; like createCategory, the payload is an Integer.
     */
    public Single<ApiResponse<Integer>> createCategoryOption(User user, String name, Integer catId) {
        return service.createCategoryOption(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "createCategoryOption",
                name,
                catId
        );
    }

    /**
     * Links a program to one category and one option of it.
     */
    public Single<ApiResponse<Object>> categorizeProgram(User user, Integer programId, Integer catId, Integer catOptionId) {
        return service.categorizeProgram(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "categorizeProgram",
                programId,
                catId,
                catOptionId
        );
    }

    /**
     * id is a primitive int while clientSelectable is boxed, so only the latter can be null.
     */
    public Single<ApiResponse<Object>> updateClientSelectable(User user, int id, Integer clientSelectable) {
        return service.updateClientSelectable(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateClientSelectable",
                id,
                clientSelectable
        );
    }

    public Single<ApiResponse<Object>> deleteCategory(User user, Integer categoryId) {
        return service.deleteCategory(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteCategory",
                categoryId
        );
    }

    public Single<ApiResponse<Object>> deleteCategoryOption(User user, Integer optionId) {
        return service.deleteCategoryOption(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteCategoryOption",
                optionId
        );
    }

    public Single<ApiResponse<Object>> deleteCategorization(User user, Integer categoryId) {
        return service.deleteCategorization(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteCategorization",
                categoryId
        );
    }

    /**
     * Removes one client's assignment to a program; clientId is a primitive int.
     */
    public Single<ApiResponse<Object>> deleteProgramAssignment(User user, Integer programId, int clientId) {
        return service.deleteProgramAssignment(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteProgramAssignment",
                programId,
                clientId
        );
    }

    /**
     * Removes every assignment of the program. deleteEvents is an int flag passed through as is,
     * and the server decides what it does with the events.
     */
    public Single<ApiResponse<Object>> deleteAllProgramAssignments(User user, Integer programId, int deleteEvents) {
        return service.deleteAllProgramAssignments(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteAllProgramAssignments",
                programId,
                deleteEvents
        );
    }

    /**
     * Deletes the program itself, with the same pass-through deleteEvents flag as
     * deleteAllProgramAssignments.
     */
    public Single<ApiResponse<Object>> deleteProgram(User user, int programId, int deleteEvents) {
        return service.deleteProgram(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteProgram",
                programId,
                deleteEvents
        );
    }

    public Single<ApiResponse<OnboardingResult>> applyOnboarding(User user, List<Integer> categoriesAndOptions) {
        // The selected category and option ids are flattened under the "onboarding_result" name by
        // NetworkHelper.numberListToMap, because the service takes a string map.
        HashMap<String, String> data = NetworkHelper.numberListToMap("onboarding_result", categoriesAndOptions);

        return service.applyOnboarding(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "applyOnboarding",
                data
        );
    }

}
