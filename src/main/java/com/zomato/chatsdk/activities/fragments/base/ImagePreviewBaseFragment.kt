package com.zomato.chatsdk.activities.fragments.base

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.io.File
import java.io.FileOutputStream

/**
 * A chat screen that lets the user attach pictures and videos from the camera or the gallery.
 * [openCamera] and [openGallery] start the system picker; what comes back is handed to
 * [onCameraMediaSelected] or [onGalleryMediaSelected] as uri strings (at most the count that was
 * still free), and a picker closed without a choice ends in [onMediaSelectionCancelled].
 */
abstract class ImagePreviewBaseFragment : Fragment() {

    /** What the open picker was started for. */
    data class MediaRequest(
        val source: MediaSource,
        val pillId: Int?,
        /** How many more files may be chosen. */
        val remainingCount: Int
    )

    enum class MediaSource { CAMERA, GALLERY }

    /** The picker on screen now, or null; cleared after every result. */
    var pendingRequest: MediaRequest? = null

    private val mediaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPickerResult(it) }

    abstract fun onCameraMediaSelected(pillId: Int?, uris: ArrayList<String>)

    abstract fun onGalleryMediaSelected(pillId: Int?, uris: ArrayList<String>)

    abstract fun onMediaSelectionCancelled()

    /**
     * Opens the gallery for up to [maxUploadCount] files, less the [selectedUris] already chosen.
     * Nothing opens when no file may be added.
     */
    fun openGallery(
        minUploadCount: Int,
        maxUploadCount: Int,
        selectedUris: ArrayList<String>?,
        pillId: Int?,
        chooseType: ChatMediaChooseType,
        maxDuration: Long,
        minDuration: Long
    ) {
        val remaining = maxUploadCount - (selectedUris?.size ?: 0)
        if (remaining <= 0) return
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            when (chooseType) {
                ChatMediaChooseType.IMAGE -> type = "image/*"
                ChatMediaChooseType.VIDEO -> type = "video/*"
                ChatMediaChooseType.IMAGE_AND_VIDEO -> {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                }
            }
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, remaining > 1)
        }
        launch(intent, MediaRequest(MediaSource.GALLERY, pillId, remaining))
    }

    /**
     * Opens the camera for a picture, or for a video of at most [maxDuration] ms when only videos
     * may be sent. Nothing opens when [selectedCount] already reaches [maxUploadCount].
     */
    fun openCamera(
        maxUploadCount: Int,
        selectedCount: Int,
        pillId: Int?,
        chooseType: ChatMediaChooseType,
        maxDuration: Long,
        minDuration: Long
    ) {
        val remaining = maxUploadCount - selectedCount
        if (remaining <= 0) return
        val intent = if (chooseType == ChatMediaChooseType.VIDEO) {
            Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(
                MediaStore.EXTRA_DURATION_LIMIT, (maxDuration / 1000L).toInt()
            )
        } else {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        }
        launch(intent, MediaRequest(MediaSource.CAMERA, pillId, remaining))
    }

    private fun launch(intent: Intent, request: MediaRequest) {
        pendingRequest = request
        try {
            mediaLauncher.launch(intent)
        } catch (e: Exception) {
            // No app on the device handles the picker.
            pendingRequest = null
            ChatEventTracker.logException(e, true)
        }
    }

    private fun onPickerResult(result: ActivityResult) {
        val request = pendingRequest
        pendingRequest = null
        if (result.resultCode != Activity.RESULT_OK) {
            onMediaSelectionCancelled()
            return
        }
        onImagesCaptured(request, readResult(result.data))
    }

    /**
     * Hands the chosen files to the camera or gallery callback of [request], keeping at most its
     * remaining count; an empty choice counts as cancelled.
     */
    fun onImagesCaptured(request: MediaRequest?, paths: ArrayList<String>) {
        if (paths.isEmpty()) {
            onMediaSelectionCancelled()
            return
        }
        val allowed = request?.remainingCount ?: paths.size
        val uris = ArrayList(paths.take(allowed))
        if (request?.source == MediaSource.GALLERY) {
            onGalleryMediaSelected(request.pillId, uris)
        } else {
            onCameraMediaSelected(request?.pillId, uris)
        }
    }

    /** The uris of a picker result: several (clip data), one, or a camera thumbnail saved to a file. */
    private fun readResult(data: Intent?): ArrayList<String> {
        val paths = ArrayList<String>()
        if (data == null) return paths
        data.getStringArrayListExtra("image_paths")?.let { paths.addAll(it) }
        val clipData = data.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { paths.add(it.toString()) }
            }
        } else {
            data.data?.let { paths.add(it.toString()) }
        }
        if (paths.isEmpty()) {
            @Suppress("DEPRECATION")
            (data.extras?.get("data") as? Bitmap)?.let { bitmap -> saveBitmap(bitmap)?.let { paths.add(it) } }
        }
        return paths
    }

    private fun saveBitmap(bitmap: Bitmap): String? {
        val dir = context?.cacheDir ?: return null
        return try {
            val file = File(dir, "chat_camera_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file).toString()
        } catch (e: Exception) {
            ChatEventTracker.logException(e, true)
            null
        }
    }
}
