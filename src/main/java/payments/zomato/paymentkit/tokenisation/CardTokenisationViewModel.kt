package payments.zomato.paymentkit.tokenisation

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.CrystalUtils
import java.lang.ref.WeakReference
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.utils.CardUtils
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.ExtraData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * State of the card tokenisation page: the cards still to be verified, loaded for the cart and order of
 * [initData]. [fetchData] posts LOADING and then the outcome to [tokenisationResource]; the page turns it into
 * rows with [processResponse].
 */
class CardTokenisationViewModel(
    val contextHolder: ContextHolder,
    private val initData: TokenisationInitData?
) : ViewModel() {

    /** The page's context, held weakly so that the view model does not keep the screen alive. */
    class ContextHolder(val weakContext: WeakReference<Context?>)

    /** The outcome of the alert box a card verification ends with. */
    sealed class AlertState {
        data class Success(val data: AlertBoxDataResponse) : AlertState()
        data class Error(val message: String?) : AlertState()
        object Loading : AlertState()
    }

    /** True while the page is loading; false once it failed (the empty view then offers a retry). */
    val isLoading = MutableLiveData<Boolean>()

    /** Whether the empty (loading / error) view covers the page. */
    val loaderVisible = MutableLiveData<Boolean>()
    val itemsData = MutableLiveData<List<TokenisationItem>>()
    val headerData = MutableLiveData<HeaderData>()
    val toastMessage = MutableLiveData<String?>()
    val popupData = MutableLiveData<Popup?>()

    private val tokenisationResourceLD = MutableLiveData<Resource<CardTokenisationResponse>>()
    val tokenisationResource: LiveData<Resource<CardTokenisationResponse>>
        get() = tokenisationResourceLD

    private val api: CardTokenisationApi by lazy {
        RetrofitHelper.createService(CardTokenisationApi::class.java, "payments_network")
    }

    private var call: Call<CardTokenisationResponse>? = null

    /** Loads the page again; a load still running is cancelled first. */
    fun fetchData() {
        call?.cancel()
        tokenisationResourceLD.value = Resource.loading()
        val body = FormBody.Builder().apply {
            initData?.source?.let { add("source", it) }
            initData?.cartId?.let { add("cart_id", it) }
            initData?.orderId?.let { add("order_id", it) }
        }.build()
        call = api.getTokenisationCards(body).also {
            it.enqueue(object : Callback<CardTokenisationResponse> {
                override fun onResponse(
                    call: Call<CardTokenisationResponse>,
                    response: Response<CardTokenisationResponse>
                ) {
                    val data = response.body()
                    tokenisationResourceLD.postValue(
                        if (response.isSuccessful && data != null) Resource.success(data)
                        else Resource.error(data?.message, data)
                    )
                }

                override fun onFailure(call: Call<CardTokenisationResponse>, t: Throwable) {
                    if (call.isCanceled) return
                    tokenisationResourceLD.postValue(Resource.error(t.message))
                }
            })
        }
    }

    /**
     * Turns a load state into the page: LOADING shows the loader; a "success" response becomes the info note,
     * the header and one row per card; anything else is shown as a message.
     */
    fun processResponse(resource: Resource<CardTokenisationResponse>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val response = resource.data
                if (response == null || response.status != "success") {
                    showMessage(response?.message ?: resource.message, response?.popup)
                    return
                }
                isLoading.postValue(false)
                loaderVisible.postValue(false)
                val items = ArrayList<TokenisationItem>()
                // The info note takes id 0 and moves the header to id 1; card rows use their card ids.
                var headerId = 0L
                response.infoSnippetData?.let { info ->
                    items.add(
                        TokenisationItem.InfoSnippetItem(
                            InfoSnippetData(title = info.title, subtitles = info.subtitles, shouldShowBorder = true, id = 0L)
                        )
                    )
                    headerId = 1L
                }
                response.cardsData?.let { cardsData ->
                    cardsData.title?.let { title ->
                        items.add(
                            TokenisationItem.TextHeaderItem(
                                TextHeaderData(
                                    headerId,
                                    text = title,
                                    textStyle = R.style.PaymentsTextAppearance_Payments_Bold_NineteenSp,
                                    titleColor = contextHolder.weakContext.get()
                                        ?.let { ContextCompat.getColor(it, R.color.sushi_black) },
                                    showHeaderBorder = true
                                )
                            )
                        )
                    }
                    cardsData.items?.forEach { item ->
                        val card = item.card ?: return@forEach
                        items.add(
                            TokenisationItem.PaymentOptionItem(
                                PaymentOption(
                                    id = card.cardId,
                                    iconUrl = card.imageUrl,
                                    title = card.cardName,
                                    subtitle = card.subtitle,
                                    footer = card.subtitleColor,
                                    subtitleText = card.description,
                                    footerLabel = card.descriptionColor,
                                    isSaved = null,
                                    isSelectable = card.status == 1,
                                    paymentOptionType = PaymentOptionType.CARD,
                                    isSelected = false,
                                    paymentMethodType = "",
                                    optionObject = card,
                                    subtype = "",
                                    extraData = ExtraData(true, tokenisationInfoData = card.tokenisationInfoData())
                                )
                            )
                        )
                    }
                }
                itemsData.postValue(items)
                response.headerData?.let { headerData.postValue(it) }
                val cards = response.cardsData?.items?.map { it.card }
                CrystalUtils.trackEvent(
                    "SDKVerificationScreenLoaded",
                    CardUtils.getCardIdsForTracking(cards),
                    CardUtils.getCardDetailsForTracking(cards),
                    flowType = "deeplink"
                )
            }

            Resource.Status.ERROR -> showMessage(resource.message ?: resource.data?.message, null)

            Resource.Status.LOADING -> {
                loaderVisible.postValue(true)
                isLoading.postValue(true)
            }
        }
    }

    /** A failed load: the empty view turns to its error state and the reason is shown as a popup or a toast. */
    fun showMessage(message: String?, popup: Popup?) {
        loaderVisible.postValue(true)
        isLoading.postValue(false)
        if (popup != null) {
            popupData.postValue(popup)
        } else if (!message.isNullOrBlank()) {
            toastMessage.postValue(message)
        }
    }

    override fun onCleared() {
        call?.cancel()
        super.onCleared()
    }
}
