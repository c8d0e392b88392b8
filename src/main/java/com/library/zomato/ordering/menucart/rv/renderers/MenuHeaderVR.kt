/*
 * Shows a menu section header in the shared plain-row layout. The title is wrapped in a new
 * TextData, no image is passed, and the right button's click action goes to the communicator.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartCommunicator
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A menu section header ([MenuHeaderData]): title, subtitle and right button; the button's action
 * goes to [communicator].
 */
class MenuHeaderVR(private val communicator: MenuCartCommunicator) :
    UniversalViewRenderer<MenuHeaderData, BaseRowViewHolder>(MenuHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseRowViewHolder =
        BaseRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menucart_rv_row, parent, false))

    override fun bindView(item: MenuHeaderData, holder: BaseRowViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.bindRow(TextData(item.title), item.subtitle, null, item.rightButton)
        // The action is read from the item captured at bind time. A button with no click action
        // does nothing when tapped, and if there is no rowButton no listener is set.
        holder.rowButton?.setOnClickListener {
            item.rightButton?.clickAction?.let { communicator.resolveActionItem(it) }
        }
    }
}
