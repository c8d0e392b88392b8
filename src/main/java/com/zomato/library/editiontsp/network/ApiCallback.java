package com.zomato.library.editiontsp.network;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A Retrofit callback of the edition screens: a failure also hands over the message of its cause.
 * (Declared in Java so that Kotlin subclasses may override with nullable or non-null parameters.)
 */
public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(call, t, t != null ? t.getMessage() : null);
    }

    public abstract void onFailure(Call<T> call, Throwable t, String message);
}
