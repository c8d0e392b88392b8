package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * A menu item in the expanded bottom sheet: large image, dietary tag, name, prices (the original
 * one in [priceText], the offer price in [discountText]) and description. The renderer binds
 * [menuItem].
 */
class MenuItemExpandedSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var menuItem: MenuItemDataWithImageExpandedBottomSheet? = null

    val imageView: ZRoundedImageView = itemView.findViewById(R.id.image_view)
    var tagView: ZImageTagView? = itemView.findViewById(R.id.veg_non_veg_icon)
    val nameText: ZTextView = itemView.findViewById(R.id.dish_name)
    val priceText: ZTextView = itemView.findViewById(R.id.dish_original_price)
    val discountText: ZTextView = itemView.findViewById(R.id.dish_final_price)
    val descText: ZTextView = itemView.findViewById(R.id.dish_desc)
}
