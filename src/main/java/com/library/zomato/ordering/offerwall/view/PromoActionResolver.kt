/*
 * Forwards an action picked in an alert dialog to the fragment's view model, passing null for its
 * other two arguments.
 */
package com.library.zomato.ordering.offerwall.view

import com.library.zomato.ordering.utils.AlertDialogHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PromoActionResolver(val fragment: PromoFragmentV2) :
    AlertDialogHelper.ActionListener {
  override fun resolveAction(actionItemData: ActionItemData?) {
    fragment.viewModel.resolveAction(null, actionItemData, null)
  }
}
