/*
 * Routes each observed value by the mode fixed at construction. Mode 0 reads an event-bus
 * CommonsEvent and reloads the page through the fragment's view model. Mode 1 passes an
 * ActionItemData to ZWalletUtil with the fragment's context. Any other mode removes the first
 * TextSnippetType4Data row from the fragment's adapter.
 */
package payments.zomato.wallet.dashboard.view

import androidx.lifecycle.Observer
import com.zomato.commons.events.CommonsEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.RefreshWalletData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil

class DashboardActionObserver(
    val fragment: ZWalletDashboardFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type){
            0 -> {
                when(val payload = (t as CommonsEvent).data) {
                    is ZWalletAPIData -> {
                        // Only an explicit false skips the reload; null or true both reload with
                        // the payload's action data.
                        if (payload.shouldReloadPage != false)
                            fragment.viewModel.init(payload.actionItemData)
                    }
                    is RefreshWalletData -> {
                        fragment.viewModel.init(payload.successActionData)
                    }
                    else -> {
                        fragment.viewModel.init()
                    }
                }
            }
            1 -> {
                val data = t as ActionItemData
                fragment.context?.let {
                    ZWalletUtil.handleAction(it, data)
                }
            }
            else -> {
                // The cast only checks the value's type and throws on any other type; the value is
                // not read after it.
                t as UniversalRvData
                fragment.adapter?.items?.let { items ->
                    val index = items.indexOfFirst { it is TextSnippetType4Data }
                    fragment.adapter?.removeItemAt(index)
                }
            }
        }
    }
}
