package com.zomato.commons.network;

import com.zomato.commons.network.retrofit.RetrofitCallback;

/** A Retrofit callback of the network layer; see {@link RetrofitCallback}. */
public abstract class NetworkCallback<T> extends RetrofitCallback<T> {
}
