package com.zomato.ui.android.activities.phoneverification

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Steps of phone number verification that other screens listen for: when a code is sent, the
 * "verification_code_sent" broadcast goes out with the phone number (if given).
 */
object PhoneVerificationHelper {

    const val ACTION_CODE_SENT = "verification_code_sent"

    @JvmStatic
    fun onCodeSent(activity: Activity?, phone: String?) {
        activity ?: return
        val intent = Intent(ACTION_CODE_SENT).putExtra("phone", phone)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }
}
