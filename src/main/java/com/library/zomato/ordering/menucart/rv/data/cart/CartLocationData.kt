package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The delivery location row of the cart (also bound as the sticky bottom snippet). It is
 * deep-copied through Gson before being bound to the header views, so it holds plain fields only.
 */
class CartLocationData(
    val title: TextData? = null,
    val leftIcon: IconData? = null,
    val subtitle1: TextData? = null,
    val subtitle2: TextData? = null,
    val rightButton: ButtonData? = null,
    var bgColor: ColorData? = null,
    val leftImage: ImageData? = null,
    val id: String? = null,
    val subtitle3: TextData? = null,
    val subtitle4: TextData? = null,
    val checkBoxData: CheckBoxData? = null,
    val subtitle3LeftIcon: IconData? = null,
    val spaceRequiredToCollapseIt: Float? = null,
    val accessibilityText: String? = null,
    var isSticky: Boolean? = null
) : BaseTrackingData(), UniversalRvData {

    var shouldHideSeparator: Boolean = false
        private set

    /** The row's main action is its right button ("change"); an empty button when there is none. */
    val primaryaction: ButtonData
        get() = rightButton ?: ButtonData()

    fun setHideSeparator(hide: Boolean) {
        shouldHideSeparator = hide
    }
}
