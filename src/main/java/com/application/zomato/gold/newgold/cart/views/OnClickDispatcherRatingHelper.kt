package com.application.zomato.gold.newgold.cart.views

import android.view.View
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LBTopHeaderData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * Click listener shared by several views; [type] says which view it is set on, [data] is what the
 * view shows and [owner] the screen it acts on.
 */
class OnClickDispatcherRatingHelper(
    private val data: Any?,
    private val type: Int,
    private val owner: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The leaderboard's previous-month arrow (data: the month header, owner: the
            // leaderboard). A tapped arrow with an action is tracked; an api call action with a url
            // loads that month from the start.
            25 -> {
                val header = data as LBTopHeaderData?
                val fragment = owner as LeaderBoardFragment
                header?.leftIcon?.clickAction?.actionData?.let {
                    UiKitTracker.trackEvent(header.leftIcon, "tap", null, null, null)
                    if (it is ApiCallActionData) {
                        it.url?.let { url ->
                            fragment.viewModel.setRequestType(RequestType.INITIAL)
                            fragment.viewModel.requestFromStartWithEndpoint(url, it.postParams)
                        }
                    }
                }
            }
        }
    }
}
