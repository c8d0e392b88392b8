package com.zomato.chatsdk.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Runtime permissions the chat screens need: location for sharing a place, and the rationale
 * dialog shown before media permissions.
 */
object PermissionUtils {
    private const val LOCATION_REQUEST_CODE = 1

    /** Contents of the rationale dialog: icon, message, and its two buttons. */
    data class PermissionDialogData(
        val icon: IconData?,
        val text: ZTextData?,
        val primaryButton: ButtonData?,
        val secondaryButton: ButtonData?
    )

    /**
     * Answer to the rationale dialog. onPermissionResult(true) means the permission was refused
     * for good and the user chose to open the app settings; false means ask again.
     */
    interface DialogInteraction {
        fun onPermissionResult(granted: Boolean)
        fun onPermissionDenied()
        /** Any other action taken from the dialog. */
        fun onAction() {}
    }

    /** Told how a permission request ended. */
    interface Listener {
        fun onPermissionResult(isGranted: Boolean)
        fun onPermissionDenied()
    }

    @JvmStatic
    fun hasLocationPermission(): Boolean {
        val context = ChatSdk.getApplicationContext()
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for location access. When it is already granted the listener hears so at once;
     * otherwise the system prompt is shown and the activity gets the result.
     */
    @JvmStatic
    fun requestLocationPermission(activity: Activity, listener: Listener) {
        if (hasLocationPermission()) {
            listener.onPermissionResult(true)
            return
        }
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_REQUEST_CODE
        )
    }

    /**
     * Shows why the permission is needed before asking for it. [isDenied] is true once the user
     * has refused for good: the primary button then leads to the app settings instead of asking
     * again.
     */
    @JvmStatic
    fun checkStoragePermission(
        context: Context,
        dialogData: PermissionDialogData,
        isDenied: Boolean,
        interaction: DialogInteraction
    ) {
        AlertDialog.Builder(context)
            .setMessage(dialogData.text?.text)
            .setPositiveButton(dialogData.primaryButton?.text) { dialog, _ ->
                dialog.dismiss()
                interaction.onPermissionResult(isDenied)
            }
            .setNegativeButton(dialogData.secondaryButton?.text) { dialog, _ ->
                dialog.dismiss()
                interaction.onPermissionDenied()
            }
            .setCancelable(false)
            .show()
    }
}
