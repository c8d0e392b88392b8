package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.action.ActionCompletionCallback

/** Takes screenshots of views and shares them. */
object ScreenshotUtils {

    /**
     * Draws [view] into a bitmap and, unless [data] says not to share, stores it in the gallery and
     * opens the share sheet with it. [callback] hears success, or failure when the view has no size
     * or the image cannot be stored.
     */
    @JvmStatic
    fun captureAndShare(view: View, context: Context, callback: ActionCompletionCallback?, data: ScreenshotActionData?) {
        try {
            if (view.width <= 0 || view.height <= 0) {
                callback?.onFailure(null, null)
                return
            }
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            if (data?.shouldShare != false) {
                val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "screenshot_${System.currentTimeMillis()}", null)
                if (path == null) {
                    callback?.onFailure(null, null)
                    return
                }
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            callback?.onSuccess(null)
        } catch (e: Exception) {
            callback?.onFailure(null, null)
        }
    }
}
