/*
 * Passes a CallbackActivity's LiveData values into the activity. Kind 0 hands an int error code to
 * onLoadError, and other kinds set ErrorStateBannerData on the banner.
 */
package com.zomato.chatsdk.activities

import androidx.lifecycle.Observer
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData

class CallbackBannerObserver(
    val activity: CallbackActivity,
    val kind: Int
) : Observer<Any?> {
    // kind selects which of the activity's LiveData streams this observer handles
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val errorCode = value as Int
                activity.onLoadError(errorCode)
            }
            else -> {
                // A null value clears the banner and hides it, and a non-null value shows it.
                val errorData = value as ErrorStateBannerData?
                activity.errorStateBanner?.setData(errorData)
                activity.setErrorBannerVisible(errorData != null)
            }
        }
    }
}
