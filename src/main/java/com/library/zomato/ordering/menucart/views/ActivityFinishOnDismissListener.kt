package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.zomato.zdatakit.utils.ActivityRouter

/**
 * Dismissing the dialog finishes the activity while ActivityRouter.isActivityAlive returns true for
 * it.
 */
class ActivityFinishOnDismissListener(private val activity: FragmentActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        val currentActivity = activity
        if (ActivityRouter.isActivityAlive(currentActivity)) {
            currentActivity.finish()
        }
    }
}
