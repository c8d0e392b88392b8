package com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder

/**
 * Renders the pay options header: its title over one check box per pickable entry. A change flips
 * the entry's isSelected and reports the header with its action.
 */
class ZDineCheckoutPayOptHeaderVR(private val interaction: Interaction?) :
    UniversalViewRenderer<ZDineCheckoutPayOptHeaderData, PlainSnippetViewHolder>(ZDineCheckoutPayOptHeaderData::class.java) {

    interface Interaction {
        fun onMultiSelectAction(actionItemData: ActionItemData?, userItemsData: ZDineCheckoutPayOptHeaderData?)
    }

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: ZDineCheckoutPayOptHeaderData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.bind(title = item.title)
        val container = holder.container
        // Check boxes of an earlier bind sit after the holder's own four views.
        while (container.childCount > 4) container.removeViewAt(4)
        item.userItems?.forEach { userItem ->
            val checkBox = CheckBox(container.context)
            checkBox.text = userItem.title?.text
            checkBox.isChecked = userItem.isSelected
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                userItem.isSelected = isChecked
                interaction?.onMultiSelectAction(item.clickAction, item)
            }
            container.addView(checkBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
