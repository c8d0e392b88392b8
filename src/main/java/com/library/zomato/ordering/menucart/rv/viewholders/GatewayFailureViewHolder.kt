package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The cart's payment gateway failure strip (the last payment attempt failed) with its retry
 * button. A tap on the strip, or on its button through [listener], retries the payment with
 * [onRetry]; the cart page passes its pay-now call there.
 */
class GatewayFailureViewHolder(itemView: View, private val onRetry: () -> Unit) : RecyclerView.ViewHolder(itemView) {

    /** Told when the strip's button or action is tapped. */
    interface Listener {
        fun onButtonClicked(buttonData: ButtonData?)
        fun onActionClicked(clickAction: ActionItemData?)
    }

    var listener: Listener? = object : Listener {
        override fun onButtonClicked(buttonData: ButtonData?) = onRetry()
        override fun onActionClicked(clickAction: ActionItemData?) = onRetry()
    }

    /** The same listener, under the name the page-level click router uses. */
    val interaction: Listener?
        get() = listener

    init {
        itemView.setOnClickListener { listener?.onButtonClicked(null) }
    }
}
