/*
 * Tracks one payment's verification status as LiveData using two loops. When the init model asks
 * the screen to expire, a main-thread Handler counts down by the second and marks the payment
 * failed at zero. Status requests go through the PaymentStatusFetcher, and VerifyPaymentCallback
 * updates the counters here and then either calls startPolling again or publishes a final status.
 * onCleared stops both loops.
 */
package payments.zomato.paymentkit.verification.data

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.Timer
import java.util.TimerTask

class PaymentVerificationViewModel(
    val statusFetcher: PaymentStatusFetcher,
    val initModel: InitModel
) : VerificationStateHolder, BankDetailsProvider {
    /**
     * Sent with each request and replaced by the server's retryCount after every successful reply.
     */
    var attemptCount: Int = 0
    /**
     * Counts failed or empty replies since the last success; the callback compares it against
     * maxFailures.
     */
    var failureCount: Int = 0
    val maxFailures: Int = 3
    var pollIntervalSeconds: Long = 5
    var message: String = ""
    /**
     * Countdown length in seconds, which is 150 when the safe cast to BankVerificationIM yields
     * null.
     */
    private val accountExpiryTime = (initModel as? BankVerificationIM)?.accountExpiryTime ?: 150
    var screenNotExpiring: Boolean = !initModel.shouldExpireScreen

    private var handler: Handler? = null
    private var pollTimer: Timer? = null
    private var pollTask: TimerTask? = null

    // Status codes: 0 success, 1 failed, 2 still processing, 3 cancelled by the user
    private val statusLiveData = MutableLiveData<Int>()
    private val remainingLiveData = MutableLiveData<Int>()

    /**
     * Static, so every instance shares it; a pending poll task fetches only if the flag is still
     * true when it runs.
     */
    companion object {
        @JvmField
        var paymentStopped = false
    }

    /**
     * Must stay below the properties it uses, since Kotlin runs initialisers in declaration order.
     */
    init {
        statusLiveData.value = 2
        if (initModel.shouldExpireScreen) {
            handler = Handler(Looper.getMainLooper())
            scheduleCountdown(accountExpiryTime)
        }
    }

    /**
     * Status 0 gives success and 3 gives failure flagged as user-cancelled; anything else,
     * including an unset value, gives plain failure.
     */
    override fun getCommModel(): PaymentVerificationCommModel {
        val status = statusLiveData.value
        return when (status) {
            0 -> PaymentVerificationCommModel(true, message, initModel.trackId, initModel.landingPageUrl)
            3 -> PaymentVerificationCommModel(false, message, initModel.trackId, initModel.landingPageUrl, true)
            else -> PaymentVerificationCommModel(false, message, initModel.trackId, initModel.landingPageUrl)
        }
    }

    override fun markCancelled() {
        statusLiveData.value = 3
    }

    override fun getStatusLiveData(): MutableLiveData<Int> = statusLiveData

    /**
     * The non-safe casts here throw ClassCastException unless initModel is a BankVerificationIM,
     * while the safe-cast getters return empty strings instead.
     */
    override fun getAccountExpiryText2(): String = (initModel as BankVerificationIM).accountExpiryText

    override fun getBankImageUrl2(): String = (initModel as BankVerificationIM).bankImageUrl

    override fun getAccNameTitle(): String = (initModel as? BankVerificationIM)?.accNameTitle ?: ""

    override fun getAccNumber2(): String = (initModel as BankVerificationIM).accNumber

    override fun getTransferAmountText2(): String = (initModel as BankVerificationIM).transferAmountText

    override fun getAccNumberTitle(): String = (initModel as? BankVerificationIM)?.accNumberTitle ?: ""

    override fun getTransferInstructionText(): String = (initModel as? BankVerificationIM)?.transferInstructionText ?: ""

    /**
     * The live countdown value: an expiry of 150 with a live value of 30 gives 30; the whole expiry
     * before the countdown starts.
     */
    override fun getRemainingSeconds(): Int = remainingLiveData.value ?: accountExpiryTime

    override fun getRemainingLiveData(): MutableLiveData<Int> = remainingLiveData

    override fun fetchStatus() {
        statusFetcher.requestStatus(initModel.trackId, attemptCount, VerifyPaymentCallback(this))
    }

    override fun getAccName2(): String = (initModel as BankVerificationIM).accName

    override fun getAccountExpiryTime(): Int = accountExpiryTime

    /**
     * Publishes the seconds left and reposts itself a second later with one less: from 150 it
     * shows 150 down to 0 and then sets status 1, while success, cancellation or screenNotExpiring
     * end the chain early.
     */
    fun scheduleCountdown(delaySeconds: Int) {
        val status = statusLiveData.value
        if (screenNotExpiring || status == 0 || status == 3) {
            return
        }
        remainingLiveData.value = delaySeconds
        if (delaySeconds > 0) {
            handler?.postDelayed({ scheduleCountdown(delaySeconds - 1) }, 1000L)
        } else {
            statusLiveData.value = 1
        }
    }

    /**
     * Cancels any earlier task and timer so only the newest poll stays scheduled.
     */
    fun startPolling() {
        paymentStopped = true
        pollTask?.cancel()
        pollTimer?.cancel()
        pollTimer?.purge()

        pollTask = object : TimerTask() {
            override fun run() {
                if (paymentStopped) {
                    statusFetcher.requestStatus(initModel.trackId, attemptCount, VerifyPaymentCallback(this@PaymentVerificationViewModel))
                } else {
                    pollTask?.cancel()
                    pollTimer?.cancel()
                    pollTimer?.purge()
                }
            }
        }
        // Runs once on the Timer's own thread after pollIntervalSeconds, so a value of 5 gives a
        // 5000 ms delay.
        Timer().also { pollTimer = it }.schedule(pollTask, pollIntervalSeconds * 1000)
    }

    /**
     * Drops queued countdown steps and the pending poll so neither runs after clearing.
     */
    public override fun onCleared() {
        handler?.removeCallbacksAndMessages(null)
        pollTask?.cancel()
        pollTimer?.cancel()
        pollTimer?.purge()
    }
}
