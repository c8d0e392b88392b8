/*
 * Forwards offer snackbar taps to the cart view, always passing the same offer data given at
 * construction; with a null view every tap is ignored.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.views.OfferSnackBarCallbacks
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetType2

class OfferSnackbarListener(
    private val menuCartView: OfferSnackBarCallbacks?,
    private val offerSnackBarData: OfferSnackBarData
) : SnackbarSnippetType2.SnackbarInteraction {

    override fun onPrimaryAction() {
        menuCartView?.showOfferSnackbar(offerSnackBarData)
    }

    /**
     * Secondary taps send the data's button and stepper changes its right button; either is null
     * when data is null.
     */
    override fun onSecondaryAction(data: SnackbarSnippetDataType2?) {
        menuCartView?.onOfferButtonClick(data?.button, offerSnackBarData)
    }

    override fun onStepperChanged(data: SnackbarSnippetDataType2?) {
        menuCartView?.onOfferButtonClick(data?.rightButtonData, offerSnackBarData)
    }
}
