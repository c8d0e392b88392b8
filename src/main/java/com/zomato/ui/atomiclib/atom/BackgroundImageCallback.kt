package com.zomato.ui.atomiclib.atom

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference

/**
 * Hears the load of a [ZUKButton]'s background image: the image view shows when the image came
 * and hides when it failed. Only a weak reference to the view is kept.
 */
class BackgroundImageCallback(imageView: ImageView) : ZImageLoader.ImageLoadListener {

    private val imageViewRef = WeakReference(imageView)

    override fun onLoadFailed(exception: Exception?, causes: MutableList<Any?>?) {
        imageViewRef.get()?.visibility = View.GONE
    }

    override fun onLoadSuccess(view: ImageView?, bitmap: Bitmap?) {
        imageViewRef.get()?.visibility = View.VISIBLE
    }
}
