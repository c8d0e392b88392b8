package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One ordered item row of the cart. The rows of a block share rounded corners: callers set
 * topRadius on the first row and bottomRadius on the last, zero elsewhere.
 */
class CartOrderItemData(
    var orderItem: OrderItem,
    val currency: String? = null,
    val currencySuffix: Boolean = false,
    val displayMinTimeEnabled: Boolean = false,
    val customizationIsEnabled: Boolean = false,
    val checkoutTags: List<TagData>? = null,
    var bgColor: ColorData? = null,
    val tags: List<TagData>? = null,
    val showSeparator: Boolean = true,
    val showCustomisation: Boolean = true
) : UniversalRvData {

    var topRadius: Float? = null
    var bottomRadius: Float? = null
    var isDisableStepper: Boolean? = null
    var placeholderImageData: ImageData? = null

    /** Whether the row shows the item's image: only items with an image url have one. */
    val showImage: Boolean
        get() = orderItem.imageUrl.isNotEmpty()

    /** Whether the image is shown large (the expanded row); a tap on it then opens the image. */
    var useExpandedImage: Boolean = false

    /** Whether the row lists the item's customisations: they are shown and the item has some. */
    val shouldShowCustomized: Boolean
        get() = showCustomisation && !orderItem.groups.isNullOrEmpty()

    /** Rebinds the row from its (changed) order item. */
    object RefreshCartOrderItemData

    /** Stepper taps are ignored while this payload is applied. */
    object DisableStepperTapPayload

    /** Stepper taps are handled again. */
    object EnableStepperTapPayload
}
