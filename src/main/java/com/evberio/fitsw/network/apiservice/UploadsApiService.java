package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.SignedUrlData;
import com.evberio.fitsw.model.revamped.ApiResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * A file goes up in two steps: getSignedUrl reserves an upload (signed_url to put the bytes to,
 * url where the file will be read, upload_id), then the bytes are PUT to signed_url. The PUT calls
 * must go through a client without NetworkService.MobileInterceptor, which would turn them into
 * form posts.
 */
public interface UploadsApiService {

    String PATH = "api/uploads/api.php";

    /**
     * extension is the file's extension without its dot, e.g. "jpg".
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<SignedUrlData>> getSignedUrl(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("extension") String extension
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> cleanFailedUpload(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("upload_id") Integer uploadId
    );

    @PUT
    Call<Void> uploadImage(@Url String signedUrl, @Body RequestBody file);

    @PUT
    Single<ResponseBody> uploadFile(@Url String signedUrl, @Body RequestBody file);
}
