package com.zomato.commons.network.retrofit;

/** A Retrofit callback; see {@link RetrofitCallback}. */
public abstract class BaseRetrofitCallback<T> extends RetrofitCallback<T> {
}
