/*
 * Two roles are chosen by type: type 0 runs blocker actions, and any other type swaps in a new
 * list of adapter items. Blockers are resolved one by one, in list order, only while the fragment
 * is attached and its activity is still alive.
 */
package com.application.zomato.user.genericlisting.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData

class ListingObserver(
    private val fragment: GenericListingFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        when (type) {
            0 -> {
                val blockerItems = response as List<BlockerItemData?>?
                with(fragment) {
                    // Null entries and entries without blocker data are skipped.
                    blockerItems?.forEach {
                        it?.blockerData?.let { blockerData ->
                            if (isAdded) {
                                activity?.also { activity ->
                                    if (!(activity.isFinishing or activity.isDestroyed)) {
                                        // Blocker data that is not an ActionItemData is passed as
                                        // null.
                                        resolveActionItemIfPresent(
                                            blockerData as? ActionItemData, activity, null, null
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val items = response as List<UniversalRvData>?
                with(fragment) {
                    // A null list clears the adapter by replacing its items with an empty list.
                    adapter?.updateItems(items ?: ArrayList())
                }
            }
        }
    }


}
