/*
 * Each call is a Retrofit form POST whose annotated parameters become URL-encoded fields, answered
 * through an RxJava Single that carries an ApiResponse of the declared data type. email and
 * access_token go with every request. Reading and adding notes are keyed by client_id, while
 * updating and deleting are keyed by the note's own note_id, so those two need a note's id already
 * in hand.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.notes.ClientNote;
import com.evberio.fitsw.model.revamped.ApiResponse;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A trainer's notes on a client. Every call posts to PATH and names its action.
 */
public interface ClientNotesApiService {

    String PATH = "api/notes/api.php";

    /**
     * This call sends the same fields as getClientNotes and differs only in the reply type, one
     * ClientNote instead of a list. The action sent must therefore be one whose reply data is a
     * single object.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<ClientNote>> getMostRecentNote(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<ClientNote>>> getClientNotes(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<ClientNote>> addClientNote(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @Field("note") String note,
            @Field("dateCreated") String dateCreated
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<ClientNote>> updateClientNote(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("note_id") Integer noteId,
            @Field("note") String note
    );

    /**
     * The reply data is typed Object, so no note comes back to replace a local copy.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteClientNote(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("note_id") Integer noteId
    );
}
