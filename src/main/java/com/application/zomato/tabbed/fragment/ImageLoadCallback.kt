/*
 * Connects image loader results to the fragment's banner. A failure passes its exception to
 * onError, and a success reports the fragment's bannerImageView and the current heightRatio to
 * onSized.
 */
package com.application.zomato.tabbed.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.zimageloader.ZImageLoader
import kotlin.jvm.internal.Ref

class ImageLoadCallback(
    val onError: (Throwable?) -> Unit,
    val onSized: (View?, Float) -> Unit,
    val fragment: TabsFragment,
    val heightRatio: Ref.FloatRef
) : ZImageLoader.ImageLoadListener {

    override fun onLoadStarted() {
    }

    override fun onLoadFailed(exception: Exception?, loadSource: MutableList<Any?>?) {
        onError(exception)
    }

    override fun onLoadSuccess(view: ImageView?, bitmap: Bitmap?) {
        // heightRatio is read from the shared Ref when the load succeeds, so a value set after
        // construction is used. The loaded view and bitmap are ignored.
        onSized(fragment.bannerImageView, heightRatio.element)
    }
}
