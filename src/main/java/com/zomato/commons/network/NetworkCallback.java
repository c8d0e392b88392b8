package com.zomato.commons.network;

/**
 * Hears the outcome of a network call: the parsed response, or the error (null when the call gave no body).
 * (Declared in Java so that Kotlin implementers may take the response as nullable or non-null.)
 */
public interface NetworkCallback<T> {

    void onSuccess(T response);

    void onFailure(Throwable error);
}
