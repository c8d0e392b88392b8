/*
 * Builds a TextListingData row in code as a vertical stack. The first part is a padded horizontal
 * line holding the title, the tag and the icon, and below it is a thin separator inset by the same
 * padding. The holder creates its views once. bindView fills them and sets the visibility of the
 * tag and separator on each bind. It wires a row tap to interaction.onListingClicked with the
 * bound item only when an interaction was given.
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
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.data.listing.TextListingData

/**
 * Renders a [TextListingData] row: its title, its tag and its icon at the end, with a thin
 * separator under the row when the item asks for one. A tap on the row goes to [interaction].
 */
class TextListingVR(
    private val interaction: Interaction? = null
) : UniversalViewRenderer<TextListingData, TextListingVR.ViewHolder>(TextListingData::class.java) {

    /** Told when a row is tapped. */
    interface Interaction {
        fun onListingClicked(data: TextListingData)
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val title = ZTextView(parent.context)
        val tag = ZTag(parent.context)
        val icon = ZIconFontTextView(parent.context)
        /**
         * The separator sits below the row in the outer vertical layout, so setting it to GONE
         * also removes its height.
         */
        val separator = View(parent.context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding, padding, padding, padding)
            // Width 0 with weight 1 gives the title the width that the wrap-content tag and icon
            // leave.
            row.addView(title, LinearLayout.LayoutParams(0, wrap, 1f))
            row.addView(tag, LinearLayout.LayoutParams(wrap, wrap).apply { marginStart = padding })
            row.addView(icon, LinearLayout.LayoutParams(wrap, wrap).apply { marginStart = padding })
            root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrap))
            separator.setBackgroundColor(parent.context.getColor(R.color.sushi_grey_200))
            // coerceAtLeast(1) keeps the line at least one pixel high even if the dimension comes
            // back as 0.
            root.addView(separator, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.resources.getDimensionPixelSize(R.dimen.dimen_point_five).coerceAtLeast(1)
            ).apply { marginStart = padding; marginEnd = padding })
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: TextListingData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.title.setTextData(ZTextData.create(23, item.title))
        holder.tag.setTagData(item.tag)
        // Visibility is set in both directions on every bind, because a recycled holder may have
        // hidden the tag for an earlier item.
        holder.tag.visibility = if (item.tag == null) View.GONE else View.VISIBLE
        holder.icon.setIconData(item.icon)
        // The separator is shown only when the item sets shouldShowSeparator and is removed from
        // layout otherwise.
        holder.separator.visibility = if (item.shouldShowSeparator) View.VISIBLE else View.GONE
        // setOnClickListener makes a view clickable even when given null, so isClickable is reset
        // after it for rows with no interaction.
        if (interaction == null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            // The lambda captures this bind's item, so a tap reports the item currently shown in
            // the holder.
            holder.itemView.setOnClickListener { interaction.onListingClicked(item) }
        }
    }
}
