package com.application.zomato.zomatoPayV3.view

import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.data.button.ButtonData

/** The buttons of an alert of the pay cart page: a tapped button's action runs on the page. */
class CartEventsCallback(val fragment: ZomatoPayV3CartFragment) : AlertFactory.AlertButtonClickListener {
    override fun onButtonClicked(buttonData: ButtonData?) {
        buttonData?.clickAction?.let { fragment.viewModel.actionClickLD.postValue(it) }
    }
}
