package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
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

    /**
     * Told about the failure's buttons, which the cart page lays out from the payment failure
     * data: each button shown, and a tap on each kind of button by its action type.
     */
    interface ButtonListener {
        fun onButtonShown(buttonData: ButtonData)
        fun onChangePaymentMethodClicked(buttonData: ButtonData)
        fun onRetryPaymentClicked(buttonData: ButtonData)
        fun onChangePaymentAndPlaceOrderClicked(buttonData: ButtonData)
    }

    var buttonListener: ButtonListener? = null

    /* The failure header's parts; each is optional in the layout. */
    val topDivider: View? = itemView.findViewById(R.id.separator)
    val bottomDivider: View? = itemView.findViewById(R.id.bottom_separator)
    val imageView: ZRoundedImageView? = itemView.findViewById(R.id.image)
    /** Shown instead of the image when the failure has none. */
    val placeholderView: View? = itemView.findViewWithTag("placeholder")
    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
    /** Holds the block of buttons added for the failure. */
    val buttonContainer: LinearLayout? = itemView.findViewById(R.id.button_container)

    /** Space under each button of the failure, in pixels. */
    val buttonMarginBottom: Int =
        itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    init {
        itemView.setOnClickListener { listener?.onButtonClicked(null) }
    }
}
