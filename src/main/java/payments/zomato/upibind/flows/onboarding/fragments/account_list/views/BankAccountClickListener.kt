/*
 * Forwards a tapped bank account's click action to the owning AccountListFragment's shared view
 * model; nothing happens if the data, its clickAction or the view model is null.
 */
package payments.zomato.upibind.flows.onboarding.fragments.account_list.views

import payments.zomato.upibind.upiui.bankaccountview.UpiBankAccountViewData
import payments.zomato.upibind.upiui.bankaccountview.ZUpiBankAccountView

class BankAccountClickListener(
        private val fragment: AccountListFragment
): ZUpiBankAccountView.BankAccountViewListener {
    override fun onBankAccountClick(data: UpiBankAccountViewData?) {
        data?.clickAction?.apply {
            fragment.viewModel?.handleAction(this)
        }
    }
}
