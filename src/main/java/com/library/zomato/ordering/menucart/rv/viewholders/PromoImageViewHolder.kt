package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.zomato.ui.atomiclib.data.image.ImageData

/** The image-only promo tile: the promo's images cycle as in [MenuPromoV3ViewHolder]. */
class PromoImageViewHolder(itemView: View, interaction: Interaction?) : MenuPromoV3ViewHolder(itemView, interaction) {

    fun setImage(image: ImageData?, position: Int) = loadImage(image, position)

    fun scheduleNextAnimation() = scheduleNextImage()
}
