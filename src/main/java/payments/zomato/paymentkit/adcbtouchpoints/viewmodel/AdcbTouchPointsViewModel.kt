package payments.zomato.paymentkit.adcbtouchpoints.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.camera.view.a
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointCallback
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.io.Serializable

/**
 * The ADCB touch points page of a payment ([paymentData]) by [card]: the card's points offer once
 * loaded ([touchPointData]) and its texts, the most points that can be used (the lower of the
 * payable amount and the balance, in steps of 5: [maxPointsLiveData]), the charge already in points
 * ([initialChargeLiveData]) and the points chosen ([touchPointsAmountLiveData]). When the offer
 * cannot be loaded, a re-cache request ([requestConfig]) asks for the card again
 * ([recacheEvent]); otherwise no points are used.
 */
class AdcbTouchPointsViewModel(
    val paymentData: PaymentRequest,
    val card: ZCard,
    val requestConfig: RequestConfig,
    val repository: TouchPointRepository
) : ViewModel() {

    /** How the page was opened: [isRecache] when the card is being saved again. */
    data class RequestConfig(val isRecache: Boolean = false) : Serializable

    var touchPointData: TouchPointData? = null

    val titleLiveData = MutableLiveData<String>()
    val subtitleLiveData = MutableLiveData<String>()
    val balanceLiveData = MutableLiveData<String>()
    val touchPointsSectionMessageLiveData = MutableLiveData<String>()
    val cardSectionMessageLiveData = MutableLiveData<String>()
    val minLimitMessageLiveData = MutableLiveData<String>()
    val termsMessageLiveData = MutableLiveData<String>()
    val maxPointsLiveData = MutableLiveData<Int>()
    val initialChargeLiveData = MutableLiveData<Int>()
    val touchPointsAmountLiveData = MutableLiveData<Float>()
    val recacheEvent = MutableLiveData<Event<Unit>>()

    /** True until the offer has been loaded and applied. */
    val loadingLiveData: LiveData<Any?> = ChatEventTracker.transformLiveData(repository.pageResult, a(this, 13))

    /** Loads the card's points offer for the payment. */
    fun fetchTouchPoints() {
        val formBuilder = FormBody.Builder()
        PaymentFactories.addHeaderIfBothPresent(formBuilder, "amount", paymentData.amount)
        PaymentFactories.addHeaderIfBothPresent(formBuilder, "credits_used", paymentData.credits)
        PaymentFactories.addHeaderIfBothPresent(formBuilder, "card_token", card.cardToken)
        PaymentFactories.addHeaderIfBothPresent(formBuilder, "card_id", card.cardId.toString())
        repository.pageResult.value = Resource.loading()
        repository.service.fetchTouchPoints(formBuilder.build()).enqueue(TouchPointCallback(repository))
    }
}
