/*
 * Applies list LiveData to the fragment's RecyclerView: kind 0 scrolls to a position if that
 * position is within the adapter's items, and any other kind replaces the adapter data.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import androidx.lifecycle.Observer

class LocationListObserver(val fragment: NewUserLocationFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val fragment = fragment
                val intVal = it as Int
                // Negative positions are skipped. The range's upper bound is the last item's position.
                if (intVal in IntRange(start = 0, endInclusive = fragment.adapter.getItemCount() - 1)) {
                    // With an empty adapter the range 0..-1 is empty, so nothing scrolls;
                    // otherwise the item lands 50 pixels below the list's start edge.
                    fragment.layoutManager.scrollToPositionWithOffset(intVal, 50)
                }
            }
            else -> {
                val fragment = fragment
                val list = it as List<Any?>
                fragment.adapter.setData(list, true)
            }
        }
    }
}
