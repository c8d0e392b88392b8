package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer

/**
 * One observer class shared by several MenuFragment streams; caseId picks the handler and the
 * type the value is cast to.
 */
class MenuFragmentItemObserver(val fragment: MenuFragment, val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            // An empty menu hides the tab pages.
            0 -> fragment.binding.viewPager.visibility = if (value as Boolean? == true) View.GONE else View.VISIBLE
            // The freebie in the cart changed: the mini cart's freebie rows are redrawn.
            1 -> MenuFragmentObserver3(fragment, 1).onChanged(value)
            2 -> fragment.communicator.setSwipeEnabled(value as Boolean? == true)
            // The menu FABs: listener, position and list.
            3 -> MenuFragmentObserver3(fragment, 4).onChanged(value)
            // A category opened or closed in place.
            else -> MenuFragmentObserver3(fragment, 3).onChanged(value)
        }
    }
}
