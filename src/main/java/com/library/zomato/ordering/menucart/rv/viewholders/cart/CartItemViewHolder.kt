package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.views.CartItemClickHandler
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Binds a cart location row ([CartLocationData]) into [itemView]: the list row or one of the
 * sticky copies the cart page keeps above its list. Child views are looked up by id and are
 * optional; a placeholder view only takes the row's background, visibility and taps. Taps go to
 * [clickHandler].
 */
class CartItemViewHolder(val itemView: View?, clickHandler: CartItemClickHandler?) {

    /** Hears the row's taps; [setListener] replaces it. */
    var clickHandler: CartItemClickHandler? = clickHandler
        private set

    val listener: CartItemClickHandler?
        get() = clickHandler

    /** The bound row, through which the cart page sets the handler of its taps ([setListener]). */
    val snippetView: CartItemViewHolder
        get() = this

    /** Taps of the row go to [handler] from now on, replacing the handler given at creation. */
    fun setListener(handler: CartItemClickHandler?) {
        clickHandler = handler
    }

    /** The location row last bound, or null before the first bind. */
    var data: CartLocationData? = null
        private set

    /** The row's tick box (consent to share the location). */
    val checkbox: CompoundButton by lazy {
        itemView?.findViewById<CompoundButton>(R.id.checkbox)
            ?: throw IllegalStateException("This cart row has no check box")
    }

    val checkBox: CompoundButton
        get() = checkbox

    fun bindData(data: CartLocationData?) {
        this.data = data
        val view = itemView ?: return
        if (data == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.title)?.let { setText(it, data.title?.text) }
        view.findViewById<TextView>(R.id.subtitle)?.let { setText(it, data.subtitle1?.text) }
        view.findViewById<TextView>(R.id.subtitle2)?.let { setText(it, data.subtitle2?.text) }
        view.findViewById<TextView>(R.id.right_button)?.let { button ->
            setText(button, data.rightButton?.text)
            button.setOnClickListener { clickHandler?.onPrimaryActionClicked(data.primaryaction.clickAction) }
        }
        view.findViewById<View>(R.id.separator)?.visibility = if (data.shouldHideSeparator) View.GONE else View.VISIBLE
        view.findViewById<CompoundButton>(R.id.checkbox)?.let { box ->
            box.visibility = if (data.checkBoxData != null) View.VISIBLE else View.GONE
        }
        ViewUtils2.getColorFromData(view.context, data.bgColor)?.let { view.setBackgroundColor(it) }
        view.contentDescription = data.accessibilityText
        view.setOnClickListener { clickHandler?.onClickAction(data.primaryaction.clickAction) }
    }

    private fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
