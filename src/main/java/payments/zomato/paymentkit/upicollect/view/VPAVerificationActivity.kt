package payments.zomato.paymentkit.upicollect.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils
import kotlin.jvm.internal.Ref
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.paymentmethodsv2.ResultObserver
import payments.zomato.paymentkit.promoforward.views.UiUpdateObserver
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.paymentkit.upicollect.viewmodel.UpiCollectCountDownTimer
import payments.zomato.paymentkit.upicollect.viewmodel.UpiCollectViewModel
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcherImpl
import payments.zomato.paymentkit.verification.data.PaymentVerificationViewModel
import payments.zomato.paymentkit.verification.view.VerificationBaseFragment
import payments.zomato.paymentkit.verification.viewmodel.VerificationViewModel

/**
 * Waits for a UPI collect request (sent to the user's VPA) to be approved: shows the request's
 * header, image, texts and instructions, its message (with its bold part) and the time left to
 * approve it, while the payment's status is polled; closes with the outcome ("comm_model") once the
 * payment went through or failed. Opened with the payment's [InitModel] ("init_model") and the
 * request's [PollingData] ("polling_data").
 */
class VPAVerificationActivity : VerificationBaseFragment() {

    lateinit var initModel: InitModel
    var pollingData: PollingData? = null

    var messageView: TextView? = null
    var statusTextView: TextView? = null

    val upiCollectViewModel: UpiCollectViewModel by lazy {
        ViewModelProvider(this).get(UpiCollectViewModel::class.java)
    }

    private var countDownTimer: CountDownTimer? = null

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
        val polling = intent.extras?.getSerializable("polling_data") as? PollingData
        pollingData = polling
        setContentView(R.layout.payments_activity_vpa_verification)
        repository = PaymentVerificationViewModel(PaymentStatusFetcherImpl(), model)
        val holder = repository
        verificationViewModel = ViewModelProvider(this, ViewModelFactory {
            VerificationViewModel(holder, model, resources)
        }).get(VerificationViewModel::class.java)

        messageView = findViewById(R.id.message)
        statusTextView = findViewById(R.id.status_text)
        setText(R.id.header, polling?.header)
        setText(R.id.title, polling?.title)
        setText(R.id.description1, polling?.description1)
        setText(R.id.description2, polling?.description2)
        setText(R.id.instructions, polling?.instructions?.filterNotNull()?.joinToString("\n"))
        ViewUtils.setImageData(findViewById<ImageView>(R.id.image), polling?.image_url?.let { ImageData(it) })

        // Branch 5 shows the message with its bold part; case 3 shows the time left.
        upiCollectViewModel.messageText.observe(this, ResultObserver(this, 5))
        upiCollectViewModel.maskedPhone.observe(this, UiUpdateObserver(this, 3))
        upiCollectViewModel.messageText.value = polling?.message ?: verificationViewModel.verificationMessage

        val seconds = polling?.pollingInterval ?: 0
        if (seconds > 0) {
            // The status line is the request's header with its "XXXXX" replaced by the time left.
            countDownTimer = UpiCollectCountDownTimer(
                Ref.ObjectRef<String>().apply { element = "" },
                upiCollectViewModel,
                polling?.header ?: "XXXXX",
                Ref.IntRef(),
                seconds * 1000L
            ).start()
        }
        startPolling()
    }

    private fun setText(id: Int, text: String?) {
        findViewById<TextView>(id)?.apply {
            this.text = text
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Status 0 or 1 (the payment went through or failed) ends the screen; 2 keeps waiting. */
    override fun startPolling() {
        verificationViewModel.pollingStatus.observe(this) { status ->
            if (status == 0 || status == 1) {
                trackEvent("SDKPollingCompleted")
                finishVerification()
            }
        }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
