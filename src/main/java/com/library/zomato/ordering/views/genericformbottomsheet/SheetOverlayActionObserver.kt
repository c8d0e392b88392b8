/*
 * Reacts to one of two observed values on the sheet, chosen by kind. With kind 0 it shows an
 * overlay and adjusts the other views for its type; otherwise it runs an action item. For an
 * add_contact action it first stores the name and phone ids on the sheet. If the permission check
 * then fails, it keeps the action in pendingAction and stops.
 */
package com.library.zomato.ordering.views.genericformbottomsheet

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData

class SheetOverlayActionObserver(
    private val sheet: GenericFormBottomSheet,
    private val kind: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val data = value as NitroOverlayData
                sheet.gbsOverlay.setItem(data)
                // Any type other than 1 or 2 only hides the overlay, so views hidden by an earlier
                // overlay stay hidden.
                when (data.overlayType) {
                    // Type 1 makes the list INVISIBLE, which keeps its layout space, and removes
                    // the header and button with GONE.
                    1 -> {
                        sheet.recyclerView.visibility = View.INVISIBLE
                        sheet.bottomButton.visibility = View.GONE
                        sheet.header.visibility = View.GONE
                        sheet.gbsOverlay.visibility = View.VISIBLE
                    }
                    // Type 2 makes the list, header and button all INVISIBLE, so the layout keeps
                    // its full size behind the overlay.
                    2 -> {
                        sheet.recyclerView.visibility = View.INVISIBLE
                        sheet.header.visibility = View.INVISIBLE
                        sheet.bottomButton.visibility = View.INVISIBLE
                        sheet.gbsOverlay.visibility = View.VISIBLE
                    }
                    else -> sheet.gbsOverlay.visibility = View.GONE
                }
            }
            else -> {
                val actionItemData = value as ActionItemData
                // The match is case-sensitive, and missing ids are stored as empty strings.
                if (actionItemData.actionType.equals("add_contact", ignoreCase = false)) {
                    sheet.pendingName = (actionItemData.actionData as? AddContactActionItemData)?.nameId ?: ""
                    sheet.pendingPhone = (actionItemData.actionData as? AddContactActionItemData)?.phoneId ?: ""
                    // Keep the action until the contacts permission is granted
                    if (!RuntimePermissionUtils.checkPermission(sheet, sheet.coordinatorLayout)) {
                        sheet.pendingAction = actionItemData
                        return
                    } else {
                        // Cleared when permission is already held, so no earlier deferred action
                        // stays pending.
                        sheet.pendingAction = null
                    }
                }
                // The action runs only while the fragment is added and its activity is neither
                // finishing nor destroyed; otherwise it is dropped silently.
                sheet.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    resolveActionItemIfPresent(actionItemData, it, null)
                }
                return
            }
        }
    }
}
