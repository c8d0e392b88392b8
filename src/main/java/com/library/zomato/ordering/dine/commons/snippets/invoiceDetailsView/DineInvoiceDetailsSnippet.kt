/*
 * Lays out an invoice row: a text column with a title and subtitle, beside a button at its end.
 * The button's listener is made once in init from this view and a number. bind only stores the
 * data in data and fills the views, so it can run again on the same view without adding listeners.
 */
package com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The invoice row of a dine order; its button's action goes to [listener]. */
class DineInvoiceDetailsSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onActionClicked(clickAction: ActionItemData?)
    }

    var data: DineInvoiceDetailsData? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val rightButton = ZButton(context)

    init {
        orientation = HORIZONTAL
        // Width 0 and weight 1 give the text column all the width the button leaves, which keeps
        // the button at the end of the row.
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButton)
        rightButton.setOnClickListener(CartClickListener(this, 13))
    }

    fun bind(data: DineInvoiceDetailsData?) {
        this.data = data
        titleView.setTextData(data?.title)
        subtitleView.setTextData(data?.subtitle)
        rightButton.setButtonData(data?.rightButton)
    }
}
