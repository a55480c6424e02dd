/*
 * Retrofit calls to the app server; each answer comes wrapped in ApiResponse, its payload typed by
 * the call.
 */
package com.zalravel.diabetnepro.interfaces;

import com.zalravel.diabetnepro.model.ApiResponse;
import com.zalravel.diabetnepro.model.ScoresModel;
import com.zalravel.diabetnepro.model.UserModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The app server's calls
 */
public interface ApiInterface {

    /** The server's address: this machine */
    String BASE_URL = "http://localhost:8089/";

    @POST("users/login")
    Call<ApiResponse<UserModel>> userLogin(@Body UserModel userModel);

    /**
     * The token is sent unchanged as the Authorization header, such as the Basic value that
     * SessionManager saves.
     */
    @POST("scores")
    Call<ApiResponse<ScoresModel>> addScore(@Body ScoresModel scoresModel, @Header("Authorization") String token);
}
