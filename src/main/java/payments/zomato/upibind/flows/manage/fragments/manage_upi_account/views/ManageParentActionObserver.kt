/*
 * Routes a value from one of the manage fragment's LiveData streams to a UI action, choosing the
 * branch by kind: kind 0 refreshes the shared view model, kind 1 opens a page, kind 2 shows a
 * toast and stops a bottom sheet's loader, and any other kind handles an action item. Each branch
 * casts the value to the type its stream emits, and most UI work first checks that the host
 * activity is still alive.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.upibind.generic.bottomsheet.UpiGenericBottomSheet
import payments.zomato.upibind.utils.UpiUtils

// kind selects which of the fragment's observers this instance serves
class ManageParentActionObserver(
    val parentFragment: ManageParentFragment,
    val kind: Int,
) : Observer<Any?> {
    /**
     * The value's type depends on kind, so an instance must observe only the stream whose type its
     * branch casts to, or the cast fails.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                parentFragment.sharedViewModel.refreshAll()
            }
            1 -> {
                // The first item may carry an alert to show first; the second is the bundle given
                // to openPage.
                val data = value as Pair<ActionItemData?, Bundle?>?

                parentFragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { safeActivity ->
                    val alertData = data?.first?.actionData as? AlertData
                    // With AlertData, the page is opened from the popup's callback rather than
                    // directly; without it, the page opens at once.
                    if (alertData != null) {
                        SnippetTrackingHelper.showUpiAlertPopup(
                            parentFragment.activity,
                            alertData,
                        ) {
                            parentFragment.activity?.let { parentFragment.openPage(it, data?.second) }
                        }
                    } else {
                        val bundle = data?.second
                        parentFragment.openPage(safeActivity, bundle)
                    }
                }
            }
            2 -> {
                (value as String).takeIf { it.isNotBlank() }?.let {
                    Toast.makeText(parentFragment.context, it, Toast.LENGTH_SHORT).show()
                }
                val bottomSheet =
                    parentFragment.childFragmentManager.findFragmentByTag(
                        "GenericBottomSheet"
                    )
                // If no fragment has that tag, the lookup returns null, the type check fails and
                // nothing happens.
                if (bottomSheet is UpiGenericBottomSheet) {
                    bottomSheet.stopBottomButtonLoader()
                }
            }
            else -> {
                val data = value as ActionItemData
                // Only this action type goes to handleAction; every other action item is shown as
                // an alert.
                if (data.actionType == "open_qr_generic_bottom_sheet") {
                    parentFragment.handleAction(data)
                } else {
                    if (parentFragment.isAdded) {
                        // Returning here ends onChanged with nothing left to do, since the alert
                        // is the last step.
                        val safeActivity = parentFragment.activity ?: return
                        if (!safeActivity.isFinishing && !safeActivity.isDestroyed) {
                            UpiUtils.showAlert(safeActivity, data)
                        }
                    }
                }
            }
        }
    }
}
