package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zmediakit.databinding.ActivitySelectMediaBinding
import com.zomato.android.zmediakit.photos.photos.MediaPathUtils
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.model.Video

/**
 * Lets the user pick photos or videos from the device (through the system's document picker) and hands them
 * back to the caller: for [SelectMediaSource.CHAT] as the uri strings under "selected_media_string_list",
 * otherwise as [Photo]s under "selected_media_photo_list". Extras: "source" ([SelectMediaSource]),
 * "media_type" ([MediaType] name), "max_number_images" (1 for a profile picture).
 */
open class SelectMediaActivity : AppCompatActivity() {

    /** Gives the media grid and its listeners the activity that hosts them. */
    interface ActivityHolder {
        val activity: SelectMediaActivity
    }

    open class ActivityHolderImpl(override val activity: SelectMediaActivity) : ActivityHolder

    /** The page's views: the grid's placeholder cells and the submit button. */
    lateinit var binding: ActivitySelectMediaBinding

    /** True while the inline camera tile may open the camera screen; cleared as it opens. */
    var cameraReady: Boolean = true

    /** The inline camera preview of the grid's camera tile, released before the camera screen opens. */
    var cameraPreviewHolder: CameraPreviewHolder? = null

    private val source: SelectMediaSource
        get() = intent?.getSerializableExtra("source") as? SelectMediaSource ?: SelectMediaSource.PHOTO_UPLOAD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) openPicker()
    }

    private fun openPicker() {
        val mediaType = MediaPathUtils.getMediaType(intent?.getStringExtra("media_type"))
        val single = source == SelectMediaSource.EDIT_PROFILE || intent?.getIntExtra("max_number_images", 0) == 1
        val pick = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            when (mediaType) {
                MediaType.IMAGES -> type = "image/*"
                MediaType.VIDEOS -> type = "video/*"
                MediaType.IMAGES_AND_VIDEOS -> {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                }
            }
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single)
        }
        try {
            startActivityForResult(pick, REQUEST_PICK)
        } catch (e: android.content.ActivityNotFoundException) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        if (resultCode != Activity.RESULT_OK || data == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        } else {
            data.data?.let { uris.add(it) }
        }
        if (source == SelectMediaSource.CHAT) {
            val result = Intent().putStringArrayListExtra("selected_media_string_list", ArrayList(uris.map { it.toString() }))
            setResult(Activity.RESULT_OK, result)
            finish()
            return
        }
        val photos = uris.map { uri ->
            val mime = contentResolver.getType(uri) ?: ""
            val photo = if (mime.startsWith("video")) Video(uri.toString()) else Photo(uri.toString())
            photo.isSelected = true
            photo
        }
        MediaPathUtils.finishWithPhotos(this, photos)
    }

    companion object {
        private const val REQUEST_PICK = 7101
    }
}
