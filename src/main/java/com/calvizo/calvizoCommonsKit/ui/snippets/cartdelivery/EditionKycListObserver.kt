package com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery

import android.view.View
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The tap on a bottom item's [button] of a cart delivery instruction card: the card's interaction
 * hears the button's [clickAction], then the card re-checks its bottom container against the state
 * the callback left.
 */
class EditionKycListObserver(
    val button: ButtonData,
    private val view: CartDeliveryInstructionView,
    private val data: CartDeliveryInstructionData,
    private val clickAction: ActionItemData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.interaction.onCartDeliveryInstructionButtonClicked(data, clickAction)
        view.checkBottomContainer()
    }
}
