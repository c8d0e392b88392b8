/*
 * Reacts to the pay-info fragment's LiveData, with mode choosing the branch. Mode 0 takes a
 * Resource holding a PIN result and runs its response action on the live activity. Other modes
 * take a CommonsEvent, run any refresh click action it carries, and then reload data for the
 * amount currently typed.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.network.Resource

import payments.npci.data.response.BaseSDKPinResultResponse
import payments.zomato.upibind.flows.manage.data.RefreshUpiHomeData
import payments.zomato.upibind.utils.UpiUtils

class PayInfoResultObserver(val fragment: PayInfoPageFragment, val mode: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                val resource = value as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    val response: BaseSDKPinResultResponse? = resource.data as BaseSDKPinResultResponse?
                    val actionData = response?.responseActionResponse ?: return
                    if (!fragment.isAdded) return

                    val activity: FragmentActivity? = fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                    activity?.run {
                        UpiUtils.handleActionItem(this, actionData)
                    }
                }
            }

            else -> {
                val commonsEvent = value as CommonsEvent
                (commonsEvent.data as? RefreshUpiHomeData)?.clickAction?.run {
                    fragment.handleClickAction(this)
                }

                // The fetch runs whether or not the event carried RefreshUpiHomeData, using the
                // amount text after normalizeAmount.
                fragment.viewModel.fetchData(fragment.normalizeAmount(fragment.amount.editText.text.toString()))
            }
        }
    }
}
