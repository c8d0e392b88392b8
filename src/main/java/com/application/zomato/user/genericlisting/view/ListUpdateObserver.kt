/*
 * Two roles are chosen by type: type 0 replaces the adapter's items with a new list and animates
 * the change, and any other type forwards an action to the fragment's view model. Replacing the
 * list needs the fragment to be attached and its activity to be alive.
 */
package com.application.zomato.user.genericlisting.view

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.application.zomato.user.genericlisting.utils.AdapterUpdateCallback
import com.application.zomato.user.genericlisting.utils.ListDiffCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ListUpdateObserver(val fragment: GenericListingFragment, val type: Int) : Observer<Any?> {

    /**
     * A null list is ignored, and so is a list arriving while the fragment is detached or its
     * activity is finishing or destroyed.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val newItems = value as List<UniversalRvData>?
                with(fragment){
                    newItems?.also { newData ->
                        if (!isAdded) {
                            return@also
                        }
                        activity?.run {
                            if (isFinishing or isDestroyed) {
                                return@also
                            }
                            val diffCallback = ListDiffCallback()
                            val callback = AdapterUpdateCallback(adapter)
                            adapter?.run {
                                items?.let {
                                    // The diff callback is given the adapter's own list, so the
                                    // diff has to be computed before that list is cleared.
                                    diffCallback.setItems(it, newData)
                                    val result = DiffUtil.calculateDiff(diffCallback)
                                    // The list is changed in place, and the updates are dispatched
                                    // only after the change, so the adapter already holds the new
                                    // items when it is notified.
                                    it.clear()
                                    it.addAll(newData)
                                    result.dispatchUpdatesTo(callback)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val actionItemData = value as ActionItemData?
                with(fragment){
                    viewModel?.run {
                        // A null action is passed on as it is.
                        handleAction(actionItemData)
                    }
                }
            }
        }
    }
}
