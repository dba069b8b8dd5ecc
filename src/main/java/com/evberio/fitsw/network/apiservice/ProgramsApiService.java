/*
 * Declares the Retrofit calls for training programs. These cover reading programs, their
 * assignments and categories; assigning programs to clients or to self; categorizing programs;
 * deleting programs, assignments and categories; and toggling client selection. Every method posts
 * a form-encoded body to PATH with email, access_token and action, and returns a Single carrying
 * the parsed ApiResponse. The two create calls are typed ApiResponse<Integer>, and most write
 * calls are typed ApiResponse<Object>, so only the read calls map their payload onto program
 * models.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Assignment;
import com.evberio.fitsw.model.revamped.Category;
import com.evberio.fitsw.model.revamped.OnboardingResult;
import com.evberio.fitsw.model.revamped.Program;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProgramsApiService {

    /**
     * Relative to the Retrofit base URL and shared by every method below, so the action field is
     * what separates these requests.
     */
    String PATH = "api/programs/api.php";
    String OLD_PATH = "https://www.coach-portal.example/programsMobWeb.php";

    /**
     * All request-specific data travels in the fields map, whose keys become form field names
     * (URL-encoded by Retrofit). Only the three shared fields are fixed here, so the key set is
     * entirely up to the caller.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<OnboardingResult>> applyOnboarding(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @FieldMap Map<String, String> fields
    );

    /**
     * Form pairs are written in parameter order, so the map entries come before program_id and
     * start_date in the body. A null programId or startDate just omits that pair, while a null map
     * or null map entry throws IllegalArgumentException. startDate is sent as the exact string
     * given.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> assignProgram(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @FieldMap Map<String, String> fields,
            @Field("program_id") Integer programId,
            @Field("start_date") String startDate
    );

    /**
     * Same request as assignProgram but without the fields map, so no extra assignment data can be
     * attached.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> assignProgramToSelf(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("program_id") Integer programId,
            @Field("start_date") String startDate
    );

    /**
     * Links a program to a category option: option_id, category_id and program_id are all sent,
     * and any of them left null is omitted from the body.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> categorizeProgram(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("option_id") Integer optionId,
            @Field("category_id") Integer categoryId,
            @Field("program_id") Integer programId
    );

    /**
     * createCategory and createCategoryOption return an Integer payload rather than a Category.
     * createCategoryOption differs from createCategory only by the added category_id.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Integer>> createCategory(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("name") String name
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Integer>> createCategoryOption(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("name") String name,
            @Field("category_id") Integer categoryId
    );

    /**
     * future_only is an Integer rather than a boolean, so the caller sends whatever number the
     * server expects. Retrofit writes it via toString, so 0 is sent as "0", while null leaves the
     * field out.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteAllProgramAssignments(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("program_id") Integer programId,
            @Field("future_only") Integer futureOnly
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteCategorization(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("categorization_id") Integer categorizationId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteCategory(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("category_id") Integer categoryId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteCategoryOption(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("option_id") Integer optionId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteProgram(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("program_id") Integer programId,
            @Field("future_only") Integer futureOnly
    );

    /**
     * Targets one assignment by assignment_id. deleteAllProgramAssignments and deleteProgram
     * instead target a program_id, and all three carry the same future_only field.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteProgramAssignment(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("assignment_id") Integer assignmentId,
            @Field("future_only") Integer futureOnly
    );

    /**
     * client_selectable is an Integer flag sent alongside the program it applies to. The response
     * is untyped, so callers must reload the program to see the new state.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> updateClientSelectable(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_selectable") Integer clientSelectable,
            @Field("program_id") Integer programId
    );

    /**
     * Carries only the three shared fields, so the list returned is scoped by the credentials
     * alone.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<Category>>> getProgramCategories(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Program>> getProgram(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("program_id") Integer programId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<Assignment>>> getProgramAssignments(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("program_id") Integer programId
    );

    /**
     * getActivePrograms and getPrograms send identical field names to the same path with the same
     * result type. The action value is therefore the only difference between the two requests.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<Program>>> getActivePrograms(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<Program>>> getPrograms(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );
}
