package com.zomato.loginkit.common;

/**
 * The outcome of a login-kit network step: SUCCESS with its data, or ERROR with a message.
 * (Declared in Java so that Kotlin callers read the data of a success without a null check.)
 */
public class Resource<T> {

    public enum Status { SUCCESS, ERROR }

    private final Status status;
    private final T data;
    private final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.ERROR, null, message);
    }

    public Status getStatus() { return status; }

    public T getData() { return data; }

    public String getMessage() { return message; }
}
