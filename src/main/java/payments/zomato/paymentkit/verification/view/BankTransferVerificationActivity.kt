package payments.zomato.paymentkit.verification.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.paymentmethodsv2.ResultObserver
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcherImpl
import payments.zomato.paymentkit.verification.data.PaymentVerificationViewModel
import payments.zomato.paymentkit.verification.viewmodel.VerificationViewModel

/**
 * Waits for a bank transfer: shows the account to transfer to (name, number, bank image), the amount
 * to send, the time left on the account and, on a tap, how to transfer; the transfer's status is
 * polled meanwhile and the screen closes with the outcome ("comm_model") once it went through or
 * failed. Opened with the transfer's [BankVerificationIM] under "init_model".
 */
class BankTransferVerificationActivity : VerificationBaseFragment() {

    lateinit var initModel: BankVerificationIM

    /** Whether the transfer instructions show (a tap on their label flips it). */
    val instructionsVisible = MutableLiveData<Boolean>()

    override val trackId: String
        get() = initModel.trackId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = intent.extras?.getSerializable("init_model") as? BankVerificationIM
        if (model == null) {
            finish()
            return
        }
        initModel = model
        setContentView(R.layout.payments_activity_bank_transfer_verification)
        repository = PaymentVerificationViewModel(PaymentStatusFetcherImpl(), model)
        val holder = repository
        verificationViewModel = ViewModelProvider(this, ViewModelFactory {
            VerificationViewModel(holder, model, resources)
        }).get(VerificationViewModel::class.java)

        findViewById<TextView>(R.id.verification_message).text = verificationViewModel.verificationMessage
        findViewById<TextView>(R.id.acc_name_title).text = holder.accNameTitle
        findViewById<TextView>(R.id.acc_name).text = holder.accName2
        findViewById<TextView>(R.id.acc_number_title).text = holder.accNumberTitle
        findViewById<TextView>(R.id.acc_number).text = holder.accNumber2
        findViewById<TextView>(R.id.transfer_amount).text = holder.transferAmountText2
        findViewById<TextView>(R.id.transfer_instruction).text = holder.transferInstructionText
        ViewUtils.setImageData(findViewById<ImageView>(R.id.bank_image), ImageData(holder.bankImageUrl2))

        val expiryView = findViewById<TextView>(R.id.account_expiry)
        holder.remainingLiveData.observe(this) {
            val left = (it ?: 0).coerceAtLeast(0)
            expiryView.text = holder.accountExpiryText2 + " " + String.format("%02d:%02d", left / 60, left % 60)
        }

        findViewById<TextView>(R.id.transfer_instruction_toggle).setOnClickListener {
            instructionsVisible.value = instructionsVisible.value != true
        }
        // Branch 18 shows or hides the instructions container.
        instructionsVisible.observe(this, ObserverDispatcher(this, 18))
        instructionsVisible.value = false
        startPolling()
    }

    /** Status 0 or 1 (the transfer went through or failed) ends the screen; 2 keeps waiting. */
    override fun startPolling() {
        verificationViewModel.pollingStatus.observe(this, ResultObserver(this, 6))
    }

    fun onVerificationResult() {
        trackEvent("SDKPollingCompleted")
        finishVerification()
    }
}
