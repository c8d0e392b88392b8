package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuInterstitialItemData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * A dish card of the menu interstitial: image with a tag pill, dietary and tertiary tags, name,
 * description, price, a text tag and the stepper. The renderer binds [data]; taps go to
 * [listener].
 */
class MenuInterstitialItemViewHolder(
    itemView: View,
    val listener: MenuRecommendedItemViewHolder.DishVisibleListener?
) : RecyclerView.ViewHolder(itemView) {

    var data: MenuInterstitialItemData? = null

    val image: ZRoundedImageView = itemView.findViewById(R.id.image_view)
    val tagView: ZTag? = itemView.findViewById(R.id.interstitial_image_tag)
    val tagImage: ZImageTagView? = itemView.findViewById(R.id.veg_non_veg_icon)
    val tertiaryTagView: ZImageTagView? = itemView.findViewById(R.id.tertiary_pill_tag)
    val nameText: ZTextView = itemView.findViewById(R.id.dish_name)
    val descriptionText: ZTextView = itemView.findViewById(R.id.dish_desc)
    val tagsView: ZTag? = itemView.findViewById(R.id.interstitial_text_tag)
    val priceText: ZTextView = itemView.findViewById(R.id.dish_final_price)
    val stepper: ZStepper = itemView.findViewById(R.id.dish_stepper)

    /** Corner radius of the card's outline. */
    val cornerRadius: Float = ResourceHelper.getDimension(R.dimen.sushi_spacing_base)

    /** Corner radius of the card's white background. */
    val borderWidth: Float = ResourceHelper.getDimension(R.dimen.sushi_spacing_base)

    /** The bound item, under the name the click dispatcher reads. */
    val itemData: MenuInterstitialItemData?
        get() = data

    /** Where the card's taps go. */
    val interaction: MenuRecommendedItemViewHolder.DishVisibleListener?
        get() = listener

    init {
        itemView.setOnClickListener {
            data?.let { listener?.onMenuItemClicked(it, getItemPosition()) }
        }
        stepper.setStepperInterface(object : ZStepper.StepperListener {
            override fun onIncrement() {
                data?.let { listener?.addItem(it, null, getItemPosition(), it.sourceForDishModification) }
            }

            override fun onDecrement() {
                data?.let { listener?.removeItem(it, getItemPosition(), it.sourceForDishModification) }
            }

            override fun onLimitReached() {
                listener?.onMaxQuantityReached(data?.id)
            }
        })
    }

    fun getItemPosition(): Int = adapterPosition

    fun bindingPosition(): Int = bindingAdapterPosition
}
