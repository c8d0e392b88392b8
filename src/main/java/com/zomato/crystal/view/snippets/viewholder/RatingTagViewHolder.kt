package com.zomato.crystal.view.snippets.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.newpromos.view.viewrender.ClickDispatchListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData

/**
 * One tag under a rating (for example "Late delivery"): a tap toggles it, tells [interaction] the
 * selection changed, and redraws the tag as selected or not.
 */
class RatingTagViewHolder(
    parent: ViewGroup,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(ZTextView(parent.context)) {

    /** Told whenever a tag is selected or unselected. */
    interface Interaction {
        fun onTagSelectionChanged()
    }

    private val tagView = itemView as ZTextView

    /** The rating the tag was last tapped under; 0 before any tap. */
    var rating: Int = 0
        private set

    fun bind(data: RatingTagData) {
        tagView.setTextData(ZTextData.create(type = 13, textData = data.title))
        tagView.isSelected = data.isSelected
        tagView.setOnClickListener(ClickDispatchListener(data, 16, this))
    }

    /** Shows the tag tapped under [rating] as [isSelected]. */
    fun onTagClicked(rating: Int, isSelected: Boolean) {
        this.rating = rating
        tagView.isSelected = isSelected
    }
}
