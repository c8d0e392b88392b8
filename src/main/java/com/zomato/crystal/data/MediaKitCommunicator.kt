package com.zomato.crystal.data

/**
 * What the camera and media picker screens tell the host while the user captures or picks media. Every hook does
 * nothing unless the host overrides it.
 */
interface MediaKitCommunicator {
    fun requestPermission() {}
    fun onVideoRecordingStarted() {}
    fun onMediaSelectionConfirmed() {}
    fun onMediaPreviewed(uri: String) {}
    fun onCameraStopped() {}
    fun onCameraCancelled() {}
    fun onCameraCapture() {}
}
