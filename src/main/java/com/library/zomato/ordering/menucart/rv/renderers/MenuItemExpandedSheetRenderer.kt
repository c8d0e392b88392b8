/*
 * Binds one menu item into the expanded bottom-sheet card. bindView first stores the item on the
 * holder as menuItem, and every later text, price and image step reads from that holder field, so
 * the assignment must stay first. It then sets a tag image from the first left image, the name,
 * the price block, the description and the main image. The price block switches between a plain
 * price and a struck-out price beside a discount price.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.newRestaurant.models.data.v14.AppUtils
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemExpandedSheetViewHolder
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.snippets.ZImageTagView

class MenuItemExpandedSheetRenderer :
    UniversalViewRenderer<MenuItemDataWithImageExpandedBottomSheet, MenuItemExpandedSheetViewHolder>(MenuItemDataWithImageExpandedBottomSheet::class.java) {
    override fun bindView(item: MenuItemDataWithImageExpandedBottomSheet, holder: MenuItemExpandedSheetViewHolder?) {
        val modifiedItem = item
        val modifiedHolder = holder
        super.bindView(modifiedItem, modifiedHolder)
        modifiedHolder?.apply {
            menuItem = modifiedItem
            // Null when leftImages is null or empty; the tag is then still bound, with a null
            // image.
            val tagData = modifiedItem.leftImages?.firstOrNull()?.tagData
            // Whether the tag shows depends only on the holder having a tag view, not on tagData;
            // the run branch runs only when tagView is null.
            tagView?.let {
                // One 16dp-resource value serves as both the width and the height of the tag
                // image.
                val dimen = AppUtils.resolveViewDimen(itemView, "itemView.context", R.dimen.dimen_16)
                ZImageTagView.bindDefaults(
                    it,
                    TagData(
                        image = tagData?.image
                    ),
                    dimen,
                    dimen,
                    8
                )
                tagView?.visibility = View.VISIBLE
            } ?: run { tagView?.visibility = View.GONE }
            nameText.applyMarkdownTextDefaults(
                ZTextData.create(
                    34,
                    text = TextData(menuItem?.name),
                    colorResId = R.color.black
                )
            )
            // Freebie minimum reached: the discount price shows in blue, and the regular price
            // turns grey with a strike-through.
            if (menuItem?.hasFreebieMovReached == true) {
                discountText.visibility = View.VISIBLE
                discountText.applyMarkdownTextDefaults(
                    ZTextData.create(
                        43,
                        text = TextData(menuItem?.discountPrice),
                        colorResId = R.color.sushi_blue_500
                    )
                )
                // The price is cut to whole units by toInt, so a price of 249.9 with currency text
                // ₹ shows as ₹249.
                priceText.applyMarkdownTextDefaults(
                    ZTextData.create(
                        13,
                        text = TextData("${menuItem?.currency}${menuItem?.price?.toInt()}"),
                        colorResId = R.color.sushi_grey_600
                    )
                )
                // OR-ed into the existing flags, so any other paint flags on this view are kept.
                priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                discountText.visibility = View.GONE
                priceText.applyMarkdownTextDefaults(
                    ZTextData.create(
                        13,
                        text = TextData("${menuItem?.currency}${menuItem?.price?.toInt()}"),
                        colorResId = R.color.black
                    )
                )
                // Clears only the strike-through bit. Holders are reused, so a row last bound in
                // the discounted state would otherwise keep the line.
                priceText.paintFlags = priceText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            descText.applyMarkdownTextDefaults(
                ZTextData.create(
                    22,
                    text = TextData(menuItem?.desc),
                    colorResId = R.color.sushi_grey_600
                )
            )
            // A null imageUrl passes null image data instead of an ImageData.
            imageView.loadImageOrHide(menuItem?.imageUrl?.let { url -> ImageData(url) }, null)
        }
    }

    override fun createViewHolder(parent: ViewGroup): MenuItemExpandedSheetViewHolder {
        val itemView = ViewInflater.inflate(
            parent,
            "parent",
            R.layout.layout_menu_item_with_image_expanded_bottom_sheet,
            parent,
            false
        )
        return MenuItemExpandedSheetViewHolder(itemView)
    }
}
