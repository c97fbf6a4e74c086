package app.api;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiError;
import app.network.ApiSuccess;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the answer of an enqueued request into a LiveData: ApiSuccess with the body, else ApiError.
 * kind only tells the call sites apart (1 playlist items, 2 channel sections and playlists, 3 search).
 */
public final class LiveDataCallback<T> implements Callback<T> {
    public final MutableLiveData liveData;
    public final int kind;

    public LiveDataCallback(MutableLiveData liveData, int kind) {
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            liveData.postValue(new ApiSuccess(response.body()));
        } else {
            liveData.postValue(new ApiError(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        liveData.postValue(new ApiError(0, t.getMessage()));
    }
}
