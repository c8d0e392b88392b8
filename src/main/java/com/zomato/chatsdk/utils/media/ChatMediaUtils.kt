package com.zomato.chatsdk.utils.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * Opens the camera (asking for the camera permission first when needed) and the media pickers of
 * the chat screens. [callback] is told when a capture could not be started (permission refused or
 * no app to handle it).
 */
class ChatMediaUtils(val callback: Callback) {

    interface Callback {
        fun onCallback()
    }

    companion object {
        const val REQUEST_CODE_CAMERA_PERMISSION = 1001
    }

    // The capture asked for while the permission dialog is up; launched once it is granted
    private var pendingCameraIntent: Intent? = null

    fun launchCamera(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        maxCount: Int,
        remainingCount: Int,
        chooseType: ChatMediaChooseType,
        maxDuration: Long,
        minDuration: Long
    ) {
        if (remainingCount <= 0 || maxCount <= 0) return
        val intent = if (chooseType == ChatMediaChooseType.VIDEO) {
            // The limit is in seconds; durations here are in milliseconds
            Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(
                MediaStore.EXTRA_DURATION_LIMIT,
                (maxDuration / 1000L).toInt().coerceAtLeast((minDuration / 1000L).toInt()).coerceAtLeast(1)
            )
        } else {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launch(launcher, intent)
        } else {
            pendingCameraIntent = intent
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA_PERMISSION)
        }
    }

    /** Continues a capture that waited for the camera permission. Other request codes are ignored. */
    fun handlePermissionResult(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        requestCode: Int,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CODE_CAMERA_PERMISSION) return
        val intent = pendingCameraIntent
        pendingCameraIntent = null
        if (intent != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            !activity.isFinishing
        ) {
            launch(launcher, intent)
        } else {
            callback.onCallback()
        }
    }

    /** Starts [intent]; when no app can handle it the failure is logged and [callback] is told. */
    fun launch(launcher: ActivityResultLauncher<Intent>, intent: Intent) {
        try {
            launcher.launch(intent)
        } catch (ex: Exception) {
            ChatEventTracker.logger.logException(ex, true)
            callback.onCallback()
        }
    }
}
