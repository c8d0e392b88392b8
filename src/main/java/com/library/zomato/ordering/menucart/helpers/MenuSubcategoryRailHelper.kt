package com.library.zomato.ordering.menucart.helpers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * Shows the subcategory rail of the menu in [railView] (a horizontal list, or a view holding one with
 * the id recyclerView). [bind] fills it with the subcategories of the category in view; a tap on an
 * item selects it and tells [viewModel], which scrolls the menu to that subcategory. [anchorView] is
 * the cart anchor the rail sits above. With a null rail view the helper does nothing.
 */
class MenuSubcategoryRailHelper(
    val railView: View?,
    val anchorView: View?,
    val viewModel: MenuPageViewModel?
) {
    private val recyclerView: RecyclerView? =
        railView as? RecyclerView ?: railView?.findViewById(R.id.recyclerView)

    val adapter = UniversalAdapter(listOf(RailItemRenderer(this)))

    private var railData: MenuSubcategoryRailData? = null

    init {
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        railView?.visibility = View.GONE
    }

    /** Shows [data]'s items and scrolls to the selected one; null or no items hide the rail. */
    fun bind(data: MenuSubcategoryRailData?) {
        railData = data
        val items = data?.items
        if (items.isNullOrEmpty()) {
            adapter.setItems(ArrayList<MenuSubcategoryRailItemData>())
            railView?.visibility = View.GONE
            return
        }
        adapter.setItems(ArrayList(items))
        railView?.visibility = View.VISIBLE
        val selected = items.indexOfFirst { it.isSelected }
        if (selected >= 0) scrollToItem(selected, false)
    }

    /** Clears the rail and shows [data] instead; null leaves it hidden (e.g. while searching). */
    fun reset(data: MenuSubcategoryRailData?) {
        railData = null
        adapter.setItems(ArrayList<MenuSubcategoryRailItemData>())
        railView?.visibility = View.GONE
        if (data != null) bind(data)
    }

    /** Brings the item at [index] into view, animated when [smooth]. */
    fun scrollToItem(index: Int, smooth: Boolean) {
        val rv = recyclerView ?: return
        if (index < 0 || index >= adapter.itemCount) return
        if (smooth) rv.smoothScrollToPosition(index) else rv.scrollToPosition(index)
    }

    /** Selects [item] alone and tells the view model which subcategory was picked. */
    fun onItemClicked(item: MenuSubcategoryRailItemData) {
        adapter.items.forEachIndexed { index, data ->
            val railItem = data as? MenuSubcategoryRailItemData ?: return@forEachIndexed
            val selected = railItem.zMenuCategory.id == item.zMenuCategory.id
            if (railItem.isSelected != selected) {
                railItem.isSelected = selected
                adapter.notifyItemChanged(index, MenuSubcategoryRailItemData.Payload(selected))
            }
        }
        viewModel?.onSubcategoryRailClicked(MenuSubcategoryRailData(listOf(item), railData?.headerId))
    }

    /** One subcategory of the rail: its name, in the selected or unselected colour. */
    private class RailItemRenderer(private val helper: MenuSubcategoryRailHelper) :
        UniversalViewRenderer<MenuSubcategoryRailItemData, RailItemRenderer.ViewHolder>(
            MenuSubcategoryRailItemData::class.java
        ) {

        class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun createViewHolder(parent: ViewGroup): ViewHolder {
            val textView = TextView(parent.context)
            val padding = parent.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            textView.setPadding(padding, padding, padding, padding)
            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return ViewHolder(textView)
        }

        override fun bindView(item: MenuSubcategoryRailItemData, holder: ViewHolder?) {
            super.bindView(item, holder)
            holder ?: return
            setTextData(holder.textView, item.title)
            applySelection(holder, item.isSelected)
            holder.textView.setOnClickListener { helper.onItemClicked(item) }
        }

        override fun rebindView(item: MenuSubcategoryRailItemData, holder: ViewHolder?, payloads: List<Any>) {
            val payload = payloads.lastOrNull { it is MenuSubcategoryRailItemData.Payload }
                as? MenuSubcategoryRailItemData.Payload
            if (payload == null || holder == null) {
                super.rebindView(item, holder, payloads)
                return
            }
            applySelection(holder, payload.isSelected)
        }

        private fun applySelection(holder: ViewHolder, selected: Boolean) {
            val colorRes = if (selected) {
                MenuSubcategoryRailItemData.SELECTED_TEXT_COLOR_RES
            } else {
                MenuSubcategoryRailItemData.UNSELECTED_TEXT_COLOR_RES
            }
            holder.textView.setTextColor(holder.textView.context.resources.getColor(colorRes))
        }
    }
}
