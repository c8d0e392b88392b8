package com.zomato.android.zmediakit.photos.photos

import android.app.Activity
import android.content.Intent
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.model.Photo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Helpers of the media picker: the media type named in an intent, the default album title, file names for
 * captured media, and handing the picked photos back to the caller.
 */
object MediaPathUtils {

    /** The [MediaType] named [name] ("IMAGES", "VIDEOS", "IMAGES_AND_VIDEOS"); images when unknown. */
    @JvmStatic
    fun toMediaType(name: String?): MediaType =
        MediaType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: MediaType.IMAGES

    @JvmStatic
    fun getMediaType(name: String?): MediaType = toMediaType(name)

    /** The title of the album that holds every item of [mediaType]. */
    @JvmStatic
    fun getDefaultMediaTitle(mediaType: MediaType?): String = when (mediaType) {
        MediaType.VIDEOS -> "All Videos"
        MediaType.IMAGES_AND_VIDEOS -> "All Media"
        else -> "All Photos"
    }

    /** A unique file name for media captured now, starting with [prefix]. */
    @JvmStatic
    fun createFileName(prefix: String): String {
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return "${prefix}_$stamp"
    }

    /** Returns [photos] to the activity that opened the picker (extra "selected_media_photo_list") and closes it. */
    @JvmStatic
    fun finishWithPhotos(activity: Activity, photos: List<Photo>?) {
        val intent = Intent()
        intent.putExtra("selected_media_photo_list", ArrayList(photos ?: emptyList()))
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
