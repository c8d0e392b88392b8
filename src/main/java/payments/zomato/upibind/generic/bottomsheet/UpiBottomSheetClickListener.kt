/*
 * Handles a button click in the UPI bottom sheet. It first reports the button to the tracking
 * provider, then branches on the action type. Dismiss-style types only call
 * setDismissTracking(false). send_back_result and share_snapshot do their work on the sheet and
 * then make the same call. API-style types show the loader on the stored view and dispatch the
 * action. Any other type does nothing past tracking.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.DebounceClickListener

class UpiBottomSheetClickListener(
    val clickButton: ButtonData,
    val actionItem: ActionItemData,
    val bottomSheet: UpiGenericBottomSheet,
    val view: View
) : DebounceClickListener(500L) {
    /**
     * Called by the DebounceClickListener base, which is built with 500L. Tracking is skipped when
     * there is no crash logger or tracking provider.
     */
    override fun onDebouncedClick(v: View?) {
        AppUtils.crashLogger?.getTrackingProvider()?.let {
            it.trackClick(clickButton)
        }
        // Action types are matched case-insensitively
        when {
            actionItem.actionType.equals("dismiss_page", ignoreCase = true) ||
                actionItem.actionType.equals("close_deregister_pop_up", ignoreCase = true) ||
                actionItem.actionType.equals("close_remove_account_pop_up", ignoreCase = true) -> with(bottomSheet) {
                setDismissTracking(false)
            }

            actionItem.actionType.equals("send_back_result", ignoreCase = true) -> with(bottomSheet) {
                // Dispatches the nested actionData, which becomes null when it is not an
                // ActionItemData.
                UpiGenericBottomSheet.dispatchAction(this, actionItem.actionData as? ActionItemData)
                setDismissTracking(false)
            }

            actionItem.actionType.equals("share_snapshot", ignoreCase = true) -> with(bottomSheet) {
                shareSnapshot(actionItem)
                setDismissTracking(false)
            }

            actionItem.actionType.equals("deregister_upi_account", ignoreCase = true) ||
                actionItem.actionType.equals("upi_api_call_on_tap", ignoreCase = true) ||
                actionItem.actionType.equals("remove_bank_account", ignoreCase = true) ||
                actionItem.actionType.equals("upi_cancel_active_mandate", ignoreCase = true) ||
                actionItem.actionType.equals("upi_cancel_mandate_request", ignoreCase = true) ||
                actionItem.actionType.equals("upi_approve_mandate_request", ignoreCase = true) ||
                actionItem.actionType.equals("raise_upi_complaint", ignoreCase = true) -> with(bottomSheet) {
                // The loader goes up before dispatch and is not cleared here, and these branches
                // leave dismiss tracking untouched.
                UpiGenericBottomSheet.setLoaderVisible(this@UpiBottomSheetClickListener.view, true)
                UpiGenericBottomSheet.dispatchAction(this, actionItem)
            }
        }
    }
}
