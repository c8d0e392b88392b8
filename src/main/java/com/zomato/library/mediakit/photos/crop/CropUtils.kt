package com.zomato.library.mediakit.photos.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Helpers to read picked photos for cropping and uploading. */
object CropUtils {

    /**
     * Decodes the image at [uri], scaled down by a power of two so that its longer side is at most
     * [maxSize] pixels (a 4000 px photo with maxSize 1500 is read at 1000 px). [options], when
     * given, is used for the decode (its inSampleSize is overwritten). Returns null when the image
     * cannot be opened or decoded.
     */
    @JvmStatic
    fun decodeBitmap(uri: Uri?, context: Context?, maxSize: Int, options: BitmapFactory.Options?): Bitmap? {
        if (uri == null || context == null) return null
        val resolver = context.contentResolver
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            val longer = maxOf(bounds.outWidth, bounds.outHeight)
            var sample = 1
            if (maxSize > 0) {
                while (longer / sample > maxSize) sample *= 2
            }
            val decodeOptions = options ?: BitmapFactory.Options()
            decodeOptions.inJustDecodeBounds = false
            decodeOptions.inSampleSize = sample
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }
        } catch (e: Exception) {
            null
        }
    }
}
