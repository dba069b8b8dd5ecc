/*
 * Declares two Retrofit calls to the recipes endpoint: one creates a Recipe and one reads a list
 * of them. Both are form-encoded POSTs carrying email, access_token and action plus a caller-built
 * field map.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.recipes.Recipe;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecipesApiService {

    @POST("api/recipes/api.php")
    @FormUrlEncoded
    Single<ApiResponse<Recipe>> createRecipe(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @FieldMap Map<String, String> parameters
    );

    /**
     * pattern is a separate named field, so a null pattern is simply dropped. The parameters map
     * must still hold no null keys or values, or Retrofit throws IllegalArgumentException.
     */
    @POST("api/recipes/api.php")
    @FormUrlEncoded
    Single<ApiResponse<List<Recipe>>> readRecipes(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("pattern") String pattern,
            @FieldMap Map<String, String> parameters
    );
}
