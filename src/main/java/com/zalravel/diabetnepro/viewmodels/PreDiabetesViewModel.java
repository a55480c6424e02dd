/*
 * Turns the two server calls into LiveData: each call is queued at once, and its LiveData later
 * gets the parsed body, or null on failure. init must run first, because it builds the Retrofit
 * client; later init calls keep that client.
 */
package com.zalravel.diabetnepro.viewmodels;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.zalravel.diabetnepro.interfaces.ApiInterface;
import com.zalravel.diabetnepro.model.ApiResponse;
import com.zalravel.diabetnepro.model.ScoresModel;
import com.zalravel.diabetnepro.model.UserModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls the server and hands its answers, or null when a call fails, to the screen
 */
public class PreDiabetesViewModel extends ViewModel {

    private ApiInterface apiInterface;

    public void init() {
        if (apiInterface == null) {
            apiInterface = new Retrofit.Builder()
                    .baseUrl(ApiInterface.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
    }

    public LiveData<ApiResponse<UserModel>> userLogin(UserModel userModel) {
        // Before init, apiInterface is null and this throws NullPointerException.
        return answerOf(apiInterface.userLogin(userModel));
    }

    public LiveData<ApiResponse<ScoresModel>> addScore(ScoresModel scoresModel, String token) {
        return answerOf(apiInterface.addScore(scoresModel, token));
    }

    private <T> LiveData<T> answerOf(Call<T> call) {
        final MutableLiveData<T> answer = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // body() is null for any non-2xx status, so a refused request reaches the screen
                // as null, the same as a lost connection.
                answer.postValue(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                answer.postValue(null);
            }
        });
        // Each call gets its own LiveData, so an observer sees only that call's answer.
        return answer;
    }
}
