/*
 * Holds the state of a wallet top-up screen as LiveData pairs, where the mutable one is written
 * here and the read-only one is observed. Selecting an instrument sets submitButtonState, which
 * picks the submit button text and, together with amount, drives the submitEnabled mediator
 * through validateAmount. createOrder and addMoney post LOADING into the repository before they
 * enqueue a form request whose callback gets the repository. orderStatus and addMoneyStatus are
 * mapped from the repository's status streams, and addMoneyStatus goes through TopUpStatusMapper,
 * which writes progressState and errorMessage back here.
 */
package payments.zomato.paymentkit.topupwallet.viewmodel

import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import okhttp3.FormBody
import com.application.zomato.R
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.topupwallet.repository.AddMoneyCallback
import payments.zomato.paymentkit.topupwallet.repository.CreateOrderCallback
import payments.zomato.paymentkit.topupwallet.repository.TopUpRepository
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.upibind.sushi.data.ChatEventTracker

class TopUpWalletViewModel(
    val repo: TopUpRepository,
    val wallet: ZWallet,
    res: Resources,
    val minimumAmount: Int
) : ViewModel() {

    val errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> = errorMessage
    val minimumAmountMessage: MutableLiveData<String>
    val amount: MutableLiveData<String>
    val instrumentSelected: MutableLiveData<Boolean>
    val instrumentSelectedLiveData: LiveData<Boolean>
    val imageUrl: MutableLiveData<String?>
    val imageUrlLiveData: LiveData<String?>
    val displayText: MutableLiveData<String?>
    val displayTextLiveData: LiveData<String?>
    val subtitle: MutableLiveData<String?>
    val subtitleLiveData: LiveData<String?>
    val subtitleColor: MutableLiveData<String?>
    val subtitleColorLiveData: LiveData<String?>
    val description: MutableLiveData<String?>
    val descriptionLiveData: LiveData<String?>
    val progressState: MutableLiveData<Int>
    val progressStateLiveData: LiveData<Int>
    val buttonEnabled: MutableLiveData<Boolean>
    val buttonEnabledLiveData: LiveData<Boolean>
    val submitButtonState = MutableLiveData<SubmitButtonState>()
    val submitButtonText: LiveData<String>
    val submitEnabled: MediatorLiveData<Boolean>
    val submitEnabledLiveData: LiveData<Boolean>
    val selectedInstrument = MutableLiveData<PaymentInstrument>()
    val selectedInstrumentLiveData: LiveData<PaymentInstrument> = selectedInstrument
    val instrumentVisible: MutableLiveData<Boolean>
    val instrumentVisibleLiveData: LiveData<Boolean>
    val processing: MutableLiveData<Boolean>
    val processingLiveData: LiveData<Boolean>
    val infoText: MutableLiveData<String?>
    val infoTextLiveData: LiveData<String?>
    val orderStatus: LiveData<Any?>
    val addMoneyStatus: LiveData<Boolean>

    init {
        val currencyName = wallet.wallet_currency
        // A minimumAmount of 0 means there is no minimum, so the message and the amount field both
        // start empty. For a minimum of 100, the field is prefilled with "100" and the message is
        // formatted with "100" and the wallet's currency name.
        val minimumAmountText = if (minimumAmount != 0) res.getString(R.string.renamedminimum_amount_message, minimumAmount.toString(), currencyName) else ""
        minimumAmountMessage = MutableLiveData(minimumAmountText)

        val amountString = if (minimumAmount != 0) minimumAmount.toString() else ""
        amount = MutableLiveData(amountString)

        instrumentSelected = MutableLiveData(false)
        instrumentSelectedLiveData = instrumentSelected

        imageUrl = MutableLiveData()
        imageUrlLiveData = imageUrl
        displayText = MutableLiveData()
        displayTextLiveData = displayText
        subtitle = MutableLiveData()
        subtitleLiveData = subtitle
        subtitleColor = MutableLiveData()
        subtitleColorLiveData = subtitleColor
        description = MutableLiveData()
        descriptionLiveData = description
        progressState = MutableLiveData()
        progressStateLiveData = progressState
        buttonEnabled = MutableLiveData(true)
        buttonEnabledLiveData = buttonEnabled

        // Any state other than the two named ones, CHANGE_PAYMENT_METHOD and PROCEED_TO_ADD_MONEY,
        // gets the add-payment text.
        submitButtonText = ChatEventTracker.map(
                submitButtonState,
                androidx.arch.core.util.Function<SubmitButtonState, String> {
                    when (it) {
                        SubmitButtonState.CHANGE_PAYMENT_METHOD -> res.getString(R.string.change_payment_method)
                        SubmitButtonState.PROCEED_TO_ADD_MONEY -> res.getString(R.string.payments_proceed_to_add_money)
                        else -> res.getString(R.string.payment_add_payment)
                    }
                }
        )
        submitEnabled = MediatorLiveData()
        submitEnabledLiveData = submitEnabled
        instrumentVisible = MutableLiveData()
        instrumentVisibleLiveData = instrumentVisible
        processing = MutableLiveData()
        processingLiveData = processing
        infoText = MutableLiveData()
        infoTextLiveData = infoText
        orderStatus = ChatEventTracker.map(repo.createOrderStatus, androidx.room.e(this, 1, res))
        // Observers of this get true only for a successful add-money result, and TopUpStatusMapper
        // also updates progressState and errorMessage.
        addMoneyStatus = ChatEventTracker.map(repo.addMoneyStatus, TopUpStatusMapper(this, res))

        // Both sources call validateAmount, so the submit button is checked again when the user
        // types and when an instrument selection changes the button state.
        submitEnabled.addSource(amount, Observer { validateAmount() })
        submitEnabled.addSource(submitButtonState, Observer { validateAmount() })
    }

    fun createOrder(orderId: String?) {
        val formBody = FormBody.Builder().apply {
            PaymentFactories.addHeaderIfBothPresent(this, "order_id", orderId)
        }.build()

        // LOADING is set first so that observers see progress before CreateOrderCallback writes
        // the result into the repository.
        repo.createOrderResource.value = Resource.build(Resource.LOADING)
        repo.api.createOrder(formBody).enqueue(CreateOrderCallback(repo))
    }

    /** The chosen instrument can pay the amount as it is: the money is added to the wallet. */
    fun onPaymentSuccess() = addMoney()

    fun addMoney() {
        // init and setAmount store only strings here, so the value is not null on those paths.
        val amount = amount.value!!
        val wallet = wallet

        val formBody = FormBody.Builder().apply {
            // The amount is sent exactly as typed and is not parsed.
            PaymentFactories.addHeaderIfBothPresent(this, "amount", amount)
            PaymentFactories.addHeaderIfBothPresent(this, "wallet_id", wallet.wallet_id.toString())
        }.build()

        repo.addMoneyResource.value = Resource.build(Resource.LOADING)
        repo.api.addMoney(formBody).enqueue(AddMoneyCallback(repo))
    }

    fun validateAmount() {
        when (submitButtonState.value) {
            SubmitButtonState.PROCEED_TO_ADD_MONEY -> {
                val enteredAmount = amount.value

                // Take a minimum of 100. "" gives false, "0" gives false and "50" gives false,
                // while "150" gives true. "12.5" is not digits-only, so only the blank check
                // applies and it gives true.
                submitEnabled.value = !enteredAmount.isNullOrBlank()
                        && !(TextUtils.isDigitsOnly(enteredAmount) && enteredAmount.toDouble() == 0.0)
                        && !(TextUtils.isDigitsOnly(enteredAmount) && enteredAmount.toDouble() < minimumAmount)
            }

            else -> {
                // In the change-method state, or with no state yet, submit stays enabled whatever
                // amount is entered.
                submitEnabled.value = true
            }
        }
    }

    fun setAmount(amount: CharSequence) {
        this.amount.value = amount.toString()
    }

    /**
     * TopUpStatusMapper also calls this for ERROR results and for SUCCESS results that carry no
     * server message.
     */
    fun showGenericError(resources: Resources) {
        errorMessage.value = resources.getString(R.string.payments_generic_error_message)
    }

    fun selectInstrument(instrument: PaymentInstrument) {
        this.selectedInstrument.value = instrument

        instrumentSelected.value = true

        // Only a status of exactly "1" allows proceeding to add money, and any other value, null
        // included, asks for another payment method. Either assignment also starts validateAmount
        // through the mediator.
        if (instrument.status != "1")
            submitButtonState.value = SubmitButtonState.CHANGE_PAYMENT_METHOD
        else
            submitButtonState.value = SubmitButtonState.PROCEED_TO_ADD_MONEY

        imageUrl.value = instrument.imageURL
        displayText.value = instrument.displayText
        subtitle.value = instrument.subtitle
        subtitleColor.value = instrument.subtitleColor
        description.value = instrument.description
    }
}
