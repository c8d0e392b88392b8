package com.zomato.chatsdk.activities

import com.zomato.chatsdk.utils.PermissionUtils

/**
 * Finishes the activity on a positive permission result or on denial.
 */
class ShareLocationPermissionListener(val shareLocationActivity: ChatSdkShareLocationActivity) :
    PermissionUtils.Listener {

    /**
     * A negative result here leaves the activity open; denial finishes it only through
     * onPermissionDenied.
     */
    override fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            shareLocationActivity.finish()
        }
    }

    override fun onPermissionDenied() {
        shareLocationActivity.finish()
    }
}
