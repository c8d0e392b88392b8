package payments.zomato.paymentkit.adcbtouchpoints.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.math.roundToInt
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import androidx.lifecycle.map

/**
 * Slider-driven payment amount for a touchpoint sheet. The amount is recomputed from the saved
 * `progress`, and the slider's last step is taken from the first touchpoint's `balanceCheckLimit`.
 */
class TouchPointViewModel(
    savedStateHandle: SavedStateHandle,
    val paymentRequest: PaymentRequest,
    val card: ZCard,
    val repository: TouchPointRepository
) : ViewModel() {

    private val mutableTitle = MutableLiveData<String>()
    val title: MutableLiveData<String>
        get() = mutableTitle

    private val mutableSubtitle = MutableLiveData<String>()
    val subtitle: MutableLiveData<String>
        get() = mutableSubtitle

    private val mutableButtonText = MutableLiveData<String>()
    val buttonText: MutableLiveData<String>
        get() = mutableButtonText

    private val mutableError = MutableLiveData<String>()
    val error: MutableLiveData<String>
        get() = mutableError

    private val mutableLoading = MutableLiveData<String>()
    val loading: MutableLiveData<String>
        get() = mutableLoading

    private val mutableDescription = MutableLiveData<String>()
    val description: MutableLiveData<String>
        get() = mutableDescription

    private val mutableIcon = MutableLiveData<String>()
    val icon: MutableLiveData<String>
        get() = mutableIcon

    private val mutableHint = MutableLiveData<String>()
    val hint: MutableLiveData<String>
        get() = mutableHint

    private val mutableTag = MutableLiveData<String>()
    val tag: MutableLiveData<String>
        get() = mutableTag

    private val mutableSliderValue = MutableLiveData<Int>()
    val sliderValue: MutableLiveData<Int>
        get() = mutableSliderValue

    private val mutableEnabled = MutableLiveData<Boolean>()
    val enabled: MutableLiveData<Boolean>
        get() = mutableEnabled

    private val mutableDismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: MutableLiveData<Event<Unit>>
        get() = mutableDismissEvent

    private val mutableAmount = MutableLiveData<Float>()
    val amount: MutableLiveData<Float>
        get() = mutableAmount

    val mutableErrorEvent = MutableLiveData<Event<String>>()
    val errorEvent: MutableLiveData<Event<String>>
        get() = mutableErrorEvent

    /** Whether the chosen amount may be paid: nothing, or at least the page's minimum. */
    val isAmountValid = MutableLiveData<Boolean>()

    /** The chosen amount, written with the page's currency. */
    val amountText = MutableLiveData<String>()

    /** What is left to pay after the chosen amount, written with the page's currency. */
    val remainingAmountText = MutableLiveData<String>()

    /** The amount the slider's step [progress] stands for. */
    fun getAmountForProgress(progress: Int): Float = calculateAmountForProgress(progress)

    companion object {
        const val PROGRESS_KEY = "tp_progress"
    }

    /**
     * Backed by the SavedStateHandle, so the value under PROGRESS_KEY survives process recreation
     * and reaches updateAmount() again once the mediator is active.
     */
    private val progress: MutableLiveData<Int> = savedStateHandle.getLiveData(PROGRESS_KEY)

    /**
     * Assigned only inside the touchPointLiveData mapping. Reading it before that mapping has
     * emitted throws UninitializedPropertyAccessException.
     */
    lateinit var touchPointPageData : TouchPointData

    init {
        // Used only to relay progress changes into updateAmount(). Its own value is never set.
        val progressMediator = MediatorLiveData<Int>()
        progressMediator.addSource(progress) {
            updateAmount()
        }
        // Keeps the mediator active so that progress changes reach updateAmount()
        progressMediator.observeForever { }
    }

    val touchPointLiveData = repository.pageResultView.map {
        // The dummy data is used when the response is null or its touchpoints are null or
        // empty.
        touchPointPageData = it?.data?.touchpoints?.firstOrNull() ?:if (card.isIciciRundownCard()) TouchPointData.iciciRundownDUmmyTouchPointData() else TouchPointData.adcbDUmmyTouchPointData()
        mutableTitle.value = touchPointPageData.title
        mutableSubtitle.value = touchPointPageData.subTitle
        mutableButtonText.value = touchPointPageData.cta
        mutableError.value = touchPointPageData.footerText
        mutableTag.value = touchPointPageData.tag
        mutableHint.value = touchPointPageData.hintMessage
        mutableDescription.value = touchPointPageData.infoText?.text
        // The button is enabled only when the request amount is greater than the balance, with
        // both values passed through the same conversion.
        val isDisabled = kotlinx.coroutines.flow.e.r(paymentRequest.amount) <= kotlinx.coroutines.flow.e.r(touchPointPageData.balance)
        mutableEnabled.value = !isDisabled

        // calculateAmountForProgress treats this value as the last slider step. With 10, steps 0
        // to 9 give 0, 5, … 45, and step 10 gives the capped amount.
        mutableSliderValue.value = touchPointPageData.balanceCheckLimit.toInt()

        touchPointPageData
    }

    // On the last slider step the amount is the smaller of the balance and the payable amount,
    // rounded to two decimals; every other step is worth 5.
    private fun calculateAmountForProgress(progr: Int): Float {
        // This stays null until the mapping above runs, so touchPointPageData is only read after
        // it has been assigned.
        val sliderProgValue = sliderValue.value
        return if (sliderProgValue != null && progr == sliderProgValue) {
            val balance = kotlinx.coroutines.flow.e.r(touchPointPageData.balance)
            // For example, amount 300, credits 50 and balance 200 give a payable of 250, so the
            // last step yields 200. When payable equals balance, balance is used.
            val payableAmount = kotlinx.coroutines.flow.e.r(paymentRequest.amount) - kotlinx.coroutines.flow.e.r(paymentRequest.credits)

            ((if (payableAmount >= balance) balance else payableAmount) * 100.0).roundToInt() / 100.0f
        } else {
            (progr * 5).toFloat()
        }
    }


    /** The user's choice, the slider's [step]: its amount (see [updateAmount]) goes back with the payment. */
    fun onProceedClicked(step: Int) {
        progress.value = step
    }

    fun updateAmount() {
        // Called only from the progress source. The assertion throws if progress is ever set to
        // null.
        mutableAmount.value = calculateAmountForProgress(progress.value!!)
    }
}
