package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zmediakit.databinding.ActivitySelectMediaBinding
import com.zomato.android.zmediakit.photos.photos.MediaPathUtils
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.viewmodel.MediaGridViewModel

/**
 * Lets the user pick photos or videos from the device's gallery, shown as a grid whose first cell opens the
 * camera ([MediaGridViewModel]), and hands them back to the caller: for [SelectMediaSource.CHAT] as the uri
 * strings under "selected_media_string_list", otherwise as [Photo]s under "selected_media_photo_list". Extras:
 * "source" ([SelectMediaSource]), "media_type" ([MediaType] name), "maximum_media_select_limit".
 */
open class SelectMediaActivity : AppCompatActivity() {

    /** Gives the media grid and its listeners the activity that hosts them. */
    interface ActivityHolder {
        val activity: SelectMediaActivity
    }

    open class ActivityHolderImpl(override val activity: SelectMediaActivity) : ActivityHolder

    /** The page's views: the grid, its placeholder cells and the submit button. */
    lateinit var binding: ActivitySelectMediaBinding

    /** True while the inline camera tile may open the camera screen; cleared as it opens. */
    var cameraReady: Boolean = true

    /** The inline camera preview of the grid's camera tile, released before the camera screen opens. */
    var cameraPreviewHolder: CameraPreviewHolder? = null

    /** The grid of the device's pictures, with the camera cell first. */
    lateinit var viewModel: MediaGridViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = MediaGridViewModel(this, ActivityHolderImpl(this), intent?.extras ?: Bundle())
        viewModel.attachRecyclerView(binding.recyclerView)
        binding.submitButton.text = viewModel.doneButtonText
        binding.submitButton.setOnClickListener { submit() }
        viewModel.fetchData()
    }

    /** Hands the selection back to the caller: as the view model does for its sources, otherwise as [Photo]s. */
    private fun submit() {
        if (!viewModel.submitSelection(false)) MediaPathUtils.finishWithPhotos(this, viewModel.mediaModel.getSelectedPhotos())
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CAMERA) return
        cameraReady = true
        // What the camera took joins the selection and goes back to the caller.
        val paths = data?.getStringArrayListExtra("image_paths")
        if (resultCode != Activity.RESULT_OK || paths.isNullOrEmpty()) return
        paths.forEach { viewModel.mediaAdapter.listener?.onMediaClicked(Photo(it)) }
        submit()
    }

    companion object {
        /** The camera cell opens the camera for this request (adapter/CameraClickListener). */
        private const val REQUEST_CAMERA = 1
    }
}
