/*
 * Callbacks that the host parent fragment or activity implements to hear about
 * UpiGenericBottomSheetWithoutRV's action clicks, start and stop, dismissal and height choice.
 */
package payments.zomato.upibind.flows.onboarding.fragments.bottom_sheet

import android.content.DialogInterface

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface UpiBottomSheetListener {
    fun onActionClick(actionData: ActionItemData?)
    fun shouldFixSheetHeight(): Boolean
    fun onSheetStopped()
    fun onSheetStarted()
    fun onSheetDismissed(dialog: DialogInterface?)
}
