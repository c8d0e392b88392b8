package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * One observer class shared by several MenuFragment streams; caseId picks the handler and the
 * type the value is cast to.
 */
class MenuFragmentViewObserver(val fragment: MenuFragment, val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            // A cart line changed: the mini cart under the menu button animates and updates it.
            0 -> MenuFragmentObserver4(fragment, 0).onChanged(value)
            // Whether the page header (the app bar) is shown.
            1 -> fragment.binding.appbar.visibility = if (value as Boolean? == true) View.VISIBLE else View.GONE
            2 -> fragment.setMenuButtonVisibility(value as Boolean? == true, true)
            // Scrolls the menu list so that the row at the given adapter position is at its top.
            3 -> (value as Int?)?.let { (fragment.communicator.getCommunicatorRecyclerView().layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it, 0) }
            4 -> fragment.communicator.setCartCount(value as Int? ?: 0)
            5 -> MenuFragmentObserver4(fragment, 5).onChanged(value)
            // Shows the tab page at the given position.
            else -> MenuFragmentObserver4(fragment, 4).onChanged(value)
        }
    }
}
