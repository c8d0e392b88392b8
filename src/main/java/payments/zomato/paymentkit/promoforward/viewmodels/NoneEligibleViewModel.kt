/*
 * Backs the sheet shown for one section item when no option is eligible. On creation it sets the
 * title from the bottom sheet data, builds the item list once, and sends the payment methods
 * request with an empty form body. PromoForwardCallback hands that request's outcome to a
 * PromoForwardRepository, whose responseLiveData is watched by ObserverDispatcher with kind 28. A
 * click is tracked, then turned into a one-shot PaymentActionEvent on actions, chosen by the
 * section's action string.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.chatsdk.viewmodels.ObserverDispatcher
import com.zomato.crystal.data.CrystalUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleAdapter
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleItem
import payments.zomato.paymentkit.promoforward.repository.PromoForwardCallback
import payments.zomato.paymentkit.promoforward.repository.PromoForwardRepository

class NoneEligibleViewModel(
    val noneEligibleData: SectionDataItem,
    bottomSheetData: BottomSheetData?,
    res: Resources,
    promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest
) : ViewModel() {

    /**
     * Built from the same section item that onOptionClicked reads, so the listed option and the
     * emitted action refer to one payment method.
     */
    val adapter = NoneEligibleAdapter(noneEligibleData, res)
    val title: MutableLiveData<String?> = MutableLiveData()
    val mutableActions: MutableLiveData<Event<PaymentActionEvent>> = MutableLiveData()
    /**
     * Same object as mutableActions; each value is wrapped in Event for one-shot handling.
     */
    val actions: MutableLiveData<Event<PaymentActionEvent>> = mutableActions
    val mutableItems: MutableLiveData<List<NoneEligibleItem>> = MutableLiveData()
    val items: MutableLiveData<List<NoneEligibleItem>> = mutableItems

    init {
        val promoRepository = PromoForwardRepository()
        // Set before buildItems runs below; it stays null when the request carries no
        // paymentMethodRequest.
        adapter.phone = promoBasedPaymentMethodRequest.paymentMethodRequest?.phone
        title.value = bottomSheetData?.title
        mutableItems.value = adapter.buildItems()
        // observeForever takes no lifecycle owner, so the dispatcher gets every value the
        // repository posts, whatever state any screen is in.
        promoRepository.responseLiveData.observeForever(ObserverDispatcher(this, 28))
        // enqueue returns at once; the response arrives later through the callback, after init has
        // already set title and items.
        ApiClient.getService().getPaymentMethods(FormBody.Builder().build()).enqueue(PromoForwardCallback(promoRepository))
    }

    /**
     * phoneNo is forwarded only for "link_wallet". "add_card" ignores it, and any other action is
     * tracked but emits nothing.
     */
    fun onOptionClicked(phoneNo: String?) {
        CrystalUtils.trackEvent("SDKPromoPageBottomSheetClicked", noneEligibleData.action)
        when (noneEligibleData.action) {
            "link_wallet" -> {
                mutableActions.value = Event(PaymentActionEvent(Actions.LINK_WALLET, noneEligibleData.paymentMethodObject, phoneNo))
            }
            "add_card" -> {
                mutableActions.value = Event(PaymentActionEvent(Actions.ADD_CARD,noneEligibleData.paymentMethodObject))
            }
        }
    }
}
