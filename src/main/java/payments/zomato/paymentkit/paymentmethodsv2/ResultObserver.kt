/*
 * Turns LiveData values from many payment screens into UI updates, picking the behaviour by the
 * integer branch given at construction. Each branch casts target and value to one fixed pair of
 * types, so the observer must be built with the branch that matches both the screen it holds and
 * the LiveData it observes; a mismatch throws ClassCastException on the first change. Branches 0
 * and 4 drive a view model or a payment flow. The other branches update views, toasts or actions
 * on fragments and activities, and any branch above 11 is handled as the wallet user-details case.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseInterface
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleAdapter
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.topupwallet.view.TopUpPaymentCallback
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity
import payments.zomato.paymentkit.verification.view.UPIVerificationActivity
import payments.zomato.upibind.flows.BaseUpiFlowActivity
import payments.zomato.upibind.flows.manage.fragments.form.UpiGenericFormFragment
import payments.zomato.upibind.flows.search.UpiSearchActivity
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.wallet.autopay.ZWalletAutoPayFragment
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.userdetails.view.ZWalletUserDetailsFragment

/**
 * Observer shared by several screens; [branch] selects how [target] is updated.
 */
class ResultObserver(
    val target: Any,
    val branch: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (branch) {
            // Wallet removal result: success logs an event and reloads through fetchData, while
            // failure shows a fixed toast.
            0 -> {
                val vm = target as PaymentMethodsViewModel
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> vm.showLoading()
                    Resource.Status.SUCCESS -> {
                        CrystalUtils.trackEvent("SDKRemoveWalletSuccess")
                        vm.hideLoading()
                        vm.fetchData()
                    }
                    Resource.Status.ERROR -> {
                        CrystalUtils.trackEvent("SDKRemoveWalletFailure")
                        vm.hideLoading()
                        vm.toastMessage.value = vm.context.getString(R.string.payments_failed_to_remove_wallet)
                    }
                    else -> {}
                }
            }
            1 -> {
                val fragment = target as MultipleEligibleFragment
                val message = value as String?
                if (message != null) {
                    // The toast is skipped when the fragment is detached or its activity is
                    // finishing or destroyed.
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            2 -> {
                val adapter = target as NoneEligibleAdapter
                // Generics are erased, so the element type of the list is not checked here.
                val list = value as List<Nothing>?
                adapter.submitList(list)
            }
            3 -> {
                val fragment = target as CardTokenisationFragment
                // Needs a non-null Boolean; true shows the loading state and false shows the error
                // state on the same view.
                val isLoading = value as Boolean
                if (isLoading) {
                    fragment.ncv.setLoadingState()
                } else {
                    fragment.ncv.setErrorState(fragment.ncv.context)
                }
            }
            4 -> {
                val activity = target as TopUpWalletActivity
                // Only true starts the flow; false and null do nothing. After the
                // default-payment-method flow starts with a TopUpPaymentCallback bound to this
                // activity, the button is disabled.
                val isLoading = value as Boolean?
                if (isLoading == true) {
                    val request = DefaultPaymentMethodRequest(null, "1")
                    val functions = activity.paymentsFunctions
                    functions.startDefaultPaymentMethod(
                        TopUpPaymentCallback(activity),
                        request
                    )
                    activity.viewModel.buttonEnabled.setValue(false)
                }
            }
            5 -> {
                val activity = target as VPAVerificationActivity
                val message = value as String?
                if (!TextUtils.isEmpty(message)) {
                    val messageView = activity.messageView
                    if (messageView != null) {
                        val defaultTextColor = ContextCompat.getColor(activity, R.color.sushi_grey_900)
                        var leadingPart = ""
                        var boldPart = ""
                        var trailingPart = ""
                        if (message != null) {
                            // For "Pay <bold>now</bold> today" the parts are "Pay ", "now" and "
                            // today", and the bold span covers indices 4 to 7 of "Pay now today".
                            // Without an opening tag the whole message becomes the leading part
                            // and the span is empty.
                            val openTagIndex = message.indexOf("<bold>")
                            leadingPart = if (openTagIndex != -1) message.substring(0, openTagIndex) else message

                            val openTagStart = message.indexOf("<bold>")
                            val closeTagStart = message.indexOf("</bold>")
                            if (openTagStart != -1 && closeTagStart != -1) {
                                boldPart = message.substring(openTagStart + "<bold>".length, closeTagStart)
                            }

                            // Trailing text is kept only when a closing tag is found.
                            val closeTagEnd = message.indexOf("</bold>")
                            if (closeTagEnd != -1) {
                                trailingPart = message.substring(closeTagEnd + "</bold>".length, message.length)
                            }
                        }

                        val messageSpannable = SpannableString(leadingPart + boldPart + trailingPart)
                        // The bold style and the grey colour cover the same range, so only the
                        // tagged part is restyled.
                        messageSpannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            leadingPart.length,
                            leadingPart.length + boldPart.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        if (defaultTextColor != null) {
                            messageSpannable.setSpan(
                                ForegroundColorSpan(defaultTextColor),
                                leadingPart.length,
                                leadingPart.length + boldPart.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        messageView.setText(messageSpannable)
                    }
                    activity.messageView?.setVisibility(View.VISIBLE)
                } else {
                    activity.messageView?.setVisibility(View.GONE)
                }
            }
            6 -> {
                val activity = target as BankTransferVerificationActivity
                // Status 0 or 1 ends verification through onVerificationResult; null and other
                // values are ignored.
                val status = value as Int?
                if (status == 0 || status == 1) {
                    activity.onVerificationResult()
                }
            }
            7 -> {
                val activity = target as UPIVerificationActivity
                // As in the bank-transfer branch, 0 and 1 end verification, and 2 only reveals the
                // progress view.
                val status = value as Int?
                if (status == 0 || status == 1) {
                    activity.onVerificationResult()
                } else if (status == 2) {
                    activity.findViewById<View>(R.id.renamedprogress_view).visibility = View.VISIBLE
                }
            }
            8 -> {
                val fragment = target as UpiGenericFormFragment
                // A null TextData passes null text to showInfo; nothing is shown when the host
                // activity is not a BaseUpiFlowActivity.
                val textData = value as TextData?
                val text = textData?.text
                if (fragment.getActivity() is BaseUpiFlowActivity) {
                    val activity = fragment.getActivity() as BaseUpiFlowActivity
                    activity.showInfo(text, null, null)
                }
            }
            9 -> {
                val activity = target as UpiSearchActivity
                val isLoading = value as Boolean
                if (isLoading) {
                    activity.noContentView?.setLoadingState()
                } else {
                    // The error state needs the view's context, so nothing happens when
                    // noContentView is null.
                    val context = activity.noContentView?.context
                    if (context != null) {
                        activity.noContentView?.setErrorState(context)
                    }
                }
            }
            10 -> {
                val activity = target as QrCaptureActivity
                // A null value is ignored here; true and false switch between the loading and
                // error states as in branch 9.
                val isLoading = value as Boolean?
                if (isLoading != null) {
                    if (isLoading) {
                        activity.overlayQR?.setLoadingState()
                    } else {
                        val context = activity.overlayQR?.context
                        if (context != null) {
                            activity.overlayQR?.setErrorState(context)
                        }
                    }
                }
            }
            11 -> {
                val fragment = target as ZWalletAutoPayFragment
                val message = value as String?
                if (message != null) {
                    // The message is shown only when the host activity implements BaseInterface,
                    // because ZWalletUtil.showMessage receives that activity.
                    val activity = fragment.getActivity()
                    if (activity is BaseInterface) {
                        ZWalletUtil.showMessage(activity, message, null)
                    }
                }
            }
            else -> {
                // Every branch number not listed above ends up here, so the target must be a
                // ZWalletUserDetailsFragment; the action is handled only while the fragment has a
                // context, and it must then be non-null.
                val fragment = target as ZWalletUserDetailsFragment
                val action = value as ActionItemData?
                val context = fragment.getContext()
                if (context != null) {
                    ZWalletUtil.handleAction(context, action!!)
                }
            }
        }
    }
}
