package com.library.zomato.ordering.postordercart.view

import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A button of an alert shown on the post order cart page runs its click action through the page. */
class AlertDialogCallback(private val fragment: POCFragment) : AlertFactory.AlertButtonClickListener {
    override fun onButtonClicked(buttonData: ButtonData?) {
        fragment.getPocViewModel().handleClickAction(buttonData?.clickAction, null)
    }
}
