package com.zomato.android.zmediakit.init

import android.os.Bundle
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity

/** What the media kit asks of the app: error logging and the steps of the media picker (camera, gallery, crop, permission, close). */
interface MediaCommunicator {
    fun logException(message: String, e: Exception?)
    fun onMediaUriReceived(uri: String)
    fun onSelectMediaCreated(activity: SelectMediaActivity, bundle: Bundle?)
    fun onMediaSourceSelected(source: SelectMediaSource)
    fun onSelectMediaSaveState(activity: SelectMediaActivity, bundle: Bundle?)
    fun onCameraOpened()
    fun onGalleryOpened()
    fun onCropStarted()
    fun onCropCompleted()
    fun onPermissionGranted()
    fun onPermissionDenied()
    fun onPickerClosed()
}
