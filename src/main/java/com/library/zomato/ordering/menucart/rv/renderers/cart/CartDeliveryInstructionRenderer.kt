/*
 * Builds one full-width, wrap-height delivery instruction view for each holder and wires both of
 * its taps, on the card and on its actions, to the optional interaction. Binding only pushes the
 * item into that view. Both taps read the view's own data at the moment of the tap, so a recycled
 * holder reports the card it was last given.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionInteraction
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView

/**
 * Renders the cart's delivery instructions card ([CartDeliveryInstructionData]); a tap on the card
 * and on its actions go to [interaction].
 */
class CartDeliveryInstructionRenderer(private val interaction: CartDeliveryInstructionInteraction?) :
    UniversalViewRenderer<CartDeliveryInstructionData, CartDeliveryInstructionRenderer.ViewHolder>(
        CartDeliveryInstructionData::class.java
    ) {

    /**
     * The holder keeps the view typed, so bindView can call setData on it without a cast.
     */
    class ViewHolder(val instructionView: CartDeliveryInstructionView) : RecyclerView.ViewHolder(instructionView)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = CartDeliveryInstructionView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The listener is set once, when the view is created. Because interaction is nullable,
            // every call goes through ?. and is dropped when no interaction was given.
            listener = object : CartDeliveryInstructionView.Listener {
                override fun onInstructionActionClicked(data: CartDeliveryInstructionData, clickAction: ActionItemData?) {
                    interaction?.onDeliveryInstructionActionClicked(data, clickAction)
                }
            }
        }
        /**
         * view.data is read when the tap happens, so a tap while it is still null is ignored
         * rather than reported.
         */
        view.setOnClickListener { view.data?.let { interaction?.onDeliveryInstructionClicked(it) } }
        return ViewHolder(view)
    }

    override fun bindView(item: CartDeliveryInstructionData, holder: ViewHolder?) {
        // A null holder skips the bind, and the view keeps whatever it last showed.
        super.bindView(item, holder)
        holder?.instructionView?.setData(item)
    }
}
