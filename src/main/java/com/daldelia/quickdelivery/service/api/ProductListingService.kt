package com.daldelia.quickdelivery.service.api

import com.calvizo.calvizoCommonsKit.models.ActionListData
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingResponseModal
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Endpoints of the product listings of the quick-delivery kit.
 */
interface ProductListingService {

    /** The first page of the listing that [params] select (l0_cat, l1_cat, cat, collection_id, merchant_id). */
    @GET("v1/layout/listing")
    suspend fun getListing(@QueryMap params: Map<String, String>): ProductListingResponseModal

    /** A later page of a listing, at the pagination's next url. */
    @GET
    suspend fun getListingPage(@Url url: String): ProductListingResponseModal

    /** Runs a "fetch_api" action of the listing; the answer lists the actions to run next. */
    @POST
    suspend fun callBackendAction(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ActionListData

    /** Asks to be told when the out-of-stock product [productId] is back in stock. */
    @POST("v1/products/{product_id}/notify_me")
    suspend fun sendNotifyMeRequest(@Path("product_id") productId: Long): ProductNotifyMeResponseModel
}
