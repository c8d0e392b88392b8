/*
 * Defines how the pay info page talks to its view model. The page observes LiveData for page
 * content, UI state, payment status, navigation, the account and errors, and observes one-shot
 * events for actions and toasts. It calls back in to load by deeplink, report radio and UPI id
 * input, retry, pay with a PIN result, show a message or update the international setting.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.type4.ZRadioButton4Data

import payments.zomato.upibind.flows.manage.data.MakePaymentActionItem
import payments.zomato.upibind.flows.manage.data.UpdateInternationalActionItem

internal interface PayInfoPageViewModel {
    val pageDataLD: MutableLiveData<*>
    val uiStateLD: MutableLiveData<*>
    val paymentStatusLD: MutableLiveData<*>
    /**
     * Each event pairs an action with an optional Bundle, and the pair itself may be null, so
     * observers check both parts.
     */
    val actionEvent: EventLiveData<Pair<ActionItemData?, Bundle?>?>
    /**
     * The toast and overlay streams are nullable, so an implementation may leave them out.
     */
    val showToast: EventLiveData<String?>?
    val overlayLD: LiveData<NitroOverlayData?>?
    val navigationLD: MutableLiveData<*>
    val accountLD: MutableLiveData<*>
    fun fetchData(deeplink: String?)
    fun onRadioSelected(data: ZRadioButton4Data?)
    fun onUpiIdChanged(id: String?)
    fun retry()
    fun makePayment(data: MakePaymentActionItem, pinResult: String)
    fun showMessage(msg: String)
    fun updateInternational(data: UpdateInternationalActionItem)
    val errorLD: MutableLiveData<*>
}
