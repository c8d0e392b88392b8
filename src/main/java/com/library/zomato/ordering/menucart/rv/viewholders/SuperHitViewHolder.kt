package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemData
import com.zomato.zimageloader.ZImageLoader

/**
 * One dish card of the superhit carousel ([SuperHitMenuItemData]): the dish's image and name. A
 * tap on the card opens the dish, a tap on its image opens the image; both go to [interaction].
 */
class SuperHitViewHolder(
    itemView: View,
    val interaction: MenuItemListener.MenuItemImageListener
) : RecyclerView.ViewHolder(itemView) {

    /** The dish last bound; null before the first bind. */
    var itemData: SuperHitMenuItemData? = null

    /** Same as [itemData]. */
    val menuItemData: SuperHitMenuItemData?
        get() = itemData

    /** Same as [interaction]. */
    val listener: MenuItemListener.MenuItemImageListener
        get() = interaction

    private val image: ImageView? = itemView.findViewById(R.id.image)
    private val title: TextView? = itemView.findViewById(R.id.title)

    init {
        // The card always reports position 0: the carousel is one row of the menu.
        itemView.setOnClickListener { itemData?.let { interaction.onMenuItemClicked(it, 0) } }
        image?.setOnClickListener { itemData?.let { interaction.onMenuItemImageClicked(it, 0, true) } }
    }

    fun bind(data: SuperHitMenuItemData) {
        itemData = data
        title?.text = data.name
        image?.let { ZImageLoader.loadImage(data.imageUrl, it) }
    }
}
