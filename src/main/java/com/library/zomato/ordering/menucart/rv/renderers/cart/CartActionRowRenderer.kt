package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** What a plain cart row shows: texts, image, button, and the row's own action. */
data class CartRow(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val image: ImageData? = null,
    val button: ButtonData? = null,
    val clickAction: ActionItemData? = null
)

/** A cart list item shown as a plain row ([row]); each kind of cart row has its own class. */
interface CartActionRow : UniversalRvData {
    val row: CartRow
}

/**
 * Renders a kind of cart row ([D]) in the plain row layout. A tap on the row runs the row's action,
 * a tap on the button the button's (or else the row's), through [onAction]; [onRowBound] lets a
 * kind add its own taps.
 */
open class CartActionRowRenderer<D : CartActionRow>(
    type: Class<D>,
    private val onAction: ((ActionItemData?) -> Unit)?
) : UniversalViewRenderer<D, BaseRowViewHolder>(type) {

    override fun createViewHolder(parent: ViewGroup): BaseRowViewHolder =
        BaseRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menucart_rv_row, parent, false))

    override fun bindView(item: D, holder: BaseRowViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        val row = item.row
        holder.bindRow(row.title, row.subtitle, row.image, row.button)
        onAction?.let { action ->
            holder.itemView.setOnClickListener { action(row.clickAction) }
            holder.rowButton?.setOnClickListener { action(row.button?.clickAction ?: row.clickAction) }
        }
        onRowBound(item, holder)
    }

    open fun onRowBound(item: D, holder: BaseRowViewHolder) {}
}
