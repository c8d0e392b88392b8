package com.zomato.chatsdk.activities

import android.Manifest
import androidx.fragment.app.Fragment
import com.zomato.chatsdk.utils.PermissionUtils

/**
 * Answers the record-audio rationale dialog of the audio input sheet. "Ask again" requests
 * RECORD_AUDIO with request code 1, the code the sheet's onRequestPermissionsResult treats as the
 * record request; the settings path is opened by FragmentPermissionListener, and a refusal of the
 * dialog leaves the sheet as it is.
 */
class RecordAudioPermissionDeniedListener(private val fragment: Fragment) : PermissionUtils.DialogInteraction {

    override fun onPermissionResult(granted: Boolean) {
        if (!granted && fragment.isAdded) {
            fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        }
    }

    override fun onPermissionDenied() {
    }
}
