package payments.zomato.upibind.flows.onboarding.fragments.account_list.data

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the UPI account list screen shows: its title and subtitle, one card per account (an entry may be
 * null), and the action run shortly after the screen opens ([onLoadAction], if any). Passed to the screen
 * under "init_model", hence Serializable.
 */
data class AccountListInitModel(
    val title: TextData?,
    val subtitle: TextData?,
    val accounts: List<BankAccountData?>?,
    val onLoadAction: ActionItemData?
) : Serializable
