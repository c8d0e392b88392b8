package payments.zomato.paymentkit.promoforward.viewmodels

import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZColorData
import payments.zomato.network.Resource
import payments.zomato.network.Resource.Status
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.topupwallet.viewmodel.SubmitButtonState
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel
import payments.zomato.paymentkit.upicollect.dto.response.UpiCollectResponse
import payments.zomato.upibind.flows.manage.fragments.form.UpiGenericFormFragment
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.wallet.autopay.ZWalletAutoPayFragment

// Shared observer; [m] selects which owner [v] is and how the emitted value is handled.
@Suppress("UNCHECKED_CAST", "UNUSED_VALUE")
class PromoForwardObserver(val v: Any, val m: Int) : Observer<Any?> {
    /**
     * The casts throw ClassCastException unless m matches both the owner type and the value type
     * it was registered with. Any m outside 0–6 goes to the ZWalletAutoPayFragment branch.
     */
    override fun onChanged(t: Any?) {
        when (m) {
            0 -> run {
                v as PromoForwardViewModel
                t as Resource<UpiCollectResponse.Container>
                when (t.status) {
                    // LOADING sets both flags. SUCCESS and ERROR clear only mutableLoading and
                    // leave mutableProgressVisible as it is.
                    Status.LOADING -> {
                        v.mutableProgressVisible.value = true
                        v.mutableLoading.value = true
                    }
                    Status.SUCCESS -> {
                        v.mutableLoading.value = false
                        val response = t.data?.response
                        // All three must hold: the response is present, its status is exactly
                        // "success" (case-sensitive), and vpa is non-null. Anything else is
                        // reported as a failure.
                        if (response != null && response.status == "success" && response.vpa != null) {
                            CrystalUtils.trackEvent("SDKAddVpaSuccess")
                            v.mutableActions.value = Event(
                                PaymentActionEvent(Actions.ADD_VPA, response.vpa))
                        } else {
                            // The server message wins. The generic string is used only when the
                            // response or its message is null.
                            v.mutableError.value = response?.message ?: v.app.getString(R.string.payments_failed_to_add_upi_id)
                            CrystalUtils.trackEvent("SDKAddVpaFailure")
                        }
                    }
                    Status.ERROR -> {
                        v.mutableLoading.value = false
                        // On ERROR, t.data is never read, so the generic string is always shown.
                        v.mutableError.value = v.app.getString(R.string.payments_failed_to_add_upi_id)
                        CrystalUtils.trackEvent("SDKAddVpaFailure")
                    }
                    else -> {}
                }
            }
            1 -> run {
                v as MultipleEligibleFragment
                t as String?
                v.title.text = t
            }
            2 -> run {
                v as RetryFragment
                t as ColorData?
                if (t != null) {
                    v.context?.let {
                        v.linearLayout?.setBackgroundColor(ZColorData.create(t).getColor(it))
                    }
                }
            }
            3 -> run {
                v as CardTokenisationFragment
                t as Popup?
                kotlin.jvm.internal.t.k(v.childFragmentManager, t, true)
            }
            4 -> run {
                t as SubmitButtonState?
                v as TopUpWalletViewModel
                // The emitted state itself is not read. Any emission re-runs validation.
                v.validateAmount()
            }
            5 -> run {
                v as UpiGenericFormFragment
                t as ActionItemData?
                v.viewModel?.handleAction(t)
            }
            6 -> run {
                v as PayInfoPageFragment
                t as String
                // Empty or blank text shows no toast.
                t.takeIf { it.isNotBlank() }?.apply {
                    // A toast is shown only while the fragment is added and its activity is
                    // neither finishing nor destroyed.
                    if (v.isAdded) {
                        val activity = v.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            Toast.makeText(v.context, this, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> run {
                v as ZWalletAutoPayFragment
                t as NitroOverlayData?
                v.nitroOverlay?.setItem(t)
            }
        }
    }
}
