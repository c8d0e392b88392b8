package payments.zomato.paymentkit.cards.recachecard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.feedingindia.cartPage.view.CartObserverDispatcher
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

/**
 * The saved card whose security code the user types again to pay with it ([RecacheCardViewModel]).
 */
data class RecacheCardData(val zCard: ZCard) : Serializable

/**
 * Re-entering the security code of a saved card ([cardData]): the code typed so far ([cvv]) and
 * whether it has the card's code length ([isCvvValid]), which enables the pay button.
 */
class RecacheCardViewModel(val cardData: RecacheCardData) : ViewModel() {

    val cvv = MutableLiveData<String>()

    val isCvvValid = MediatorLiveData<Boolean>().also {
        it.addSource(cvv, CartObserverDispatcher(it, 15, this))
    }

    /** The card as the page title names it: its first six and last four digits around a mask. */
    val cardNumberLiveData = MutableLiveData<String?>(
        "${cardData.zCard.firstSixDigits.orEmpty()} XXXX ${cardData.zCard.lastFourDigits.orEmpty()}".trim()
    )

    /** True while the card is being checked. */
    val progressLiveData = MutableLiveData<Boolean>()

    /** True after a failed check, so the page shows its error. */
    val errorLiveData = MutableLiveData<Boolean>()

    /** The verification (tokenisation) payment of the card, sent by [tokenise]. */
    val tokenisationResource = MutableLiveData<Resource<MakePaymentResponse>>()

    /**
     * Verifies (tokenises) the card with the typed code ([eligibilityInfo]) for the page [source] and its
     * [flowType]: the payment the server starts for it comes back on [tokenisationResource].
     */
    fun tokenise(source: String?, flowType: String?, eligibilityInfo: HashMap<String, String>) {
        progressLiveData.value = true
        tokenisationResource.value = Resource.loading()
        val form = FormBody.Builder()
        val params = linkedMapOf(
            "payment_method_type" to "card",
            "payment_method_id" to cardData.zCard.cardId.toString(),
            "card_token" to cardData.zCard.cardToken,
            "is_tokenisation_flow" to "1",
            "source" to source,
            "flow_type" to flowType,
            "service_type" to ApiClient.getServiceType(),
            "country_id" to ApiClient.getCountryId()
        ) + eligibilityInfo
        params.forEach { (key, value) -> PaymentFactories.addHeaderIfBothPresent(form, key, value) }
        ApiClient.getService().makePayment(form.build(), HashMap()).enqueue(object : Callback<MakePayment> {
            override fun onResponse(call: Call<MakePayment>, response: Response<MakePayment>) {
                val made = response.body()?.response
                tokenisationResource.postValue(if (made != null) Resource.success(made) else Resource.error(response.message()))
            }

            override fun onFailure(call: Call<MakePayment>, t: Throwable) {
                tokenisationResource.postValue(Resource.error(t.message))
            }
        })
    }
}
