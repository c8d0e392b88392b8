/*
 * Builds a bill row in code: a text column that takes the free width, followed by the second and
 * then the first button at its end. init lays the views out once. bind runs on each reuse: it
 * stores the row in currentData, fills the texts and buttons, and gives each button a new listener
 * made from the holder, a number and that row.
 */
package com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.login.DispatchingClickListener
import com.application.zomato.login.v2.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A bill row of a dine cart: its title and amount and up to two buttons; each button's action is
 * reported to [interaction] with the row.
 */
class DineCheckoutBillItemViewHolder(
    parent: ViewGroup,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {

    interface Interaction {
        fun onButtonClicked(clickAction: ActionItemData?, data: ZDineCheckoutBillItemType1Data)
        fun onButtonTwoClicked(clickAction: ActionItemData?, data: ZDineCheckoutBillItemType1Data)
    }

    val container = itemView as LinearLayout
    val titleView = ZTextView(parent.context)
    val subtitleView = ZTextView(parent.context)
    val buttonOne = ZButton(parent.context)
    val buttonTwo = ZButton(parent.context)

    var currentData: ZDineCheckoutBillItemType1Data? = null
        private set

    init {
        // This is 16 dp in pixels: at a density of 2 that gives 32 px at the sides and 16 px above
        // and below.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        container.orientation = LinearLayout.HORIZONTAL
        container.setPadding(padding, padding / 2, padding, padding / 2)
        container.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Width 0 with weight 1 lets the text column take all the width the buttons leave, so the
        // buttons sit at the row's end.
        container.addView(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(subtitleView)
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // buttonTwo is added before buttonOne, so it stands to the left of it.
        container.addView(buttonTwo)
        container.addView(buttonOne)
    }

    fun bind(data: ZDineCheckoutBillItemType1Data) {
        currentData = data
        titleView.setTextData(data.title)
        subtitleView.setTextData(data.subtitle)
        buttonOne.setButtonData(data.buttonOneData)
        // The listeners are made anew on every bind, so each one carries the row now shown rather
        // than one from before recycling.
        buttonOne.setOnClickListener(ClickDispatcher(this, 17, data))
        buttonTwo.setButtonData(data.buttonTwoData)
        buttonTwo.setOnClickListener(DispatchingClickListener(this, 14, data))
    }
}
