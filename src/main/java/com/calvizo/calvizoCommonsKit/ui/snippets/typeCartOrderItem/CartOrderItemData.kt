package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import com.calvizo.calvizoCommonsKit.models.OrderItem
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * A product row of the cart: the product ([orderItem]), its stepper, and the actions run when the
 * stepper adds ([addCta]) or removes ([removeCta]) one. A print order ([isGroceryPrint]) shows a
 * delete menu instead of the stepper.
 */
data class CartOrderItemData(
    val orderItem: OrderItem? = null,
    val stepperData: StepperData? = null,
    val addCta: ActionItemData? = null,
    val removeCta: ActionItemData? = null,
    val productId: Int? = null,
    val isGroceryPrint: Boolean = false,
    val showSliderVisible: Boolean = false,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null
) : UniversalRvData, RadiusProvider, HighlightProvider {

    /** When true the card drops its press animation. */
    var removeStateListAnimator: Boolean = false
        private set

    fun setShouldRemoveStateListAnimator(remove: Boolean) {
        removeStateListAnimator = remove
    }
}
