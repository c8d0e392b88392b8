package payments.zomato.upibind.upiui.customAlertPopup

import android.app.Activity
import android.content.DialogInterface
import com.zomato.commons.helpers.ListUtils
import java.lang.ref.WeakReference

/**
 * Runs the caller's callback when the UPI alert popup closes, with the activity that showed it; nothing runs
 * once that activity is gone or finishing.
 */
class UpiCustomAlertDismissListener(
    private val dismissCallback: ((Any?) -> Unit)?,
    private val activityRef: WeakReference<Activity>,
    private val data: UpiCustomAlertPopupData
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        val activity = activityRef.get()
        if (ListUtils.isActivityInvalid(activity)) return
        dismissCallback?.invoke(activity)
    }
}
