package payments.zomato.paymentkit.basePaymentHelper

import android.content.Intent
import androidx.lifecycle.LiveData
import com.zomato.commons.common.EventLiveData
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * A payment helper contract whose payment events are observable: the SDK intents to start, success,
 * failure, cancellation, a method change, SDK errors, the end of status polling (time taken, last
 * retry count, final status) and the no-CVV flow.
 */
interface PaymentLiveDataProvider {
    val paymentSdkIntentLD: EventLiveData<Pair<Intent, Int>>
    val paymentFailureLD: EventLiveData<PaymentFailureData>
    val paymentSuccessfulLD: EventLiveData<PaymentHelperResult>
    val pollingFinishedLD: EventLiveData<Triple<Long, Int?, String>>
    val paymentCancelledLD: EventLiveData<Void>
    val paymentMethodChangeLD: EventLiveData<Void>
    val paymentSdkErrorLD: EventLiveData<String>
    val closeCardNoCvvFlow: EventLiveData<Void?>
    val openCardNoCvvFlow: LiveData<NoCvvDetailsData?>
}
