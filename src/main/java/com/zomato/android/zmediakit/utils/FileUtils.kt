/*
 * Collects static file and media helpers: it builds file URIs, deletes files on an IO coroutine,
 * resolves MIME types, and reads and formats media durations.
 */
package com.zomato.android.zmediakit.utils

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import com.library.zomato.ordering.utils.AppUtils
import java.io.File
import java.util.Locale
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileUtils {
    companion object {

        @JvmStatic
        fun toFileUri(path: String): String = "file://$path"

        /**
         * The try/catch wraps only the launch call; file.delete runs later on Dispatchers.IO, and
         * its boolean result is dropped.
         */
        fun deleteFile(file: File, scope: CoroutineScope) {
            try {
                scope.launch(Dispatchers.IO) {
                    file.delete()
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        fun getMimeType(context: Context?, uri: Uri): String? {
            val mimeType: String? = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                val cr: ContentResolver? = context?.contentResolver
                cr?.getType(uri)
            } else {
                val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
            }
            return mimeType
        }

        /** The play length of the audio or video at [uri], in milliseconds (0 when unknown). */
        fun getMediaDuration(context: Context, uri: Uri): Long = getVideoDuration(context, uri)

        /**
         * Exceptions from setDataSource propagate only after finally releases the retriever; a
         * missing or non-numeric duration yields 0.
         */
        fun getVideoDuration(context: Context, videoUri: Uri): Long {
            val retriever = MediaMetadataRetriever()
            val durationString: String? = try {
                retriever.setDataSource(context, videoUri)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                retriever.release() // Release resources
            }
            // It's also crucial to release the retriever when you're done to free up resources.
            return durationString?.toLongOrNull() ?: 0L
        }

        /**
         * Null or negative input gives 00:00. For example, 3,725,400 ms is 3725.4 s, which rounds
         * to 3725 and formats as 01:02:05; 59,600 ms rounds up to 60 s and formats as 01:00.
         */
        fun formatDuration(durationMillis: Long?): String {
            if (durationMillis == null || durationMillis < 0) return "00:00"
            val totalSeconds = (durationMillis / 1000.0).roundToLong() // Round to nearest second

            val hours = totalSeconds / 3600
            val minutes = (totalSeconds / 60) % 60
            val seconds = totalSeconds % 60

            return if (hours > 0) {
                "%02d:%02d:%02d".format(hours.toInt(), minutes.toInt(), seconds.toInt())
            } else {
                "%02d:%02d".format(minutes.toInt(), seconds.toInt())
            }
        }
    }
}
