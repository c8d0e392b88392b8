package payments.zomato.upibind.flows.onboarding.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SmsManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payments.npci.data.request.SendSmsRequest
import payments.zomato.upibind.flows.onboarding.network.UpiGatewayApi

/**
 * The device-side work of UPI onboarding: sending the verification SMS and polling the gateway until it has
 * bound the device. Runs in [scope] (the view model's), against [api]; [deviceId] and [context] are read
 * when the work starts.
 */
class UpiNpciFunctions(
    private val api: UpiGatewayApi,
    private val scope: CoroutineScope,
    private val context: () -> Context?,
    private val deviceId: () -> String?
) {

    private var pollingJob: Job? = null

    /** Sends [request] from the SIM it names (its subscription id; below 0: the default SIM). */
    @SuppressLint("MissingPermission")
    fun sendSms(request: SendSmsRequest, callback: SendSmsCallback) {
        if (context() == null) {
            callback.onSmsFailed()
            return
        }
        try {
            val smsManager = if (request.subscriptionId >= 0) {
                SmsManager.getSmsManagerForSubscriptionId(request.subscriptionId)
            } else {
                SmsManager.getDefault()
            }
            smsManager.sendTextMessage(request.destination, null, request.message.orEmpty(), null, null)
            callback.onSmsSent(request)
        } catch (e: Exception) {
            callback.onSmsFailed()
        }
    }

    /**
     * Polls the gateway with [pollingParams] every [POLL_INTERVAL_MS] until it stops answering "pending"
     * (the answer goes to [resultCallback]) or [MAX_ATTEMPTS] polls have been made, or a poll fails (then
     * [errorCallback] is told). [onAttempt] hears the number of each poll. [tag] names the run; a new run
     * stops the one before.
     */
    fun startPolling(
        resultCallback: PollingResultCallback,
        errorCallback: PollingErrorCallback,
        onAttempt: ((Int) -> Unit)?,
        pollingParams: String?,
        tag: String?
    ) {
        pollingJob?.cancel()
        pollingJob = scope.launch {
            for (attempt in 1..MAX_ATTEMPTS) {
                delay(POLL_INTERVAL_MS)
                onAttempt?.invoke(attempt)
                val response = try {
                    api.poll(deviceId(), pollingParams).body()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    errorCallback.onError(e.message)
                    return@launch
                }
                if (response == null) {
                    errorCallback.onError(null)
                    return@launch
                }
                if (!response.isPending) {
                    resultCallback.onResult(response)
                    return@launch
                }
            }
            errorCallback.onError(null)
        }
    }

    /** Stops polling; the flow starts it again when it needs it. */
    fun release() {
        pollingJob?.cancel()
        pollingJob = null
    }

    companion object {
        const val POLL_INTERVAL_MS = 3000L
        const val MAX_ATTEMPTS = 20
    }
}
