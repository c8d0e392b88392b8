/*
 * Starts the in-app camera from a picker cell: on click it reaches the picker view model through
 * the host and works out how many items may still be captured. It then launches CameraActivity for
 * a result with those limits and video length bounds. When the activity's cameraReady flag is
 * false it asks for camera permission instead. Nothing happens without a view model handle or a
 * view model listener.
 */
package com.zomato.android.zmediakit.photos.photos.adapter

import android.content.Intent
import android.view.View
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.android.zmediakit.photos.photos.viewmodel.PickerHolder
import com.zomato.crystal.data.MediaKitHolder

class CameraClickListener(val holder: ItemHost) : View.OnClickListener {
    override fun onClick(v: View?) {
        val handle = holder.viewModelHandle
        if (handle != null) {
            // The handle must be a PickerHolder and, below, the listener an ActivityHolder, or the
            // casts throw.
            val viewModel = (handle as PickerHolder).viewModel
            if (viewModel.listener != null) {
                val source = viewModel.source
                // Edit-profile captures one picture; otherwise, for example, maxSelectLimit 10
                // with 3 selected gives limit 7 and max_number_images 10.
                val limit = if (source == SelectMediaSource.EDIT_PROFILE) {
                    1
                } else {
                    viewModel.maxSelectLimit - viewModel.mediaModel.selectedCount
                }

                val maxImages = if (source == SelectMediaSource.EDIT_PROFILE) {
                    1
                } else {
                    viewModel.maxSelectLimit
                }

                val im = viewModel.listener as SelectMediaActivity.ActivityHolder
                val mActivity = im.activity
                if (mActivity.cameraReady) {
                    // Clearing the flag first keeps a repeat tap from starting a second camera
                    // until the flag is set true again.
                    mActivity.cameraReady = false
                    mActivity.cameraPreviewHolder?.release()
                    val intent = Intent(mActivity, CameraActivity::class.java)
                    intent.putExtra("limit", limit)
                    intent.putExtra("max_number_images", maxImages)
                    intent.putExtra(
                        "media_type",
                        mActivity.intent.getStringExtra("media_type")
                    )
                    val maxVideoSeconds = mActivity.intent.getIntExtra(
                        "max_video_seconds_allowed",
                        30
                    )
                    val minVideoSeconds = mActivity.intent.getIntExtra(
                        "min_video_seconds_allowed",
                        1
                    )
                    // An explicit recording bound on the picker's intent wins; otherwise the video
                    // bounds apply, defaulting to 30 seconds maximum and 1 second minimum.
                    intent.putExtra(
                        "max_recording_seconds",
                        mActivity.intent.getIntExtra(
                            "max_recording_seconds",
                            maxVideoSeconds
                        )
                    )
                    intent.putExtra(
                        "min_recording_seconds",
                        mActivity.intent.getIntExtra(
                            "min_recording_seconds",
                            minVideoSeconds
                        )
                    )
                    mActivity.startActivityForResult(intent, 1)
                } else {
                    MediaKitHolder.communicator.requestPermission()
                    RuntimePermissionUtils.requestCameraPermission(mActivity)
                }
            }
        }

    }

}
