package com.zomato.android.zmediakit.photos.photos.tasks

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import java.io.File

/**
 * Moves what the camera screen captured into the device's media store, off the main thread, and
 * hands the resulting uris to [resultListener] in the order they were captured. Captures are files
 * in the app's own storage; each is copied into the store (a picture or a video by its type) and
 * the copy's uri replaces it. An item that cannot be copied keeps its own uri.
 */
class MediaMergeTask(
    selectedMedia: List<String>?,
    private val resultListener: CameraActivity.ResultListener?,
    context: Context
) : AsyncTask<Void, Void, ArrayList<String>>() {

    private val media = ArrayList(selectedMedia.orEmpty())
    private val appContext = context.applicationContext

    override fun doInBackground(vararg params: Void?): ArrayList<String> {
        val merged = ArrayList<String>(media.size)
        for (item in media) {
            merged.add(copyToStore(item) ?: item)
        }
        return merged
    }

    override fun onPostExecute(result: ArrayList<String>) {
        resultListener?.onPathsReady(result)
    }

    private fun copyToStore(item: String): String? {
        val uri = Uri.parse(item)
        val file = when (uri.scheme) {
            null, "file" -> File(uri.path ?: return null)
            else -> return null
        }
        if (!file.exists()) return null
        val extension = file.extension.lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/jpeg"
        val isVideo = mimeType.startsWith("video")
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        var inserted: Uri? = null
        return try {
            val resolver = appContext.contentResolver
            val target = resolver.insert(collection, values) ?: return null
            inserted = target
            resolver.openOutputStream(target)?.use { out ->
                file.inputStream().use { it.copyTo(out) }
            } ?: run {
                resolver.delete(target, null, null)
                return null
            }
            target.toString()
        } catch (e: Exception) {
            inserted?.let { runCatching { appContext.contentResolver.delete(it, null, null) } }
            null
        }
    }
}
