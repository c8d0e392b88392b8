package com.zomato.edition.onboarding.views

import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.views.EditionDialogView

/**
 * The onboarding page's popup buttons: the tapped button's action (positive or negative) goes to
 * the host screen, as the page's other actions do, and the popup closes.
 */
class OnboardingInteraction(private val fragment: EditionOnboardingFragment) : EditionDialogView.Listener {

    override fun onDialogButtonClicked(dialogView: EditionDialogView?, dialogData: EditionAlertDialogData?, isPositive: Boolean) {
        val clickAction = if (isPositive) dialogData?.positiveAction?.clickAction else dialogData?.negativeAction?.clickAction
        dialogView?.setData(null)
        clickAction?.let { fragment.interactionListener?.onActionItemClicked(it) }
    }
}
