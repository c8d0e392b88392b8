package com.library.zomato.ordering.menucart.rv.viewholders

import android.os.Handler
import android.os.Looper
import android.view.View
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * A promo tile of the menu whose image cycles through the promo's image container (one image every
 * [IMAGE_INTERVAL] ms; the container keeps the position and the play count). A tap hands the promo
 * to [interaction].
 */
open class MenuPromoV3ViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onPromoClicked(data: MenuPromoData)
    }

    var promoData: MenuPromoData? = null
    private val handler = Handler(Looper.getMainLooper())
    private val nextImageTask = Runnable { showNextImage() }

    init {
        itemView.setOnClickListener { promoData?.let { interaction?.onPromoClicked(it) } }
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = scheduleNextImage()
            override fun onViewDetachedFromWindow(v: View) = handler.removeCallbacks(nextImageTask)
        })
    }

    fun bind(item: MenuPromoData) {
        promoData = item
        bindRow(item.promo.titleData, item.promo.subtitleData)
        val container = item.promo.imageContainer
        val position = container?.animationCurrentImagePosition ?: 0
        loadImage(container?.images?.getOrNull(position), position)
        scheduleNextImage()
    }

    /** Shows [image] and records [position] as the container's current one. */
    fun loadImage(image: ImageData?, position: Int) {
        promoData?.promo?.imageContainer?.animationCurrentImagePosition = position
        rowImage?.setImageData(image)
    }

    /** Queues the next image while the promo has more than one. */
    fun scheduleNextImage() {
        handler.removeCallbacks(nextImageTask)
        if ((promoData?.promo?.imageContainer?.images?.size ?: 0) > 1) {
            handler.postDelayed(nextImageTask, IMAGE_INTERVAL)
        }
    }

    private fun showNextImage() {
        val container = promoData?.promo?.imageContainer ?: return
        container.animationPlayedCurrentCount = (container.animationPlayedCurrentCount ?: 0) + 1
        val images = container.images.orEmpty()
        val next = (container.animationCurrentImagePosition ?: -1) + 1
        if (next < images.size) loadImage(images[next], next) else loadImage(images.firstOrNull(), 0)
        scheduleNextImage()
    }

    companion object {
        const val IMAGE_INTERVAL = 2000L
    }
}
