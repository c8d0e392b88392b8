/*
 * Groups two onboarding prompts: a runtime request for the four SMS and phone-state permissions,
 * and an exit-confirmation alert whose message comes from string resources.
 */
package payments.zomato.upibind.flows.onboarding

import android.Manifest
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.library.zomato.ordering.utils.OrderingHelper
import com.zomato.commons.helpers.ResourceHelper
import payments.zomato.upibind.generic.alertbox.GenericAlertBoxData

class OnboardingDialogs {
    fun requestSmsPermissions(requestCode: Int, activity: AppCompatActivity) {
        // Runtime permission requests exist only from API 23 onward, so on older versions this
        // method does nothing. The result reaches the activity's permission callback under
        // requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_SMS
                ),
                requestCode
            )
        }
    }

    fun showExitDialog(activity: AppCompatActivity) {
        val alertData = GenericAlertBoxData(ResourceHelper.getString(R.string.exit_confirm))
        OrderingHelper.showAlertDialog(activity, alertData, com.facebook.login.c(activity, 1), OptInViewModel())
    }
}
