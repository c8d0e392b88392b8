package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.Bitmap
import android.widget.ImageView
import com.application.zomato.R
import com.zomato.zimageloader.ZImageLoader

/** The interstitial card's image load: a failed load leaves the placeholder in the image. */
class MenuInterstitialImageCallback(private val holder: MenuInterstitialItemViewHolder) :
    ZImageLoader.ImageLoadCallback {

    override fun onSuccess(view: ImageView?, bitmap: Bitmap?) {
        holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onError(exception: Exception?, causes: List<*>?) {
        holder.image.setImageResource(R.drawable.img_placeholder)
    }
}
