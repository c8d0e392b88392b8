/*
 * Passes values from one of the parent fragment's observed streams back into ManageParentFragment,
 * and observerType picks the branch. Type 0 takes alert data, finishes the host activity when no
 * snippet fragment is attached, and posts a RefreshUpiHomeData event on the EventBus. Type 1
 * drives the loader, and any other type passes a reclaim response to the fragment.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import androidx.lifecycle.Observer
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.upibind.flows.manage.data.RefreshUpiHomeData
import payments.zomato.upibind.flows.reclaim.ReclaimFlowResponse
import payments.zomato.upibind.generic.views.fragments.snippetfrag.UpiSnippetFragment
import payments.zomato.upibind.sushi.data.ChatSdkBridge

// observerType selects which of the fragment's streams this observer handles.
class ManageAlertObserver(val parentFragment: ManageParentFragment, val observerType: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (observerType) {
            0 -> {
                // The alert may be null, and a null alert is still wrapped and posted below.
                val alertData = value as AlertData?
                val tappableFragment =
                    parentFragment.childFragmentManager.findFragmentByTag(parentFragment.snippetFragmentTag) as? UpiSnippetFragment
                when (tappableFragment) {
                    // The activity is finished only when no UpiSnippetFragment sits under
                    // snippetFragmentTag; when one exists, nothing happens at this step.
                    null -> parentFragment.activity?.finish()
                    else -> {}
                }
                // The event is posted whether or not the activity was just finished.
                EventBus.post(
                    CommonsEvent(
                        ChatSdkBridge.INSTANCE,
                        RefreshUpiHomeData(ActionItemData("", alertData), false)
                    )
                )
            }
            1 -> {
                val isLoading = value as Boolean?
                parentFragment.activity?.runOnUiThread { parentFragment.toggleLoader(isLoading) }
            }
            else -> {
                // Every other observerType expects a non-null ReclaimFlowResponse, and the cast
                // throws on null or on any other type.
                val response = value as ReclaimFlowResponse
                parentFragment.handleReclaimFlowResponse(response)
            }
        }
    }

}
