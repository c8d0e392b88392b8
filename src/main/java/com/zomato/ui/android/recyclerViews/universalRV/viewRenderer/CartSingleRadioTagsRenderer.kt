package com.zomato.ui.android.recyclerViews.universalRV.viewRenderer

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.recyclerViews.universalRV.models.CartSingleRadioTagsData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders [CartSingleRadioTagsData] as a title over a row of tags of which one can be picked. */
class CartSingleRadioTagsRenderer :
    UniversalViewRenderer<CartSingleRadioTagsData, CartSingleRadioTagsRenderer.ViewHolder>(CartSingleRadioTagsData::class.java) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val title = ZTextView(parent.context)
        val group = RadioGroup(parent.context).apply { orientation = RadioGroup.HORIZONTAL }

        init {
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
                addView(title)
                addView(group)
            }
        }
    }

    override fun shouldAddScaleAnimation(): Boolean = false

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent)

    override fun bindView(item: CartSingleRadioTagsData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.title.setTextData(item.title)
        holder.group.setOnCheckedChangeListener(null)
        holder.group.clearCheck()
        holder.group.removeAllViews()
        item.tags.orEmpty().forEachIndexed { index, tag ->
            holder.group.addView(RadioButton(holder.itemView.context).apply {
                id = index + 1
                text = tag.text
                isChecked = index == item.selectedPosition
            })
        }
        holder.group.setOnCheckedChangeListener { _, checkedId -> item.selectedPosition = checkedId - 1 }
    }
}
