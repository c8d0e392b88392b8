/*
 * Handles the two buttons of CameraActivity's discard dialog. The positive button deletes each
 * selected media file that still exists on disk, then dismisses the dialog and finishes the
 * activity. The negative button keeps the selection: it notifies MediaKitHolder's communicator,
 * shows the progress view, and then either merges the media in the background or returns the paths
 * directly.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.net.Uri
import android.os.AsyncTask
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.android.zmediakit.photos.photos.tasks.MediaMergeTask
import com.zomato.crystal.data.MediaKitHolder
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import java.io.File

internal class DiscardDialogListener(private val activity: CameraActivity) : ZCustomDialog.ZCustomDialogListener {
    override fun onPositiveClick(zCustomDialog: ZCustomDialog) {
        activity.apply {
            // delete selected files from storage
            viewModel?.selectedMedia?.let {
                // The whole loop sits in one try, so a failure on one file stops the rest of the
                // deletions, but the dialog is still dismissed and the activity still finished.
                try {
                    for (i in it.indices) {
                        val selectedImageFile = File(Uri.parse(it[i]).path)
                        if (selectedImageFile.exists())
                            selectedImageFile.delete()
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }
        zCustomDialog.dismiss()
        activity.finish()
    }

    override fun onNegativeClick(zCustomDialog: ZCustomDialog) {
        activity.apply {
            MediaKitHolder.communicator.onMediaSelectionConfirmed()
            progressContainer?.visibility = View.VISIBLE
            zCustomDialog.dismiss()
            // When the camera is shown, the selection goes through MediaMergeTask on the shared
            // thread pool with gestureHandler. Otherwise the paths go back at once, as an empty
            // list if there is no selection.
            if (viewModel?.showCamera == true) {
                val mediaMergeTask = MediaMergeTask(viewModel?.selectedMedia, gestureHandler, applicationContext)
                mediaMergeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                returnImagePaths(viewModel?.selectedMedia ?: ArrayList())
            }
        }
    }
}
