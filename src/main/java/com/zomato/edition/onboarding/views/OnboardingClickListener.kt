package com.zomato.edition.onboarding.views

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Hears the buttons of the onboarding page's cards: the tapped button is kept on the view model
 * (the page's accept flow reads it) and its click action runs through the page's host.
 */
class OnboardingClickListener(val fragment: EditionOnboardingFragment) {

    fun onButtonClicked(buttonData: ButtonData?) {
        buttonData ?: return
        fragment.viewModel.buttonData = buttonData
        buttonData.clickAction?.let { fragment.interactionListener?.onActionItemClicked(it) }
    }
}
