package com.zomato.commons.network;

/**
 * Receives the outcome of a request: the parsed response, or the error.
 * (Declared in Java so that Kotlin implementations may choose nullable or non-null parameters.)
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(Throwable error);
}
