/*
 * Response callback for an API call started from an image-text snippet. On either outcome it turns
 * off the snippet's loader and reports the updated snippet to the home interaction, if one is set.
 * On success it then posts a sub-tab refresh event carrying the success action's data when that
 * data is RefreshSubTabsData; for any other or missing success data it reloads the home initial
 * data instead.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.utils.AppHelper
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.ResponseCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.RefreshSubTabsData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9

class SnippetApiCallback(private val snippet: V2ImageTextSnippetDataType9,
                         private val viewModel: HomeListViewModel,
                         private val actionData: ApiCallActionData) : ResponseCallback<Any> {
    override fun onSuccess(response: Any) {
        snippet.showLoader = false
        viewModel.interactionHome?.onSnippetUpdated(snippet)
        when (val data = actionData.successAction?.actionData) {
            is RefreshSubTabsData -> EventBus.post(CommonsEvent(AppHelper.REFRESH_SUB_TABS_EVENT, data))
            else -> viewModel.getInitialData()
        }
    }

    override fun onFailure(error: Throwable?) {
        snippet.showLoader = false
        viewModel.interactionHome?.onSnippetUpdated(snippet)
    }
}
