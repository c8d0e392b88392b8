/*
 * Shows a recommended dish card. Its views are looked up once, the bound item is kept in
 * recommendedItem, and stepper taps go through RecommendedDishStepperListener, which reads that
 * field. Taps on the card or its image report an image click, and becoming visible reports the
 * item as viewed.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemDataV2
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware

class RecommendedDishViewHolder(itemView: View, val listener: RecommendedDishListener) :
    RecyclerView.ViewHolder(itemView), ScrollStateAware {

    val originalPriceText = itemView.findViewById<ZTextView>(R.id.recommended_dish_original_price)
    val finalUnitPriceText = itemView.findViewById<ZTextView>(R.id.recommended_dish_final_unit_price)
    val customizableText = itemView.findViewById<ZTextView>(R.id.customizable_text)
    var dishNameText: ZTextView? = itemView.findViewById(R.id.dish_name)
    var dishSubResText: ZTextView? = itemView.findViewById(R.id.dish_sub_res)
    var imageView: ImageView? = itemView.findViewById(R.id.image_view)
    var stepper: ZStepper? = itemView.findViewById(R.id.dish_stepper)

    var vegNonVegIcon: ImageView? = itemView.findViewById(R.id.veg_non_veg_icon)

    /**
     * While this is null, image clicks, add and remove taps, and visibility events report nothing.
     */
    var recommendedItem: MenuRecommendedItemDataV2? = null

    init {
        ViewUtils2.applyStrokedBackgroundDefaults(
            itemView,
            ContextCompat.getColor(itemView.context, R.color.sushi_white),
            ResourceHelper.getDimension(R.dimen.sushi_spacing_macro),
            ContextCompat.getColor(itemView.context, R.color.sushi_grey_200),
            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_point_seven)
        )
        // Clips children to the view's outline, so content follows the shape the stroked
        // background gives the card.
        itemView.clipToOutline = true
        // Adds strike-through to the original price while keeping its existing paint flags.
        originalPriceText.paintFlags = originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        stepper?.setStepperInterface(RecommendedDishStepperListener(this))

        // Routes card taps to the image's click handler, so both report the same image click.
        itemView.setOnClickListener {
            imageView?.performClick()
        }

        imageView?.setOnClickListener {
            recommendedItem?.let {
                // Reports the click with item position 0 and false for the add-button flag.
                listener.onMenuItemImageClicked(
                    it,
                    0,
                    false
                )
            }
        }
    }

    interface RecommendedDishListener : MenuItemListener.MenuItemImageListener {
        fun onDishVisible(
            resId: String,
            resName: String,
            dishId: String,
            dishName: String,
            data: MenuItemData
        )
    }

    override fun onViewVisible() {
        recommendedItem?.let {
            listener.onItemViewed(it)
        }
    }

    override fun onViewHidden() {

    }
}
