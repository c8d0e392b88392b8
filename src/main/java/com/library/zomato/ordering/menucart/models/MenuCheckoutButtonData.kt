package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * State of the menu's checkout button: prices, item count, tax text, the message over the button
 * and the offer snackbar shown with it. [show] false hides the button, [enabled] false greys it.
 */
class MenuCheckoutButtonData(
    val discountPrice: String? = null,
    val unitPrice: String? = null,
    val count: Int = 0,
    val taxes: String? = null,
    val message: String? = null,
    val taxDisplayableText: String? = null,
    val show: Boolean = false,
    val enabled: Boolean = false,
    val positiveMessage: Boolean = false,
    val extraText: String? = null,
    val rightCenterText: ZTextData? = null,
    val includeDot: Boolean = true,
    val checkoutButtonState: Any? = null,
    val showHeader: Boolean = false,
    val snackBarData: OfferSnackBarData? = null,
    val showSnackbarUpdateAnimation: Boolean = false,
    val bottomTitle: TextData? = null,
    val mrpPrice: String? = null,
    val savedCartId: SavedCartIdentifier? = null,
    val movSnackBarMessage: MovSnackBarMessage? = null,
    val shouldAnimate: Boolean = true
) {
    /** The minimum-order-value message shown in place of the general message. */
    class MovSnackBarMessage(
        val message: String? = null,
        val subtext: String? = null,
        val iconData: IconData? = null
    )
}
