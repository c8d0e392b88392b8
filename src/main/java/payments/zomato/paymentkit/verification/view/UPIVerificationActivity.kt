package payments.zomato.paymentkit.verification.view

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.paymentmethodsv2.ResultObserver
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcherImpl
import payments.zomato.paymentkit.verification.data.PaymentVerificationViewModel
import payments.zomato.paymentkit.verification.viewmodel.VerificationViewModel

/**
 * Waits for a UPI payment to be approved in the user's UPI app: shows the payment's verification
 * message with a loader while the payment's status is polled, and closes with the outcome
 * ("comm_model") once the payment went through or failed. Opened with the payment's [InitModel]
 * under "init_model"; back asks before giving the payment up.
 */
class UPIVerificationActivity : VerificationBaseFragment() {

    lateinit var initModel: InitModel

    override val trackId: String
        get() = initModel.trackId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = intent.extras?.getSerializable("init_model") as? InitModel
        if (model == null) {
            finish()
            return
        }
        initModel = model
        setContentView(R.layout.payments_activity_upi_verification)
        repository = PaymentVerificationViewModel(PaymentStatusFetcherImpl(), model)
        val holder = repository
        verificationViewModel = ViewModelProvider(this, ViewModelFactory {
            VerificationViewModel(holder, model, resources)
        }).get(VerificationViewModel::class.java)
        findViewById<TextView>(R.id.verification_message).text = verificationViewModel.verificationMessage
        startPolling()
    }

    /** Status 0 or 1 (the payment went through or failed) ends the screen; 2 keeps the loader on. */
    override fun startPolling() {
        verificationViewModel.pollingStatus.observe(this, ResultObserver(this, 7))
    }

    fun onVerificationResult() {
        trackEvent("SDKPollingCompleted")
        finishVerification()
    }
}
