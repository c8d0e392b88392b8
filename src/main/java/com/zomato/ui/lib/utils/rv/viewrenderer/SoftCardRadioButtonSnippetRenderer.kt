/*
 * Shows ZRadioButtonData rows as radio buttons on a padded grey card and keeps one choice per
 * radio group among the rows on screen. Each holder remembers the item it last bound in data. The
 * click handler walks the RecyclerView's attached children, finds other holders of this type and
 * clears those whose item shares the clicked item's radioGroupID.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders [ZRadioButtonData] rows as a radio button on a soft card. Picking it marks the row
 * selected; the other rows of its radio group on screen are cleared.
 */
class SoftCardRadioButtonSnippetRenderer :
    UniversalViewRenderer<ZRadioButtonData, SoftCardRadioButtonSnippetRenderer.ViewHolder>(ZRadioButtonData::class.java) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
        val radioButton = ZRadioButton(parent.context)
        /**
         * Item last bound to this holder; other rows' click handlers read it to learn which group
         * this row belongs to.
         */
        var data: ZRadioButtonData? = null

        init {
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            itemView.setPadding(padding, padding, padding, padding)
            itemView.setBackgroundResource(R.color.sushi_grey_050)
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            (itemView as FrameLayout).addView(radioButton, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: ZRadioButtonData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.data = item
        holder.radioButton.text = item.titleData?.text
        holder.radioButton.isChecked = item.isSelected
        holder.radioButton.setOnClickListener {
            item.isSelected = true
            // Only rows attached as children are visited, so items scrolled off screen keep their
            // isSelected flags. If the item view is not a direct child of a RecyclerView, the
            // handler stops after marking this item.
            val list = holder.itemView.parent as? RecyclerView ?: return@setOnClickListener
            for (i in 0 until list.childCount) {
                val other = list.getChildViewHolder(list.getChildAt(i)) as? ViewHolder ?: continue
                val otherData = other.data
                // Skips the clicked row itself and rows of other groups. Two items that both have
                // a null radioGroupID count as the same group, since null equals null in this
                // check.
                if (other === holder || otherData?.radioGroupID != item.radioGroupID) continue
                otherData?.isSelected = false
                other.radioButton.isChecked = false
            }
        }
    }
}
