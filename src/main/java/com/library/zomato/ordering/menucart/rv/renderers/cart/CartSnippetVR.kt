/*
 * Renders a generic cart snippet in the shared menucart_rv_row layout and routes both of its taps
 * into the one onCartSnippetClicked callback. The two taps differ only in which action they pass.
 * bindView fills the row and then sets both click listeners again on every bind, so a recycled
 * holder always acts on the item it shows now.
 */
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

/**
 * A section snippet of a cart ([Data]): image, title, subtitle and button; a tap on the row runs
 * its action, a tap on the button the button's, through [interaction].
 */
class CartSnippetVR(private val interaction: Interaction?) :
    UniversalViewRenderer<CartSnippetVR.Data, BaseRowViewHolder>(Data::class.java) {

    interface Interaction {
        fun onCartSnippetClicked(actionItemData: ActionItemData?)
    }

    /**
     * Every field is optional. A bare Data() gives a row whose title, subtitle, image and button
     * are all passed as null, and whose tap reports a null action.
     */
    data class Data(
        val title: TextData? = null,
        val subtitle: TextData? = null,
        val image: ImageData? = null,
        val button: ButtonData? = null,
        val clickAction: ActionItemData? = null
    ) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): BaseRowViewHolder =
        BaseRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menucart_rv_row, parent, false))

    override fun bindView(item: Data, holder: BaseRowViewHolder?) {
        super.bindView(item, holder)
        // With a null holder, nothing is bound and no listeners are set.
        holder ?: return
        holder.bindRow(item.title, item.subtitle, item.image, item.button)
        holder.itemView.setOnClickListener { interaction?.onCartSnippetClicked(item.clickAction) }
        // The button tap passes the button's own clickAction, not Data.clickAction. When button is
        // null the callback gets null, and when the layout has no button no listener is set.
        holder.rowButton?.setOnClickListener { interaction?.onCartSnippetClicked(item.button?.clickAction) }
    }
}
