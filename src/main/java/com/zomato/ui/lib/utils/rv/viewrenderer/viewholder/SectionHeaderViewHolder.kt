/*
 * Builds a vertical header row in code and binds a SectionHeaderVR.Data into it. The constructor
 * creates the three views, stacks them top to bottom and wires the button tap once. bind only
 * stores the item and restyles the views, so a tap always reports the item bound last.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Section header row: title, subtitle and a button, stacked. A tap on the button is reported to
 * [listener] with the bound item.
 */
class SectionHeaderViewHolder(
    parent: ViewGroup,
    val listener: SectionHeaderListener?
) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {

    /** Told when the header's button is tapped. */
    interface SectionHeaderListener {
        fun onBottomButtonClicked(data: SectionHeaderVR.Data?)
    }

    private val titleView = ZTextView(parent.context)
    private val subtitleView = ZTextView(parent.context)
    private val button = ZButton(parent.context)
    /**
     * Read by the click listener when the button is tapped, so a recycled holder needs no new
     * listener on rebind; it is null until the first bind.
     */
    private var item: SectionHeaderVR.Data? = null

    init {
        val root = itemView as LinearLayout
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // One dimension serves as the padding on all four sides and as the gap above the button.
        val sidePadding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        root.setPadding(sidePadding, sidePadding, sidePadding, sidePadding)
        root.addView(titleView)
        root.addView(subtitleView)
        root.addView(button, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = sidePadding })
        button.setOnClickListener { listener?.onBottomButtonClicked(item) }
    }

    fun bind(data: SectionHeaderVR.Data) {
        item = data
        // The text types come from the fixed constants below, not from the data; only the texts
        // and their styling come from the bound item.
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = TITLE_TYPE, textData = data.data.titleData))
        ViewUtils.applyZTextDataDefaults(subtitleView, ZTextData.create(type = SUBTITLE_TYPE, textData = data.data.subtitleData))
        button.setButtonData(data.data.buttonData)
    }

    private companion object {
        const val TITLE_TYPE = 35
        const val SUBTITLE_TYPE = 13
    }
}
