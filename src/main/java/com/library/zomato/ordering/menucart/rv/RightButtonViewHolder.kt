/*
 * Wraps the base row with a title and a right button, and keeps the last bound button so that a
 * single click handler set at creation reports that button's action.
 */
package com.library.zomato.ordering.menucart.rv

import android.view.View
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/** A row with a title and a right button; the button's action goes to [listener]. */
class RightButtonViewHolder(itemView: View, val listener: Listener?) : BaseRowViewHolder(itemView) {

    interface Listener {
        fun onRightButtonClicked(clickAction: ActionItemData?)
    }

    var buttonData: ButtonData? = null

    init {
        // The handler reads buttonData at click time, so a reused holder reports its latest bind;
        // a click before any bind sends null.
        rowButton?.setOnClickListener { listener?.onRightButtonClicked(buttonData?.clickAction) }
    }

    fun bind(title: TextData?, button: ButtonData?) {
        buttonData = button
        bindRow(title, null, null, button)
    }
}
