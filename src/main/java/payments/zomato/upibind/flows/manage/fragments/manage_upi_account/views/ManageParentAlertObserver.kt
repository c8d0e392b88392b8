/*
 * Reacts to values from one of several observed streams, choosing its branch by the caseIndex
 * fixed at construction, so each stream needs its own instance with the matching index. Each
 * branch casts the incoming value to the type it expects. The branches either update the parent
 * fragment's dialogs or loading views, or show the manage-account page. The last branch also
 * records the header in the shared view model's page cache and sets the page type.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import android.os.Bundle
import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.zomato.ui.atomiclib.data.AlertData
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response.ManageAccountResponse
import payments.zomato.upibind.generic.bottomsheet.UpiGenericBottomSheet
import payments.zomato.upibind.network.RequestWrapper

class ManageParentAlertObserver (
    val parentFragment: ManageParentFragment,
    val caseIndex: Int
) : Observer<Any?> {
    /**
     * The cast in each branch only holds if this instance observes the stream whose value type
     * matches caseIndex.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                parentFragment.sharedViewModel.onEventReceived()
            }
            1 -> {
                val alertData = value as AlertData?
                parentFragment.apply {
                    // The previous alert is dismissed before the new one is stored in alertDialog,
                    // so the next alert can dismiss this one in turn and only the newest stays on
                    // screen.
                    alertDialog?.dismiss()
                    alertDialog = SnippetTrackingHelper.showUpiAlertPopup(activity, alertData)
                    (childFragmentManager.findFragmentByTag("GenericBottomSheet") as? UpiGenericBottomSheet)?.dismiss()
                }
            }
            2 -> {
                value.let {
                    // True shows the loader; false shows the error state, which is skipped when
                    // noContentView or its context is null.
                    if (it as Boolean) {
                        parentFragment.noContentView?.showLoader()
                    } else {
                        parentFragment.noContentView?.context?.let { context ->
                            parentFragment.noContentView?.setErrorState(context)
                        }
                    }
                }
            }
            else -> {
                value.let { upiResponse ->
                    val wrapper = upiResponse as RequestWrapper
                    // A null response still reaches updateHeader and the cache, both with a null
                    // header.
                    val manageAccountResponse = wrapper.response as ManageAccountResponse?
                    ManageParentFragment.updateHeader(parentFragment, manageAccountResponse?.header, null, 5)

                    manageAccountResponse?.let { response ->
                        // Tracking
                        AppUtils.crashLogger?.analyticsTracker()?.trackEvent(response, "page_success")
                    }

                    // Only the header is cached for this key; the footer slot is always null here.
                    parentFragment.sharedViewModel.fetchPageCache.put(parentFragment.manageAccountKey, Pair(manageAccountResponse?.header, null))
                    val newFragment = ManageAccountFragment()
                    newFragment.arguments = Bundle().apply {
                        // The response and the action item are passed together, under "init_model"
                        // and "action_item".
                        putSerializable("init_model", wrapper.response)
                        putSerializable("action_item", wrapper.actionItemData)
                    }
                    ManageParentFragment.showPage(parentFragment, newFragment, parentFragment.manageAccountKey)
                    // The page type is set only after showPage has been called.
                    parentFragment.upiBaseInitModel?.pageType = ManagePageType.MANAGE_ACCOUNT
                }
            }
        }
    }
}
