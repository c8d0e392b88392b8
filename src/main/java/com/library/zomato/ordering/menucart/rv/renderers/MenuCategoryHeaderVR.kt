/*
 * Shows a menu category header in the shared plain-row layout, with the item count folded into the
 * title text. A tap reports the category id to the communicator. Holders keep no state of their
 * own, and every bind replaces the click listener.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartCommunicator
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A category header of the menu list ([MenuCategoryHeaderData]): the name with its item count and
 * the subtitle; a tap selects the category through [communicator].
 */
class MenuCategoryHeaderVR(private val communicator: MenuCartCommunicator) :
    UniversalViewRenderer<MenuCategoryHeaderData, BaseRowViewHolder>(MenuCategoryHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseRowViewHolder =
        BaseRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menucart_rv_row, parent, false))

    override fun bindView(item: MenuCategoryHeaderData, holder: BaseRowViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // A count of 5 appends " (5)", so "Pizzas" reads "Pizzas (5)". A null, zero or negative
        // count adds nothing, and a null name leaves only the count.
        val count = item.itemCount?.takeIf { it > 0 }?.let { " ($it)" }.orEmpty()
        holder.bindRow(TextData(item.name.orEmpty() + count), item.subtitle)
        holder.itemView.setOnClickListener { communicator.onCategorySelected(item.id) }
    }
}
