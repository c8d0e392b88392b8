/*
 * Image-load listener that shows the banner dialog from GoldWebViewFragment.buildBannerDialog once
 * the image request ends. On failure the dialog is shown anyway. On success it is shown only if a
 * bitmap arrived.
 */
package com.application.zomato.red.webview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.dialogs.DialogData
import com.zomato.zimageloader.ZImageLoader

class GoldImageLoadCallback(
    val fragment: GoldWebViewFragment,
    val dialogTitle: String,
    val dialogData: DialogData
) : ZImageLoader.ImageLoadListener {
    /**
     * The exception and list are ignored. If the builder returns null, the safe call simply shows
     * nothing.
     */
    override fun onLoadFailed(exception: Exception?, list: MutableList<Any?>?) {
        (GoldWebViewFragment.buildBannerDialog(fragment, dialogTitle, dialogData))?.show()
    }

    override fun onLoadSuccess(view: ImageView?, bitmap: Bitmap?) {
        // A success callback with a null bitmap returns without showing any dialog.
        if (bitmap != null) {
            BitmapDrawable(ResourceHelper.context.resources, bitmap)
            (GoldWebViewFragment.buildBannerDialog(fragment, dialogTitle, dialogData))?.show()
        } else {
            return
        }
    }

    override fun onLoadStarted() {
    }
}
