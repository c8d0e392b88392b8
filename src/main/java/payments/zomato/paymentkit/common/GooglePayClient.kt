package payments.zomato.paymentkit.common

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task

/**
 * Google Pay's in-app payments client, as the host app hands it to the payment kit (ApiClient.googlePayClient)
 * when Google Pay's SDK is in the app; without it, UPI payments go through plain intents.
 */
interface GooglePayClient {

    /** Whether Google Pay can pay on this device with [configuration], the SDK configuration from the server. */
    fun isReadyToPay(context: Context, configuration: String?): Task<Boolean>

    /** Opens Google Pay's payment sheet for [paymentDataRequestJson]; the result returns to [activity] under [requestCode]. */
    fun loadPaymentData(activity: Activity, paymentDataRequestJson: String?, requestCode: Int)
}
