/*
 * Feeds dashboard LiveData into the fragment's list, chosen by kind. Kind 0 turns a Boolean into
 * switch states, and kind 1 appends items through the fragment. Any other kind replaces the
 * adapter's items from the view model's scrollPosition onward with the new list.
 */
package com.zomato.library.editiontsp.dashboard.views

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

public class EditionDashboardListObserver(
    val kind: Int,
    val fragment: EditionDashboardFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                val flag = value as Boolean
                // The flag is inverted for both arguments, so a true value passes (false, false).
                this@EditionDashboardListObserver.fragment.updateSwitchStates(!flag, !flag)
            }
            1 -> {
                val list = value as List<*>?
                if (list != null) {
                    this@EditionDashboardListObserver.fragment.addItemsToList(list)
                }
            }
            else -> {
                val list2 = value as List<*>?
                if (list2 != null) {
                    val indexOfFirstVisible = this.fragment.viewModel.scrollPosition
                    // The second argument is a count: with 10 items and a stored position of 4 the
                    // call is removeRange(4, 6). With no stored position nothing is removed and
                    // the list is only appended.
                    if (indexOfFirstVisible != null) {
                        val startPosition = indexOfFirstVisible
                        // Drop everything from the stored position to the end before appending the new items
                        this.fragment.adapter.removeRange(startPosition, this@EditionDashboardListObserver.fragment.adapter.getItemCount() - startPosition)
                    }
                    @Suppress("UNCHECKED_CAST")
                    UniversalRvAdapter.addAll(this.fragment.adapter, list2 as List<UniversalRvData>)
                }
            }
        }
    }
}
