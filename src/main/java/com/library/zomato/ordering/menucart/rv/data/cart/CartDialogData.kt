package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import java.io.Serializable

/**
 * A dialog the cart shows: title, message and optional image, an okay and a cancel button with
 * what the cart does after each ([okayClickCallBack], [cancelClickCallBack], or a click action),
 * whether it can be dismissed, and the event tracked when its button is tapped.
 */
class CartDialogData @JvmOverloads constructor(
    val title: String?,
    val message: String?,
    val image: String?,
    val okayButtonText: String?,
    val cancelButtonText: String?,
    val isCancellable: Boolean = true,
    val okayClickCallBack: NextActionType? = NextActionType.NONE,
    val cancelClickCallBack: NextActionType? = NextActionType.NONE,
    val cancelDeeplink: String? = null,
    val trackingData: CartDialogTrackingData? = null,
    val okayActionItemData: ActionItemData? = null,
    val cancelActionItemData: ActionItemData? = null
) : Serializable {

    val positiveButtonText: String?
        get() = okayButtonText

    val negativeButtonText: String?
        get() = cancelButtonText

    val imageUrl: String?
        get() = image

    val dimissable: Boolean
        get() = isCancellable

    val cartDialogTrackingData: CartDialogTrackingData?
        get() = trackingData
}
