package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.application.zomato.R
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The nutrition block of a customisation sheet: a title ([R.id.title]) that expands or collapses
 * the block, the nutrient cards ([R.id.top_container]) and, below them, a title and tags
 * ([R.id.bottom_title], [R.id.tag_layout]). The renderer fills the views; this holder keeps the
 * expanded state on the bound [data] and tells [additionalInfoListener] when it changes.
 */
class NutritionalInfoViewHolder(itemView: View, val additionalInfoListener: AdditionalInfoListener?) :
    RecyclerView.ViewHolder(itemView) {

    /** Hears the block being expanded or collapsed; [position] is the block's snippet position. */
    interface AdditionalInfoListener {
        fun onExpansionChanged(position: Int?, isExpanded: Boolean)

        /** The same change, from a tap on the title. */
        fun onExpandToggled(position: Int?, isExpanded: Boolean) = onExpansionChanged(position, isExpanded)
    }

    /** The block as now bound. */
    var data: NutritionalInfoViewData? = null

    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val topContainerLayout: LinearLayout = itemView.findViewById(R.id.top_container)
    val bottomTitle: ZTextView = itemView.findViewById(R.id.bottom_title)
    val tagLayout: FlexboxLayout = itemView.findViewById(R.id.tag_layout)

    /** The gap (px) around each nutrient card. */
    val itemSpacing: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)

    /** The bound block, under the name the click handlers use. */
    val nutritionalInfoData: NutritionalInfoViewData?
        get() = data

    val interaction: AdditionalInfoListener?
        get() = additionalInfoListener

    init {
        titleView.setOnClickListener {
            val item = data ?: return@setOnClickListener
            item.currentlyExpanded = !item.currentlyExpanded
            additionalInfoListener?.onExpandToggled(item.nutritionSnippetPosition, item.currentlyExpanded)
            setExpanded(item.currentlyExpanded, true)
        }
    }

    /**
     * Shows the cards and tags when [expanded], hides them otherwise; [animate] fades them in.
     * An empty bottom list stays hidden either way.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean) {
        data?.currentlyExpanded = expanded
        val showBottom = expanded && !data?.bottomContainer?.items.isNullOrEmpty()
        topContainerLayout.visibility = if (expanded) View.VISIBLE else View.GONE
        bottomTitle.visibility = if (showBottom) View.VISIBLE else View.GONE
        tagLayout.visibility = if (showBottom) View.VISIBLE else View.GONE
        if (expanded && animate) {
            topContainerLayout.alpha = 0f
            topContainerLayout.animate().alpha(1f).setDuration(200L).start()
        }
    }

    fun updateExpandedState(expanded: Boolean, animate: Boolean) = setExpanded(expanded, animate)
}
