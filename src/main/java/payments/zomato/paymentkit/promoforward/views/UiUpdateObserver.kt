/*
 * Each instance is fixed to one target and one case when it is constructed. onChanged casts both
 * the target and the incoming value to the types that case expects, so a mismatched pair throws
 * ClassCastException on the first update. The cases treat null differently: some write it through,
 * some replace it with a fallback, some ignore it, and the Boolean cases throw.
 */
package payments.zomato.paymentkit.promoforward.views

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.retry.recyclerview.RetryAdapter
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.upibind.flows.manage.fragments.form.UpiGenericFormFragment
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.upibind.flows.search.UpiSearchActivity
import payments.zomato.wallet.autopay.ZWalletAutoPayFragment
import payments.zomato.wallet.userdetails.view.ZWalletUserDetailsFragment

// Shared observer that applies an update to one of several screens, selected by caseIndex.
class UiUpdateObserver (
    private val target: Any,
    private val caseIndex: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        // Values 0 to 7 each select a specific screen; any other value, including a negative one,
        // falls to the wallet user-details branch.
        when (caseIndex) {
            0 -> {
                val fragment = target as NoneEligibleFragment
                val title = fragment.title
                // A null value is accepted and leaves the title showing no text.
                title.text = data as String?
            }
            1 -> (target as RetryAdapter).submitList(data as List<Nothing>?)
            2 -> {
                val fragment = target as CardTokenisationFragment
                val ncv = fragment.ncv
                // A null value throws here because it is cast to a non-null Boolean.
                val visible = data as Boolean
                ncv.visibility = if (visible) View.VISIBLE else View.GONE
            }
            3 -> {
                val activity = target as VPAVerificationActivity
                // A null value leaves the previous status text in place. If the activity has no
                // status view, the update is dropped.
                val text = data as String?
                if (text != null) {
                    activity.statusTextView?.text = text
                }
            }
            4 -> {
                val fragment = target as UpiGenericFormFragment
                // A null value becomes an empty list, so the form's items are cleared rather than
                // left stale.
                val items = data as List<Nothing>?
                fragment.adapter?.setItems(items ?: ArrayList<Nothing>())
            }
            5 -> {
                val fragment = target as PayInfoPageFragment
                // With a null value the fragment's fallback text is shown instead.
                val amount = (data as String?) ?: fragment.fallbackAmountText
                fragment.convertedAmountTv.text = amount
            }
            6 -> {
                val activity = target as UpiSearchActivity
                // Unlike case 4, a null value is ignored here and the previous items stay.
                val items = data as List<Nothing>?
                if (items != null) {
                    activity.adapter.setItems(items)
                }
            }
            7 -> {
                val fragment = target as ZWalletAutoPayFragment
                val items = data as List<Nothing>?
                fragment.adapter?.setItems(items ?: emptyList())
            }
            else -> {
                val fragment = target as ZWalletUserDetailsFragment
                // For example, true disables the button and false enables it again.
                val inProgress = data as Boolean
                fragment.actionButton?.isEnabled = !inProgress
            }
        }
    }
}
