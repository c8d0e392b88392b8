package com.daldelia.quickdelivery.ui.screens.productListing.repo

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.api.BackendActionService
import com.calvizo.calvizoCommonsKit.base.api.BaseApiHandler
import com.zomato.commons.network.retrofit.RetrofitHelper

/** Sends the backend actions that the age consent sheet's answers carry. */
class AgeConsentRepo {

    private val service: BackendActionService by lazy {
        RetrofitHelper.createService(BackendActionService::class.java, BaseApiHandler.NETWORK_TAG)
    }

    /**
     * Posts the action's body to its url. Returns whether the backend accepted it; an action
     * without a url is not sent and gives false.
     */
    suspend fun callBackendActionApi(actionData: QdFetchApiActionData): Boolean {
        val url = actionData.url
        if (url.isNullOrEmpty()) return false
        return service.callAction(url, actionData.body ?: emptyMap()).isSuccessful
    }
}
