package com.daldelia.quickdelivery.ui.screens.productListing.repo

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.api.BaseApiHandler
import com.calvizo.calvizoCommonsKit.models.ActionListData
import com.daldelia.quickdelivery.service.api.ProductListingService
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingResponseModal
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import com.zomato.commons.network.retrofit.RetrofitHelper

/** The network side of the product listings. Every call throws on failure. */
class ProductListingRepository {

    private val service: ProductListingService by lazy {
        RetrofitHelper.createService(ProductListingService::class.java, BaseApiHandler.NETWORK_TAG)
    }

    /** The first page of the listing that [params] select. */
    suspend fun fetchListing(params: Map<String, String>): ProductListingResponseModal {
        return service.getListing(params)
    }

    /** The listing page at [url], the previous page's next url. */
    suspend fun fetchNextPage(url: String): ProductListingResponseModal {
        return service.getListingPage(url)
    }

    /**
     * Posts the action's body to its url and returns the actions the answer asks for; an action
     * without a url is not sent and gives null.
     */
    suspend fun callBackendActionApi(actionData: QdFetchApiActionData): ActionListData? {
        val url = actionData.url
        if (url.isNullOrEmpty()) return null
        return service.callBackendAction(url, actionData.body ?: emptyMap())
    }

    /** Sends a "notify me when back in stock" request for [productId]. */
    suspend fun sendNotifyMeRequest(productId: Long): ProductNotifyMeResponseModel {
        return service.sendNotifyMeRequest(productId)
    }
}
