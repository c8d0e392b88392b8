package com.zomato.commons.network.retrofit;

/** A Retrofit callback; see {@link RetrofitCallback}. */
public abstract class APICallback<T> extends RetrofitCallback<T> {
}
