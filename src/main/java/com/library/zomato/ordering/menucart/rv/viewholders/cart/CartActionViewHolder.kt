package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.views.ActionItemInteractionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Binds a cart header row ([CartHeaderData]: the restaurant header or the scheduling row) into
 * [itemView]. Child views are looked up by id and are optional. Taps go to [listener].
 */
class CartActionViewHolder(val itemView: View?, val listener: ActionItemInteractionListener?) {

    val interaction: ActionItemInteractionListener?
        get() = listener

    /** The header last bound, or null before the first bind. */
    var data: CartHeaderData? = null
        private set

    fun bindData(data: CartHeaderData?) {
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
            button.setOnClickListener { listener?.onButtonClicked() }
        }
        view.findViewById<TextView>(R.id.bottom_button)?.let { button ->
            setText(button, data.bottomButton?.text)
            button.setOnClickListener { listener?.onBottomButtonClicked(data.bottomButton?.clickAction) }
        }
        view.findViewById<View>(R.id.separator)?.visibility = if (data.hideSeparator) View.GONE else View.VISIBLE
        ViewUtils2.getColorFromData(view.context, data.bgColor)?.let { view.setBackgroundColor(it) }
        view.setOnClickListener {
            listener?.onClicked(data)
            handleClickAction(data.clickAction)
        }
    }

    /** Passes the header's click action on; a header without one ignores the tap. */
    fun handleClickAction(actionItemData: ActionItemData?) {
        if (actionItemData != null) listener?.onHeaderClicked(actionItemData)
    }

    private fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
