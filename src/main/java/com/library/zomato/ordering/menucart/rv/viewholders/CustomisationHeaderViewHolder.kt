package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The header of the customisation sheet ([MenuCustomisationHeaderData]): the item's title and a
 * description that a "more/less" button opens and closes; [interaction] hears of each toggle.
 */
class CustomisationHeaderViewHolder(itemView: View, val interaction: Interaction) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onAdditionalDataToggled(expanded: Boolean)
    }

    var data: MenuCustomisationHeaderData? = null

    fun bind(item: MenuCustomisationHeaderData) {
        data = item
        bindRow(TextData(item.title), TextData(item.subtitle1))
        rowButton?.let { button ->
            updateExpandButton(item, button)
            button.setOnClickListener {
                item.isAdditionalDataExpanded = !item.isAdditionalDataExpanded
                updateExpandButton(item, button)
                updateAdditionalDataVisibility(item, true)
                interaction.onAdditionalDataToggled(item.isAdditionalDataExpanded)
            }
        }
        updateAdditionalDataVisibility(item, false)
    }

    /** The button reads "less" while the description is open, "more" while it is closed. */
    fun updateExpandButton(item: MenuCustomisationHeaderData, button: ZButton) {
        button.visibility = if (item.subtitle1.isNullOrEmpty()) View.GONE else View.VISIBLE
        button.text = if (item.isAdditionalDataExpanded) "less" else "more"
    }

    /** Shows or hides the description; [animate] fades it in. */
    fun updateAdditionalDataVisibility(item: MenuCustomisationHeaderData, animate: Boolean) {
        val subtitle = rowSubtitle ?: return
        if (item.isAdditionalDataExpanded && !item.subtitle1.isNullOrEmpty()) {
            subtitle.visibility = View.VISIBLE
            if (animate) {
                subtitle.alpha = 0f
                subtitle.animate().alpha(1f).start()
            }
        } else {
            subtitle.visibility = View.GONE
        }
    }
}
