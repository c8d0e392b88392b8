/*
 * Shows one cart dish per row from an inflated layout and turns stepper presses into quantity
 * callbacks that carry that dish's OrderItem. The holder wires the stepper once, in its init
 * block, and keeps the last bound item in data. bind overwrites data and refreshes the name, cost,
 * count and enabled state, so a recycled holder reports the dish it shows now. The renderer itself
 * only inflates the layout and forwards each bind.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A dish of the cart with a stepper ([CartOrderItemData]): name, cost and quantity; each step goes
 * to [interaction] with the dish.
 */
class CartOrderItemVR(private val interaction: Interaction?) :
    UniversalViewRenderer<CartOrderItemData, CartOrderItemVR.ViewHolder>(CartOrderItemData::class.java) {

    interface Interaction {
        fun onItemQuantityIncreased(item: OrderItem)
        fun onItemQuantityDecreased(item: OrderItem)
    }

    class ViewHolder(itemView: View, private val interaction: Interaction?) : RecyclerView.ViewHolder(itemView) {
        /**
         * The three fields are non-null, so cart_order_item_stepper must contain all three ids, or
         * building the holder fails.
         */
        val name: ZTextView = itemView.findViewById(R.id.cart_order_item_name)
        val price: ZTextView = itemView.findViewById(R.id.cart_order_item_price)
        val stepper: ZStepper = itemView.findViewById(R.id.cart_order_item_stepper)
        var data: CartOrderItemData? = null

        init {
            // Both callbacks read data when the button is pressed, so a press before the first
            // bind does nothing.
            stepper.setStepperInterface(object : ZStepper.StepperInterface {
                override fun onIncrement() {
                    data?.let { interaction?.onItemQuantityIncreased(it.orderItem) }
                }

                override fun onDecrement() {
                    data?.let { interaction?.onItemQuantityDecreased(it.orderItem) }
                }
            })
        }

        fun bind(item: CartOrderItemData) {
            data = item
            name.text = item.orderItem.item_name
            price.text = item.orderItem.display_cost
            stepper.setCount(item.orderItem.quantity)
            // isDisableStepper is nullable, and only true disables the stepper. For example, null
            // or false leaves it enabled.
            stepper.isEnabled = item.isDisableStepper != true
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_order_item_stepper, parent, false), interaction)

    override fun bindView(item: CartOrderItemData, holder: ViewHolder?) {
        // A null holder skips the bind, and no stepper state changes.
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
