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

// Shared observer; [kind] selects which type [owner] is and how the emitted value is handled.
@Suppress("UNCHECKED_CAST", "UNUSED_VALUE")
class PromoForwardObserver(val owner: Any, val kind: Int) : Observer<Any?> {
    /**
     * The casts throw ClassCastException unless kind matches both the owner type and the value type
     * it was registered with. Any kind outside 0–6 goes to the ZWalletAutoPayFragment branch.
     */
    override fun onChanged(t: Any?) {
        // The branch is fixed at construction, so one instance always handles its values the same
        // way.
        when (kind) {
            0 -> run {
                owner as PromoForwardViewModel
                t as Resource<UpiCollectResponse.Container>
                when (t.status) {
                    Status.LOADING -> {
                        // Only mutableLoading is set back to false in the SUCCESS and ERROR
                        // branches below; mutableProgressVisible keeps true.
                        owner.mutableProgressVisible.value = true
                        owner.mutableLoading.value = true
                    }
                    Status.SUCCESS -> {
                        owner.mutableLoading.value = false
                        val response = t.data?.response
                        // All three checks must pass. For example, status "success" with a null
                        // vpa takes the else branch and shows an error.
                        if (response != null && response.status == "success" && response.vpa != null) {
                            CrystalUtils.trackEvent("SDKAddVpaSuccess")
                            owner.mutableActions.value = Event(
                                PaymentActionEvent(Actions.ADD_VPA, response.vpa))
                        } else {
                            // The server's message wins; the string resource is used when the
                            // response or its message is null.
                            owner.mutableError.value = response?.message ?: owner.app.getString(R.string.payments_failed_to_add_upi_id)
                            CrystalUtils.trackEvent("SDKAddVpaFailure")
                        }
                    }
                    // Any data carried with the error is ignored, and the generic string is always
                    // shown.
                    Status.ERROR -> {
                        owner.mutableLoading.value = false
                        owner.mutableError.value = owner.app.getString(R.string.payments_failed_to_add_upi_id)
                        CrystalUtils.trackEvent("SDKAddVpaFailure")
                    }
                    else -> {}
                }
            }
            1 -> run {
                owner as MultipleEligibleFragment
                t as String?
                owner.title.text = t
            }
            2 -> run {
                owner as RetryFragment
                t as ColorData?
                if (t != null) {
                    owner.context?.let {
                        owner.linearLayout?.setBackgroundColor(ZColorData.create(t).getColor(it))
                    }
                }
            }
            3 -> run {
                owner as CardTokenisationFragment
                t as Popup?
                kotlin.jvm.internal.t.k(owner.childFragmentManager, t, true)
            }
            4 -> run {
                t as SubmitButtonState?
                owner as TopUpWalletViewModel
                // Each emission runs validateAmount on the owner again.
                owner.validateAmount()
            }
            5 -> run {
                // A null action is passed on as is; nothing happens if the fragment's viewModel is
                // null.
                owner as UpiGenericFormFragment
                t as ActionItemData?
                owner.viewModel?.handleAction(t)
            }
            6 -> run {
                owner as PayInfoPageFragment
                // The cast is to a non-null String, so a null emission throws here.
                t as String
                // Empty or whitespace-only text shows no toast.
                t.takeIf { it.isNotBlank() }?.apply {
                    if (owner.isAdded) {
                        val activity = owner.activity
                        // The toast is shown only while the fragment is added and its activity is
                        // neither finishing nor destroyed.
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            Toast.makeText(owner.context, this, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> run {
                owner as ZWalletAutoPayFragment
                t as NitroOverlayData?
                owner.nitroOverlay?.setItem(t)
            }
        }
    }
}
