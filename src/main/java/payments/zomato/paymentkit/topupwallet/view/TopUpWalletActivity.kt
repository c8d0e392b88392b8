/*
 * Hosts the wallet top-up screen. onCreate switches the shared Retrofit client to the RECHARGE
 * service type, builds a TopUpWalletViewModel from the launching intent's wallet and recharge
 * amount, binds it to the layout and attaches observers to its LiveData. Results from launched
 * screens return through onActivityResult and are sent to the view model by request code. orderId
 * and paymentInstrument are carried across recreation in the saved-state bundle. Back press and a
 * successful top-up both restore the default Retrofit setup before the screen closes.
 */
package payments.zomato.paymentkit.topupwallet.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.application.zomato.feedingindia.cartPage.view.ObserverDispatcher
import com.zomato.edition.cardsuccess.CardSuccessResultObserver
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.retrofit.RetrofitHelper
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.databinding.PaymentsActivityTopUpWalletBinding
import payments.zomato.paymentkit.paymentmethodsv2.ResultObserver
import payments.zomato.paymentkit.paymentszomato.utils.PaymentsFunctions
import payments.zomato.paymentkit.topupwallet.repository.TopUpRepository
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel
import payments.zomato.paymentkit.wallets.ZWallet

class TopUpWalletActivity : BaseActivity() {
    /**
     * Read by TopUpPaymentStatusListener and by request code 3, so it must be assigned before
     * either runs; otherwise the read throws. It is restored from the "order_id" key.
     */
    lateinit var orderId: String
    lateinit var paymentInstrument: PaymentInstrument
    /**
     * This is internal so the payment callbacks in this package can reach it. It is set in
     * onCreate.
     */
    internal lateinit var viewModel: TopUpWalletViewModel
    internal lateinit var paymentsFunctions: PaymentsFunctions

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // If RESULT_OK arrives with a null intent, the data!! call throws. If no instrument
            // can be read from the intent, the selection is left unchanged.
            1-> {
                if (resultCode == RESULT_OK) {
                    val paymentInstrument = paymentsFunctions.getPaymentInstrumentFromIntent(data!!)
                    paymentInstrument?.let { viewModel.selectInstrument(it) }
                }
            }
            // Any result other than RESULT_OK is ignored and no money is added.
            2-> {
                if (resultCode == RESULT_OK) {
                    viewModel.addMoney()
                }
            }
            // This matches the pending-payment launch in TopUpPaymentStatusListener. A successful
            // return retries createOrder, and any other result resets the progress state.
            3-> {
                if (resultCode == RESULT_OK) {
                    viewModel.createOrder(orderId)
                } else {
                    viewModel.progressState.value = 3
                }
            }
        }
    }


    // Sets the network client back to the default payment service type
    private fun refreshPaymentData() {
        // This uses ApiClient.serviceType where onCreate passed "RECHARGE". Every other argument
        // is the same as in that call, so only the service type changes.
        RetrofitHelper.setup(
            ApiClient.serviceType,
            ApiClient.accessToken,
            ApiClient.globalAccessToken,
            ApiClient.userAgent(applicationContext),
            ApiClient.globalCompanyId,
            null,
            ApiClient.globalAccessTokenFetcher,
            kotlinx.coroutines.flow.e.l(ApiClient.environmentData)
        )
    }

    override fun onBackPressed() {
        // The client is reset before super, because super closes the activity.
        refreshPaymentData()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_top_up_wallet)
        val title = application.resources.getString(R.string.renamedrecharge_wallet)
        setToolbarTitle(title)

        // A missing key leaves the matching lateinit field unset. onSaveInstanceState writes only
        // the fields that were set.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("order_id")) {
                orderId = savedInstanceState.getString("order_id") as String
            }
            if (savedInstanceState.containsKey("payment_instrument")) {
                paymentInstrument = savedInstanceState.getSerializable("payment_instrument") as PaymentInstrument
            }
        }


        val context = applicationContext
        // The !! throws if no global access-token fetcher has been set up on ApiClient.
        paymentsFunctions = PaymentsFunctions(
            ctx = context,
            serviceType = "RECHARGE",
            countryId = ApiClient.getCountryId(),
            accessToken = ApiClient.accessToken,
            accessTokenFetcher = ApiClient.globalAccessTokenFetcher!!,
            paymentsTracker = ApiClient.paymentsTracker,
            data = ApiClient.environmentData,
            companyId = ApiClient.globalCompanyId
        )

        // This reconfigures the shared client before the view model is created. The setup stays
        // until refreshPaymentData replaces it.
        RetrofitHelper.setup(
            "RECHARGE",
            ApiClient.accessToken,
            ApiClient.globalAccessToken,
            ApiClient.userAgent(context),
            ApiClient.globalCompanyId,
            null,
            ApiClient.globalAccessTokenFetcher,
            kotlinx.coroutines.flow.e.l(ApiClient.environmentData)
        )

        val container: View = findViewById(R.id.container)
        val binding: PaymentsActivityTopUpWalletBinding = PaymentsActivityTopUpWalletBinding.bind(container)
        binding.setLifecycleOwner(this)
        val paymentMethodsRepository = ApiClient.getPaymentMethodsRepository()
        val topUpRepository = TopUpRepository(paymentMethodsRepository)
        val extras = intent.extras
        // The wallet extra is required: if the extras or the key are missing, the null cannot be
        // cast to ZWallet and the line throws.
        val wallet = extras?.getSerializable("wallet") as ZWallet
        var rechargeAmount = 0
        if (extras != null && extras.containsKey("recharge_amount"))
            // The amount is rounded up, so 99.2 becomes 100. Without the key, the amount stays 0.
            rechargeAmount = Math.ceil(extras.getDouble("recharge_amount")).toInt()
        // ViewModelProvider returns the existing instance after recreation. The factory, and with
        // it the wallet and amount read here, is only used the first time.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory { TopUpWalletViewModel(topUpRepository, wallet, application.resources, rechargeAmount) })
            .get(TopUpWalletViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.errorMessageLiveData.observe(this, Observer { errorMessage ->
            if (errorMessage != null) {
                Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_SHORT).show()
                // After the toast is shown, errorMessage is set back to null, and the null check
                // above skips that value.
                viewModel.errorMessage.value = null
            }
        })

        viewModel.buttonEnabledLiveData.observe(
            this,
            ResultObserver(
                this,
                4
            )
        )

        viewModel.selectedInstrumentLiveData.observe(
            this,
            com.zomato.gamification.trivia.quiz.ObserverDispatcher(
                this,
                17
            )
        )

        viewModel.instrumentVisibleLiveData.observe(
            this,
                CardSuccessResultObserver(
                this,
                24
            )
        )
        viewModel.processingLiveData.observe(
            this,
            ObserverDispatcher(
                binding,
                15, this
            )
        )
        viewModel.infoTextLiveData.observe(
            this,
            SwitchingObserver(
                this,
                19, binding
            )
        )

        viewModel.addMoneyStatus.observe(this, Observer<Boolean> { status ->
            if (status == true) {
                setResult(RESULT_OK)
                refreshPaymentData()
                finish()
            }
        })


    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The isInitialized checks avoid the exception that reading an unset lateinit would throw.
        if (::orderId.isInitialized) outState.putString("order_id", orderId)
        if (::paymentInstrument.isInitialized) outState.putSerializable("payment_instrument", paymentInstrument)
        super.onSaveInstanceState(outState)
    }

    companion object

}
