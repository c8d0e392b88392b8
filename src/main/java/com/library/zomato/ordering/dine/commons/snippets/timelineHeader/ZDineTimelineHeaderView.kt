/*
 * Shows the header of the dine order history: a title, a subtitle and a button stacked vertically,
 * with 16dp padding on all sides. bind stores the data and hides the whole view when the data is
 * null; otherwise it fills the three views. The button's click listener is a ClickDispatcher built
 * with this view and is set once at construction.
 */
package com.library.zomato.ordering.dine.commons.snippets.timelineHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The dine order history's header: its title, subtitle and button; the button's action goes to [listener]. */
class ZDineTimelineHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onClickAction(clickAction: ActionItemData?)
    }

    /**
     * The constructor does not set this; the caller assigns it.
     */
    var listener: Listener? = null
    var data: ZDineTimelineHeaderData? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        // The 16dp are turned into pixels using the screen density and truncated. At density 2.0
        // this gives 32 px; at 2.625 it gives 42.0, which is 42 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(titleView)
        addView(subtitleView)
        addView(button)
        button.setOnClickListener(ClickDispatcher(this, 17))
    }

    fun bind(data: ZDineTimelineHeaderData?) {
        this.data = data
        // Null data hides the view, but the setters below still run with null.
        visibility = if (data == null) View.GONE else View.VISIBLE
        titleView.setTextData(data?.title)
        subtitleView.setTextData(data?.subtitle)
        button.setButtonData(data?.button)
    }
}
