/*
 * Builds a TextTagItemData row in code as one padded horizontal line: icon, then a title filling
 * the free width, then rating and tag. The holder creates its views once. bindView fills each view
 * from the item on every bind and hides the tag when the item has none. It wires a row tap to
 * interaction.onTagClicked only when an interaction was given.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.data.listing.TextTagItemData

/**
 * Renders a [TextTagItemData] row: its icon, its title, its rating (at the item's rating size)
 * and its tag, side by side. A tap on the row goes to [interaction].
 */
class TextTagItemVR(
    private val interaction: Interaction? = null
) : UniversalViewRenderer<TextTagItemData, TextTagItemVR.ViewHolder>(TextTagItemData::class.java) {

    /** Told when a row is tapped. */
    interface Interaction {
        fun onTagClicked(data: TextTagItemData)
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val icon = ZIconFontTextView(parent.context)
        val title = ZTextView(parent.context)
        val rating = RatingSnippetItem(parent.context)
        val tag = ZTag(parent.context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.HORIZONTAL
            root.gravity = Gravity.CENTER_VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            root.setPadding(padding, padding, padding, padding)
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            // The icon is spaced from the title by a trailing margin, while rating and tag get
            // leading margins, so exactly one padding separates each neighbouring pair.
            root.addView(icon, LinearLayout.LayoutParams(wrap, wrap).apply { marginEnd = padding })
            // Width 0 and weight 1 give the title the width that the three wrap-content views
            // leave.
            root.addView(title, LinearLayout.LayoutParams(0, wrap, 1f))
            root.addView(rating, LinearLayout.LayoutParams(wrap, wrap).apply { marginStart = padding })
            root.addView(tag, LinearLayout.LayoutParams(wrap, wrap).apply { marginStart = padding })
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: TextTagItemData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.icon.setIconData(item.iconData)
        holder.title.setTextData(ZTextData.create(23, item.title))
        // The rating is bound with the item's own ratingSize as well as its data, so different
        // rows can show ratings at different sizes.
        holder.rating.bindRatingData(item.ratingSize, item.ratingSnippetData)
        holder.tag.setTagData(item.tag)
        // Visibility is set in both directions because holders are reused across items with and
        // without a tag.
        holder.tag.visibility = if (item.tag == null) View.GONE else View.VISIBLE
        // setOnClickListener marks a view clickable even when given null, so isClickable is
        // cleared after it for rows with no interaction.
        if (interaction == null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            // The lambda captures this bind's item, so a tap reports the item currently shown.
            holder.itemView.setOnClickListener { interaction.onTagClicked(item) }
        }
    }
}
