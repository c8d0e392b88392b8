/*
 * A LinearLayout that creates its title, subtitle and button once in init and fills them in
 * setData, which can be called again with new data. interaction can only be set through the
 * constructor. An instance inflated from XML therefore uses the default and has no interaction.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.SnippetClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Shows a [RefundBodySnippetData]: its title and text with the button under them; a tap on the button is
 * tracked and its action handed to [interaction].
 */
class CancelMembershipSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Runs the action of the snippet's button. */
    interface Interaction {
        fun handleSnippetClickAction(actionItemData: ActionItemData)
    }

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(spacing, spacing, spacing, spacing)
        addView(titleView)
        addView(subtitleView)
        // The button spans the full width and sits below the texts, with the same base spacing
        // that is used for the padding.
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = spacing })
    }

    fun setData(data: RefundBodySnippetData?) {
        titleView.setTextData(ZTextData.create(24, data?.title))
        subtitleView.setTextData(ZTextData.create(13, data?.subtitle))
        val buttonData = data?.buttonData
        button.setData(buttonData)
        val clickAction = buttonData?.clickAction
        // Each call sets both the visibility and the listener. A reused view that once showed a
        // button therefore neither stays visible nor keeps a stale listener for data that has no
        // action.
        if (clickAction != null) {
            button.visibility = View.VISIBLE
            // The listener is given the data, this snippet and the click action.
            button.setOnClickListener(SnippetClickListener(data, 3, this, clickAction))
        } else {
            button.visibility = View.GONE
            button.setOnClickListener(null)
        }
    }
}
