package com.library.zomato.ordering.home.repo

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.ActionItemsListener
import com.library.zomato.ordering.init.OrderActionHandler
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * A button of an alert a snippet action opened: its click action runs on [activity]; an API call
 * reports to [apiCallActionListener], and the button's further actions go to [nextActionListener].
 */
class AlertCallback(
    private val activity: FragmentActivity,
    private val apiCallActionListener: ApiCallActionListener?,
    private val nextActionListener: ActionItemsListener?
) : AlertFactory.AlertButtonClickListener {
    override fun onButtonClicked(buttonData: ButtonData?) {
        if (activity.isFinishing || activity.isDestroyed) return
        buttonData?.clickAction?.let { OrderActionHandler.instance?.resolveAction(activity, it, apiCallActionListener) }
        buttonData?.secondaryClickActions?.takeIf { it.isNotEmpty() }?.let { nextActionListener?.onActionItems(it) }
    }
}
