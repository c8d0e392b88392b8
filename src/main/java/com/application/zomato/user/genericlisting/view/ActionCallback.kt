/*
 * Shows and clears a loading state on one adapter row while an API call started from that row is
 * in flight. Each callback sends a LoadingState payload through notifyItemChanged, so the row can
 * rebind just its loading state.
 */
package com.application.zomato.user.genericlisting.view

import com.zomato.ui.atomiclib.data.action.ApiCallActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.data.LoadingState
import okhttp3.Request

/**
 * The position is fixed when the callback is built, so a list change during the call sends the
 * payload to whatever item then sits at that index.
 */
class ActionCallback(
    private val fragment: GenericListingFragment,
    private val position: Int
) : ApiCallActionCallback {
    override fun onFailure(
        actionData: ApiCallActionResponse?,
        error: Request?
    ) {
        with(fragment) {
            adapter?.notifyItemChanged(position, LoadingState(false))
        }
    }

    override fun onStarted() {
        with(fragment){
            adapter?.notifyItemChanged(position, LoadingState(true))
        }
    }

    override fun onSuccess(data: ApiCallActionResponse?) {
        with(fragment){
            adapter?.notifyItemChanged(position, LoadingState(false))
        }
    }
}
