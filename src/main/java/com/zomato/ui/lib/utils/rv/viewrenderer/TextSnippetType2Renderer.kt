/*
 * Lays out a TextSnippetType2Data item in code: a title, then a row with a left column (title over
 * subtitle) that takes the spare width, then a right column at its natural width, then one more
 * subtitle. The renderer hands its interactor to every holder it creates. The holder's bind fills
 * all six text views through ViewUtils.applyZTextDataDefaults and attaches a tap listener only
 * when the item carries an actionItemData.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data

/**
 * Renders [TextSnippetType2Data]: a title over a row with left title/subtitle and right
 * title/subtitle, and a subtitle under it. A tap on a row with a click action goes to [interactor].
 */
class TextSnippetType2Renderer(
    private val interactor: TextSnippetType2Interactor? = null
) : UniversalViewRenderer<TextSnippetType2Data, TextSnippetType2Renderer.ViewHolder>(TextSnippetType2Data::class.java) {

    /**
     * Receives the item's action when a row that has one is tapped; it is never called for rows
     * without an action.
     */
    interface TextSnippetType2Interactor {
        fun onTextSnippetType2Clicked(actionItemData: ActionItemData)
    }

    /**
     * The interactor is fixed when the holder is built, so every holder keeps the one the renderer
     * was constructed with.
     */
    class ViewHolder(parent: ViewGroup, private val interactor: TextSnippetType2Interactor?) :
        RecyclerView.ViewHolder(LinearLayout(parent.context)) {

        private val title = ZTextView(parent.context)
        private val leftTitle = ZTextView(parent.context)
        private val leftSubtitle = ZTextView(parent.context)
        private val rightTitle = ZTextView(parent.context)
        private val rightSubtitle = ZTextView(parent.context)
        private val subtitle1 = ZTextView(parent.context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            root.setPadding(padding, padding, padding, padding)
            val row = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
            val left = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            val right = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            left.addView(leftTitle)
            left.addView(leftSubtitle)
            right.addView(rightTitle)
            right.addView(rightSubtitle)
            // The left column gets width 0 and weight 1, so it fills the space the right column
            // leaves and pushes the right texts to the end.
            row.addView(left, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(right)
            // The order of addView sets the vertical order: title, then the two-column row, then
            // subtitle1.
            root.addView(title)
            root.addView(row)
            root.addView(subtitle1)
        }

        fun bind(item: TextSnippetType2Data) {
            // Every view gets its text on each bind, null included, so a recycled holder never
            // skips a view that the previous item filled.
            ViewUtils.applyZTextDataDefaults(title, ZTextData.create(type = 24, textData = item.titleData))
            ViewUtils.applyZTextDataDefaults(leftTitle, ZTextData.create(type = 23, textData = item.leftTitle))
            ViewUtils.applyZTextDataDefaults(leftSubtitle, ZTextData.create(type = 13, textData = item.leftSubtitle))
            ViewUtils.applyZTextDataDefaults(rightTitle, ZTextData.create(type = 23, textData = item.rightTitle))
            ViewUtils.applyZTextDataDefaults(rightSubtitle, ZTextData.create(type = 13, textData = item.rightSubtitle))
            ViewUtils.applyZTextDataDefaults(subtitle1, ZTextData.create(type = 13, textData = item.subtitle1))
            itemView.isClickable = item.actionItemData != null
            // The tap lambda reads item.actionItemData again; it is non-null there because only
            // this branch attaches the lambda.
            if (item.actionItemData == null) itemView.setOnClickListener(null) else itemView.setOnClickListener {
                // With no interactor, the tap does nothing.
                interactor?.onTextSnippetType2Clicked(item.actionItemData)
            }
        }
    }

    /**
     * The renderer's interactor is passed to each new holder, so all holders share it.
     */
    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent, interactor)

    override fun bindView(item: TextSnippetType2Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
