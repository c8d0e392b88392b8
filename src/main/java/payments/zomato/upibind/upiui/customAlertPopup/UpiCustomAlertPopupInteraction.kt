package payments.zomato.upibind.upiui.customAlertPopup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zomato.commons.helpers.ListUtils
import java.lang.ref.WeakReference

/**
 * What the UPI alert popup's views do. The activity is held weakly, so a popup left open does not keep it alive.
 */
class UpiCustomAlertPopupInteraction(
    val activityRef: WeakReference<Activity>,
    val dialog: AlertDialog?
) {

    /** The call to action closes the popup, while its activity is still alive. */
    fun onActionButtonClicked() {
        if (ListUtils.isActivityInvalid(activityRef.get())) return
        if (dialog?.isShowing == true) dialog.dismiss()
    }
}
