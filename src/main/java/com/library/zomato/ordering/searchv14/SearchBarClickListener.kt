/*
 * Click listener for the search bar whose type selects the behaviour: type 0 opens auto-suggestion
 * or runs the bar's configured action, and any other type forwards an ActionItemData payload to
 * OrderActionHandler. It reads the fragment's searchBarData at click time, so it acts on whatever
 * SearchBarObserver last stored there.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

class SearchBarClickListener(
    private val type: Int,
    private val fragment: SearchV14Fragment,
    private val payload: Serializable?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val text = payload as String?
                if (fragment.searchBarData?.actionItemData?.actionType == null) {
                    val trackingDataList = fragment.searchBarData?.trackingDataList
                    fragment.openAutoSuggestion(
                        null,
                        trackingDataList,
                        text,
                        fragment.searchViewModel.enableAutoCompleteFlag
                    )
                } else {
                    if (fragment.searchBarData?.actionItemData?.actionData is OpenSearchClickActionData) {
                        val data = fragment.searchBarData?.actionItemData
                        val trackingDataList = fragment.searchBarData?.trackingDataList
                        fragment.openAutoSuggestion(
                            data,
                            trackingDataList,
                            text,
                            fragment.searchViewModel.enableAutoCompleteFlag
                        )
                    } else {
                        val actionDispatcher = fragment.searchViewModel
                        actionDispatcher.handleClickAction(fragment.searchBarData?.actionItemData)
                    }
                }
            }
            else -> {
                // For any type other than 0 the payload must be a non-null ActionItemData, or this
                // cast throws.
                val element = payload as ActionItemData
                // The action is forwarded only while the fragment is added and its activity is
                // neither finishing nor destroyed; otherwise the click does nothing.
                fragment.takeIf { it.isAdded }?.apply {
                    activity?.takeIf {
                        (!it.isFinishing).and(!it.isDestroyed)
                    }?.apply {
                        com.library.zomato.ordering.init.OrderActionHandler.instance?.onActionReceived(this, element, null)
                    }
                }
            }
        }
    }
}
