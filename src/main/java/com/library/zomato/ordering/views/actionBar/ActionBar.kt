package com.library.zomato.ordering.views.actionBar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of action items (the drawer's quick actions), one equal-width cell per item showing its
 * title; a tap on a cell is handed to [listener] with that item.
 */
class ActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told which item of the bar was tapped. */
    interface ActionItemClickListener {
        fun onActionItemClicked(data: ActionBarItemData)
    }

    var listener: ActionItemClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    /** Shows the items of [data]; the bar is hidden when there are none. */
    fun setData(data: ActionItemsBarData?) {
        removeAllViews()
        data?.actionItemsData?.forEach { item ->
            val cell = TextView(context).apply {
                gravity = Gravity.CENTER
                text = item.title?.text
                setOnClickListener { listener?.onActionItemClicked(item) }
            }
            addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        visibility = if (childCount > 0) VISIBLE else GONE
    }
}
