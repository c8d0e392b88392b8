package com.zomato.android.zmediakit.photos.photos.view

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.android.zmediakit.photos.photos.MediaPathUtils
import com.zomato.crystal.data.MediaKitHolder
import java.io.File
import unnamed.showToast

/**
 * Mode 0 acts as a back button. Any other mode is the record button, which toggles video
 * recording.
 */
internal class CameraClickListener(private val activity: CameraActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (mode) {
            0 -> activity.onBackPressed()
            else -> activity.apply {

                viewModel?.apply {

                    // hasMore serves as the recording-in-progress flag here. It is set to true
                    // once recording starts below.
                    if (hasMore) {
                        // recording in progress, stop it
                        stopVideoRecording()
                    } else {
                        // recording not started, check for the selected items
                        val selectedCount: Int = selectedMedia?.size ?: 0

                        // When the selection has already reached maxSelectLimit, recording is
                        // refused and only a toast is shown.
                        if (selectedCount >= maxSelectLimit) {
                            // if the max limit is reached, show the limit reached message
                            activity.showToast(AppUtils.getStringWithNumber(R.string.limit_exceeded, maxSelectLimit))
                        } else {

                            // start the video recording
                            MediaKitHolder.communicator.onVideoRecordingStarted()
                            try {
                                // The recording goes to a newly named file in the app's private
                                // files directory.
                                val videoPath = File(applicationContext.filesDir, MediaPathUtils.createFileName("Video"))

                                // start recording into the video file
                                modeLiveData?.let {
                                    activity.cameraPreviewManager?.startRecording(videoPath, it)
                                }

                                // set the UI changes
                                // change the drawable of camera button
                                cameraButton?.background = AppUtils.getDrawable(R.drawable.camera_button_stop)

                                // hide the bottom card layout
                                mediaTypeLayout?.visibility = View.GONE

                                // disable back button
                                hasMore = true
                                // Setting the flag first means the next click on this button takes
                                // the stop branch.
                                backArrow?.isEnabled = false

                                // hide the action button
                                actionText?.visibility = View.GONE
                                actionText?.isEnabled = false

                                // show the recording time
                                videoTime?.visibility = View.VISIBLE

                                // hide the recycler view
                                mediaRecyclerView?.visibility = View.GONE
                                maxSelectedIndex = -1

                                // start the timer
                                timerRunnable.run()
                            } catch (e: Exception) {
                                // Failures are logged wrapped in CameraStartRecordingException.
                                // The started event has already been sent, and UI changes made
                                // before the throw are not undone.
                                AppUtils.logException(
                                        activity.CameraStartRecordingException(
                                                e.message,
                                                e.cause
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
