package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.zomato.zimageloader.ZImageLoader
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

/**
 * One ordered item row of the cart ([CartOrderItemData]). Taps on the item's image and on its
 * customisations go to [interaction] with the row's position.
 */
class CartOrderItemViewHolder(
    itemView: View,
    val interaction: Interaction? = null
) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onImageClick(orderItem: OrderItem, position: Int)

        /** [fromCustomisationText]: the tap was on the customisation text rather than the image. */
        fun onClickEditCustomizations(orderItem: OrderItem, position: Int, fromCustomisationText: Boolean)
    }

    /** The bound row; null before the first bind. */
    var currentData: CartOrderItemData? = null

    /** The row's position in the cart list. */
    fun getItemIndex(): Int = adapterPosition

    private val image: ImageView? = itemView.findViewById(R.id.image)
    private val title: TextView? = itemView.findViewById(R.id.title)
    private val customisation: TextView? = itemView.findViewById(R.id.subtitle)
    private val price: TextView? = itemView.findViewById(R.id.price)

    /**
     * Shows [data]'s item: quantity and name, the chosen customisations (a tap edits them), the
     * total and, when the item has one, its image (a tap opens it).
     */
    fun bind(data: CartOrderItemData) {
        currentData = data
        val orderItem = data.orderItem
        title?.text = "${orderItem.quantity} x ${orderItem.item_name.orEmpty()}"
        val customisations = orderItem.groups.flatMap { it.items.orEmpty() }
            .mapNotNull { it.item_name }
            .joinToString(", ")
        customisation?.text = customisations
        customisation?.visibility = if (data.shouldShowCustomized && customisations.isNotEmpty()) View.VISIBLE else View.GONE
        customisation?.setOnClickListener {
            interaction?.onClickEditCustomizations(orderItem, getItemIndex(), true)
        }
        price?.text = MenuCartUIHelper.formatAmount(orderItem.total_cost, data.currency.orEmpty(), data.currencySuffix)
        image?.visibility = if (data.showImage) View.VISIBLE else View.GONE
        if (data.showImage) image?.let { ZImageLoader.loadImage(orderItem.imageUrl, it) }
        image?.setOnClickListener { interaction?.onImageClick(orderItem, adapterPosition) }
    }
}
