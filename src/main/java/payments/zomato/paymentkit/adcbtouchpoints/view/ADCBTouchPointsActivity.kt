/*
 * Shows the ADCB touch points page for one card payment. onCreate reads the payment request and
 * card from the intent and builds the view model. It marks the page as loading, enqueues the fetch
 * whose callback fills the repository's pageResult, then binds the layout and connects the view
 * model's LiveData to observers. dismissEvent opens the card payment flow for a result, and
 * onActivityResult then either refreshes the amount or closes this page. errorEvent carries the
 * terms URL that TermsClickableSpan posts, and the page shows it in a web view fragment.
 */
package payments.zomato.paymentkit.adcbtouchpoints.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.zomato.chatsdk.viewmodels.ObserverDispatcher
import com.zomato.crystal.data.CrystalUtils
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointCallback
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.TouchPointViewModel
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.TouchPointViewModelFactory
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.EventObserver
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.databinding.PaymentsAdcbTouchpointsActivityBinding
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.verification.view.GenericWebViewFragment

class ADCBTouchPointsActivity : BaseActivity() {

    companion object {

        const val defaultCode = 0
    }

    /**
     * TermsClickableSpan reads this, so it must not be used before onCreate assigns it, or the
     * lateinit access throws.
     */
    lateinit var viewModel: TouchPointViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 matches the request code used when the dismissEvent observer starts the card payment
        // flow. Any result other than RESULT_OK, including a cancel, closes this page.
        if (requestCode == 100) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.updateAmount()
                }
                else -> {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.payments_adcb_touchpoints_activity)

        CrystalUtils.trackPaymentEvent("SDKADCBPageOpened")
        val extras = intent.extras
        // Both extras are required: if either is missing, casting null to a non-null type throws
        // during creation.
        val paymentRequest = extras?.getSerializable("payment_request") as PaymentRequest
        // extras needs no safe call here, because the cast above only succeeds when it was
        // non-null.
        val card = extras.getSerializable("card") as ZCard

        // ViewModelProvider keeps the view model across configuration changes, so the factory
        // arguments are used only on first creation. The fetch below runs on every onCreate.
        viewModel = ViewModelProvider(
            this,
            TouchPointViewModelFactory(
                this,
                paymentRequest,
                card,
                TouchPointRepository(ApiClient.getService())
            )
        ).get(TouchPointViewModel::class.java)

        // The values are read from the view model rather than the locals, so they come from the
        // retained request and card.
        val formBuilder = FormBody.Builder()
        PaymentFactories.addHeaderIfBothPresent(formBuilder, "amount", viewModel.paymentRequest.amount)
        PaymentFactories.addHeaderIfBothPresent(formBuilder, "credits_used", viewModel.paymentRequest.credits)
        PaymentFactories.addHeaderIfBothPresent(formBuilder, "card_token", viewModel.card.cardToken)
        PaymentFactories.addHeaderIfBothPresent(formBuilder, "card_id", viewModel.card.cardId.toString())

        val repository = viewModel.repository
        val formBody = formBuilder.build()
        // Loading is set before enqueueing so observers see it before the callback replaces it
        // with success or error.
        repository.pageResult.value = Resource.loading()
        repository.service.fetchTouchPoints(formBody).enqueue(TouchPointCallback(repository))

        val view = findViewById<View>(R.id.adcb_container)
        val binding = androidx.databinding.DataBindingUtil.bind<ViewDataBinding>(view) as PaymentsAdcbTouchpointsActivityBinding
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, the bound LiveData expressions would not refresh the layout.
        binding.lifecycleOwner = this

        viewModel.title.observe(this, EditionCallbackDispatcher(this@ADCBTouchPointsActivity, 20))

        viewModel.dismissEvent.observe(
            this,
            EventObserver {
                val intent =
                    Intent(
                        this,
                        PaymentsFragmentContainerActivity::class.java
                    ).apply {
                        // The bundle is built from the transaction amount and the card for the
                        // launched screen.
                        putExtras(PaymentFactories.paymentMethodFactory.getCardBundle(paymentRequest.transactionAmount, card))
                    }
                startActivityForResult(intent, 100)
            }
        )

        viewModel.tag.observe(this, SwitchingObserver(this, 17, binding))

        viewModel.errorEvent.observe(
            this,
            EventObserver {
                CrystalUtils.trackPaymentEvent("SDKADCBTermsClicked")
                // Here, it is the terms URL posted by TermsClickableSpan.
                val instructionModel = GenericWebViewFragment.InstructionIM(it)
                val transaction = supportFragmentManager.beginTransaction()
                val fragment: Fragment = GenericWebViewFragment()
                fragment.arguments = Bundle().apply {
                    putSerializable("init_model", instructionModel)
                }
                transaction.add(R.id.terms_fragment, fragment, "GenericWebViewFragment")
                // Adding to the back stack lets the back button remove the web view and return to
                // the touch points page.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        )

        viewModel.amount.observe(this, ObserverDispatcher(this, 23))
    }
}
