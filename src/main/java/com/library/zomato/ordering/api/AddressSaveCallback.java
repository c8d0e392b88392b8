/*
 * Wraps a save-address Retrofit callback so each response or failure first reaches the optional
 * delegate and is then passed, with the request type and cache key, to
 * ApiListenerRegistry.dispatchAddressResult. A failure is dispatched with a null response, so
 * registry listeners learn of success and failure through the same call, and the delegate always
 * hears of the outcome before they do.
 */
package com.library.zomato.ordering.api;

import com.library.zomato.ordering.data.GsonGenericAddAddressResponse;
import com.zomato.commons.network.retrofit.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class AddressSaveCallback extends RetrofitCallback<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> {
    public final String cacheKey;
    /**
     * Optional; when null, only the registry dispatch runs.
     */
    public final RetrofitCallback delegate;
    public final int requestType;

    public AddressSaveCallback(int i, RetrofitCallback<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> saveAddressCallback, String str) {
        this.delegate = saveAddressCallback;
        this.cacheKey = str;
        this.requestType = i;
    }

    @Override // com.zomato.commons.network.retrofit.RetrofitCallback
    public final void onFailureImpl(Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> call, Throwable th) {
        RetrofitCallback callback = this.delegate;
        if (callback != null) {
            callback.onFailureImpl(call, th);
        }
        // Runs whether or not a delegate exists; the null response is what marks this result as a
        // failure to the registry.
        ApiListenerRegistry.dispatchAddressResult(null, this.requestType, this.cacheKey);
    }

    @Override // com.zomato.commons.network.retrofit.RetrofitCallback
    public final void onResponseImpl(Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> call, Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> response) {
        RetrofitCallback callback = this.delegate;
        if (callback != null) {
            callback.onResponseImpl(call, response);
        }
        // The full Retrofit response is handed on as is, including non-2xx replies, since Retrofit
        // routes those here rather than to onFailureImpl.
        ApiListenerRegistry.dispatchAddressResult(response, this.requestType, this.cacheKey);
    }
}
