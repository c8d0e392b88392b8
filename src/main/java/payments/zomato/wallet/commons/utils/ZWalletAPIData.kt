package payments.zomato.wallet.commons.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * How a wallet screen is opened or refreshed: the action that opened it, the action to run after a
 * successful recharge, whether the page reloads (null counts as yes), where it was opened from, extra
 * request parameters, and the user it is for.
 */
data class ZWalletAPIData @JvmOverloads constructor(
    val actionItemData: ActionItemData? = null,
    val successAction: ActionItemData? = null,
    val shouldReloadPage: Boolean? = null,
    val source: String? = null,
    val extraParams: HashMap<String, String>? = null,
    val userId: Int? = null
) : Serializable
