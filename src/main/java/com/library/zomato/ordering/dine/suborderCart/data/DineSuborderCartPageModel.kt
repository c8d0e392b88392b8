package com.library.zomato.ordering.dine.suborderCart.data

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import java.io.Serializable

/**
 * What the suborder cart page shows. Each update flag says whether its section changed, so one
 * model can refresh one part of the page and leave the rest as it is.
 */
data class DineSuborderCartPageModel(
    val updateNitroOverlay: Boolean = false,
    val nitroOverlayData: NitroOverlayData = NitroOverlayData(),
    val updateRvItems: Boolean = false,
    val rvItems: List<UniversalRvData> = emptyList(),
    val updateCartButtonBanner: Boolean = false,
    val cartButtonBanner: CartButtonBanner? = null,
    val updateBottomButton: Boolean = false,
    val bottomButtonData: BottomButtonData? = null
) : Serializable {

    /** The strip above the cart button; shown only when [isVisible]. */
    data class CartButtonBanner(
        val isVisible: Boolean = true,
        val imageData: ImageData? = null,
        val title: TextData? = null,
        val subtitle: TextData? = null,
        val gradientColorData: GradientColorData? = null
    ) : Serializable

    /** The cart button at the bottom; the bar is hidden without [genericCartButtonData]. */
    data class BottomButtonData(
        val genericCartButtonData: GenericCartButton.CartButtonData? = null
    ) : Serializable
}
