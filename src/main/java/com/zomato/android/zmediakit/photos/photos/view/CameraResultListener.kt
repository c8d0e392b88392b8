/*
 * Passes the output paths from CameraActivity's result callback straight to the activity's
 * returnImagePaths.
 */
package com.zomato.android.zmediakit.photos.photos.view

class CameraResultListener(private val activity: CameraActivity) : CameraActivity.ResultListener {

    override fun onPathsReady(outputUris: ArrayList<String>) {
        activity.apply {
            returnImagePaths(outputUris)
        }
    }
}
