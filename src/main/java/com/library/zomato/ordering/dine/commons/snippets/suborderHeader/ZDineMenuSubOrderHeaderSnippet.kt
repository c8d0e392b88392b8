package com.library.zomato.ordering.dine.commons.snippets.suborderHeader

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The header of one sub-order of a dine cart: its title and subtitle and an arrow; a tap reports
 * the header with its state and then expands or collapses it.
 */
class ZDineMenuSubOrderHeaderSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onHeaderClicked(data: ZDineMenuSubOrderHeaderData, position: Int, isExpanded: Boolean)
    }

    var currentData: ZDineMenuSubOrderHeaderData? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val arrowView = ZIconFontTextView(context)

    init {
        orientation = HORIZONTAL
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        arrowView.text = context.getString(R.string.icon_font_chevron_down)
        addView(arrowView)
        setOnClickListener(ViewClickListener(this, 6))
    }

    fun setData(data: ZDineMenuSubOrderHeaderData?) {
        currentData = data
        titleView.setTextData(data?.title)
        subtitleView.setTextData(data?.subtitle)
        setExpandedState(data?.isExpanded == true, false)
    }

    /** Points the arrow up when [isExpanded]; [animate] turns it instead of setting it. */
    fun setExpandedState(isExpanded: Boolean, animate: Boolean) {
        val rotation = if (isExpanded) 180f else 0f
        if (animate) arrowView.animate().rotation(rotation).setDuration(200).start() else arrowView.rotation = rotation
        isSelected = isExpanded
    }
}
