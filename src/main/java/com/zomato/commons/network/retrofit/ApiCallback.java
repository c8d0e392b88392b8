package com.zomato.commons.network.retrofit;

/** A Retrofit callback; see {@link RetrofitCallback}. */
public abstract class ApiCallback<T> extends RetrofitCallback<T> {
}
