/*
 * Forwards both button taps of the type-4 plan widget to the fragment's view model as action data,
 * with a null second argument. A null view model makes the tap do nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetType4View

class PlanWidgetActionListener(private val fragment: BaseCartFragment) : PlanWidgetType4View.ActionListener{
    override fun onBottomRightButtonClicked(actionItemData: ActionItemData?) {
        fragment.viewModel?.processActionData(actionItemData, null)
    }

    override fun onSubItemButtonClicked(actionItemData: ActionItemData?) {
        fragment.viewModel?.processActionData(actionItemData, null)
    }
}
