/*
 * Handles the reply to a favourite-order request by filling a caller-owned result array and
 * updating the tab's favourite flag. It then hands the array, tab, label and index to
 * ApiListenerRegistry.dispatchFavoriteResult. On failure the same dispatch runs with the array and
 * tab left untouched, so listeners cannot tell the two cases apart by the call alone.
 */
package com.library.zomato.ordering.api;

import com.library.zomato.ordering.data.GsonGenericFavOrderResponse;
import com.library.zomato.ordering.data.ZTab;
import com.zomato.commons.network.retrofit.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class FavoriteOrderCallback extends RetrofitCallback<GsonGenericFavOrderResponse> {
    public final String label;
    /**
     * Shared with the caller and written in place; it needs at least three slots: status at 0,
     * message at 1 and the updated tab at 2.
     */
    public final Object[] results;
    public final ZTab tab;
    public final int index;

    public FavoriteOrderCallback(Object[] objArr, ZTab zTab, String str, int i) {
        this.results = objArr;
        this.tab = zTab;
        this.label = str;
        this.index = i;
    }

    @Override // com.zomato.commons.network.retrofit.RetrofitCallback
    public final void onFailureImpl(Call<GsonGenericFavOrderResponse> call, Throwable th) {
        ApiListenerRegistry.dispatchFavoriteResult(this.results, this.tab, this.label, this.index);
    }

    @Override // com.zomato.commons.network.retrofit.RetrofitCallback
    public final void onResponseImpl(Call<GsonGenericFavOrderResponse> call, Response<GsonGenericFavOrderResponse> response) {
        GsonGenericFavOrderResponse gsonGenericFavOrderResponse = response.body();
        // Assumes a non-null body; the array slots are filled in order before the dispatch reads
        // them.
        this.results[0] = gsonGenericFavOrderResponse.getStatus();
        this.results[1] = gsonGenericFavOrderResponse.getMessage();
        // Only an isFavourite value of exactly 1 marks the tab favourite; 0 or any other value
        // clears the flag.
        if (gsonGenericFavOrderResponse.getIsFavourite() == 1) {
            this.tab.setFavorite(true);
        } else {
            this.tab.setFavorite(false);
        }
        this.results[2] = this.tab;
        ApiListenerRegistry.dispatchFavoriteResult(this.results, this.tab, this.label, this.index);
    }
}
