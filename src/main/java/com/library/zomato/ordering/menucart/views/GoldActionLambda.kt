/*
 * Handles a gold action from the menu. When the action's data is a GenericDialogData, it shows
 * that data as a snippet dialog in the MenuFragment's child fragment manager. Any other action
 * goes whole to MenuCartGoldActionHelper, along with the fragment's context and view model.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.helpers.MenuCartGoldActionHelper
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment

internal class GoldActionLambda(val menuFragment: MenuFragment) : (GoldActionWithTrackingData) -> Unit {

    override fun invoke(goldActionWithTrackingData: GoldActionWithTrackingData) {
        val actionData = goldActionWithTrackingData.data?.actionItemData?.actionData
        if (actionData is GenericDialogData) {
            // The dialog is shown only while the fragment is attached and its activity is neither
            // finishing nor destroyed. Otherwise the dialog action is dropped, with no fallback to
            // the helper.
            val addedFragment: MenuFragment? = if (menuFragment.isAdded) menuFragment else null
            val activity = addedFragment?.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val childFragmentManager = menuFragment.childFragmentManager
                val menuCartActivity = menuFragment.requireActivity() as? MenuCartActivity
                // Show the dialog only if none is already shown under the cart fragment tag
                if (childFragmentManager.findFragmentByTag(menuCartActivity?.getCartFragmentTag() ?: "") == null) {
                    val snippetDialog = GenericSnippetDialogFragment.newInstance(actionData)
                    // Stored on MenuFragment.snippetDialog before showing, so the fragment keeps a
                    // reference to the dialog it showed.
                    menuFragment.snippetDialog = snippetDialog
                    val cartActivity = menuFragment.requireActivity() as? MenuCartActivity
                    snippetDialog.show(menuFragment.childFragmentManager, cartActivity?.getCartFragmentTag() ?: "")
                }
            }
        } else {
            MenuCartGoldActionHelper.handleGoldAction(menuFragment.context, menuFragment.viewModel, goldActionWithTrackingData)
        }
    }
}
