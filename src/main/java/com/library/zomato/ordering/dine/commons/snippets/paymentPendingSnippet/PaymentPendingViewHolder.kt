/*
 * Builds the pending payment row in code as a padded vertical stack of title, subtitle and button.
 * init lays out the views and sets the button's listener once, from the holder and a number. bind
 * runs on each reuse; it only keeps the row in data and refreshes the three views.
 */
package com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The pending payment row: its texts and the button, whose action goes to [interaction]. */
class PaymentPendingViewHolder(
    parent: ViewGroup,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {

    interface Interaction {
        fun onButtonClicked(clickAction: ActionItemData?)
    }

    private val container = itemView as LinearLayout
    val titleView = ZTextView(parent.context)
    val subtitleView = ZTextView(parent.context)
    val button = ZButton(parent.context)

    var data: PaymentPendingData? = null
        private set

    init {
        // This is 16 dp in pixels on all four sides, for example 48 px at a density of 3.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(padding, padding, padding, padding)
        // RecyclerView.LayoutParams are used because this view is the holder's item view and goes
        // straight into a RecyclerView.
        container.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.addView(titleView)
        container.addView(subtitleView)
        container.addView(button)
        button.setOnClickListener(ClickDispatcher(this, 16))
    }

    fun bind(item: PaymentPendingData) {
        data = item
        titleView.setTextData(item.title)
        subtitleView.setTextData(item.subtitle)
        button.setButtonData(item.buttonData)
    }
}
