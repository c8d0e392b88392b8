/*
 * Handles action items and close requests for the save-address fragment, chosen by the
 * constructor's type code. For an add_contact action, it first copies the contact name and phone
 * ids onto the fragment. If contacts permission is missing, it then parks the item in
 * pendingActionItem and stops. Otherwise it clears the parked item and resolves the action against
 * the current activity. Any other code hides the keyboard and asks the communicator to close.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.zomato.android.zcommons.permissions.PermissionHelper
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData

/**
 * Observer shared by several LiveData of [SaveAddressFragment]; [type] selects which one it handles.
 */
class SaveAddressActionObserver(val fragment: SaveAddressFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val actionItemData = value as ActionItemData
                // The match is case-sensitive because ignoreCase is false. Other action types skip
                // the permission step and go straight to resolution.
                if (actionItemData.actionType.equals("add_contact", false)) {
                    val addContactActionItemData = actionItemData.actionData as? AddContactActionItemData
                    // When actionData is not contact data, both the name and the phone id fall
                    // back to empty strings.
                    fragment.contactName = addContactActionItemData?.nameId ?: ""
                    val addContactActionItemData2 = actionItemData.actionData as? AddContactActionItemData
                    fragment.contactPhone = addContactActionItemData2?.phoneId ?: ""
                    if (!PermissionHelper.checkContactsPermission(fragment)) {
                        fragment.pendingActionItem = actionItemData
                        return
                    }
                    fragment.pendingActionItem = null
                }
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    // Resolution needs a live activity, so a finishing or destroyed one drops the
                    // action with no retry.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        resolveActionItemIfPresent(actionItemData, activity, null, null)
                    }
                }
            }
            else -> {
                if (fragment.isAdded) {
                    KeyboardHelper.hideKeyboard(fragment.activity)
                    fragment.communicator.onCloseRequested()
                }
            }
        }
    }
}
