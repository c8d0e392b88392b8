package com.zomato.ui.atomiclib.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zomato.zimageloader.ZImageLoader

/**
 * Hears how a bitmap load into [imageView] ended and tells [downloadListener] when it also listens
 * for image loads (a ZImageLoader.ImageLoadListener). Glide still sets the bitmap on the view.
 */
class GlideBitmapListener(
    private val downloadListener: ZImageLoader.DownloadListener?,
    private val imageView: ImageView
) : RequestListener<Bitmap> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        (downloadListener as? ZImageLoader.ImageLoadListener)?.onLoadFailed(e, e?.rootCauses)
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        (downloadListener as? ZImageLoader.ImageLoadListener)?.onLoadSuccess(imageView, resource)
        return false
    }
}
