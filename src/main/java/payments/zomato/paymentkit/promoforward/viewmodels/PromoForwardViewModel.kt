/*
 * Drives the promo forward sheet that lists several eligible payment options. On creation it sets
 * the title, builds the items once, adds the repository's add-VPA and payment-methods results as
 * sources of the items mediator, and sends the payment methods request; fetchPage sends that
 * request again. PromoForwardObserver with kind 0 handles the add-VPA result and writes the
 * loading, progress, error and action streams of this class. Clicking a listed option becomes a
 * one-shot SELECT or ADD_CARD event on actions.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.crystal.data.CrystalUtils
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import okhttp3.FormBody
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.paymentmethodsv2.PaymentMethodsCallback
import payments.zomato.paymentkit.paymentmethodsv2.PaymentMethodsRepository
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleItemsBuilder
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleItem
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption

class PromoForwardViewModel(
    val sections: List<SectionDataItem>?,
    bottomSheetData: BottomSheetData?,
    val app: Application,
    val repository: PaymentMethodsRepository
) : AndroidViewModel(app) {

    /**
     * Built once from the constructor data; buildItems in init gives the first list.
     */
    val adapter = MultipleEligibleItemsBuilder(sections, bottomSheetData, app)

    val mutableTitle: MutableLiveData<String?> = MutableLiveData()

    val mutableActions: MutableLiveData<Event<PaymentActionEvent>> = MutableLiveData()
    val actions: MutableLiveData<Event<PaymentActionEvent>> = mutableActions

    /**
     * A MediatorLiveData, so repository streams can feed it; it observes its sources only while
     * items has an active observer.
     */
    val mutableItems: MediatorLiveData<List<MultipleEligibleItem>> = MediatorLiveData()
    val items: MediatorLiveData<List<MultipleEligibleItem>> = mutableItems

    val mutableProgressVisible: MutableLiveData<Boolean> = MutableLiveData()
    val progressVisible: MutableLiveData<Boolean> = mutableProgressVisible

    val mutableLoading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = mutableLoading

    /**
     * Holds the message shown for a failed add-VPA, either the server's text or the string
     * resource.
     */
    val mutableError: MutableLiveData<String> = MutableLiveData()
    val error: MutableLiveData<String> = mutableError

    /** What the sheet shows of forwarding the promo: its forward state and text. */
    data class PromoForwardViewData(val forwardState: String?, val forwardText: String?)

    /** The sheet's forward state and text, as the SDK data of the payment methods call set them last. */
    class PromoForwardState(var forwardState: String? = null, var forwardText: String? = null) {
        fun toViewData(): PromoForwardViewData = PromoForwardViewData(forwardState, forwardText)
    }

    /**
     * Mutable holder; toViewData returns a data-class snapshot, so later writes to state do not
     * change values already posted.
     */
    val state = PromoForwardState()

    /** The forward state and text to show; set each time the payment methods call brings SDK data. */
    val _data: MutableLiveData<PromoForwardViewData> = MutableLiveData()

    init {
        // Kind 0 casts this owner to PromoForwardViewModel and the value to an add-VPA resource,
        // matching this source.
        mutableItems.addSource(repository.addVpaResult, PromoForwardObserver(this, 0))
        mutableItems.addSource(repository.paymentMethodsResult, EditionCallbackDispatcher(this, 28))
        mutableTitle.value = bottomSheetData?.title
        // Set after the sources are added; a later value from a source may replace this initial
        // list.
        mutableItems.value = adapter.buildItems()
        // The callback receives the repository, and its paymentMethodsResult is a source of items
        // above.
        ApiClient.getService().getPaymentMethods(FormBody.Builder().build()).enqueue(PaymentMethodsCallback(repository))
    }

    /** Sends the sheet's payment methods call again (the retry of the no-content view). */
    fun fetchPage() {
        ApiClient.getService().getPaymentMethods(FormBody.Builder().build()).enqueue(PaymentMethodsCallback(repository))
    }

    /**
     * Tracked before the switch, so every click is logged, even one with an action other than
     * "select" or "add_card", which emits nothing.
     */
    fun onOptionClicked(option: PaymentOption) {
        CrystalUtils.trackEvent("SDKPromoPageBottomSheetClicked", option.action)
        when (option.action) {
            "select" -> {
                // The whole option is the payload, so the receiver gets its full data and not just
                // an identifier.
                mutableActions.value = Event(PaymentActionEvent(Actions.SELECT, option))
            }
            "add_card" -> {
                mutableActions.value = Event(PaymentActionEvent(Actions.ADD_CARD, option))
            }
        }
    }
}
