package com.application.zomato.zplv2.view

import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A button of an alert the match lobby shows runs its action through the page's view model. */
class EventsAlertCallback(private val fragment: ZPLMatchFragment) : AlertFactory.AlertButtonClickListener {

    override fun onButtonClicked(buttonData: ButtonData?) {
        if (fragment.isAdded) fragment.viewModel?.handleActionItemData(buttonData?.clickAction)
    }
}
