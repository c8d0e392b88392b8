/*
 * Applies the top window inset to views of one of four fragment kinds, chosen by type. Each branch
 * casts with as, so type must match the fragment's class or a ClassCastException is thrown; the
 * insets are returned as received.
 */
package com.application.zomato.user.drawer

import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.zomato.ui.atomiclib.utils.setMarginsIfChanged

/**
 * Applies the top system window inset to the fragment picked by [type].
 */
class FragmentInsetsListener(val fragment: Fragment, val type: Int): View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        when(type){
            // Example: a top inset of 63 px gives the drawer's top inset view 63 px of top
            // padding; with no binding nothing changes.
            0 -> {
                val drawerFragment = fragment as DrawerFragment
                val binding = drawerFragment.binding
                binding?.topInsetView?.setPadding(
                    0,
                    insets.systemWindowInsetTop,
                    0,
                    0
                )
            }
            1 -> {
                val locationSearchFragment = fragment as LocationSearchFragment
                // A zero inset is skipped, so the root keeps whatever padding it had instead of
                // being reset to 0.
                if(insets.systemWindowInsetTop != 0) {
                    locationSearchFragment.binding.root.setPadding(
                        0,
                        insets.systemWindowInsetTop,
                        0,
                        0
                    )
                }
            }
            2 -> {
                val pocFragment = fragment as POCFragment
                // This fragment takes the inset twice: as the overlay's top margin and as the
                // toolbar's top padding.
                pocFragment.overlay.setMarginsIfChanged(
                    0,
                    insets.systemWindowInsetTop,
                    0,
                    0
                )
                pocFragment.toolbar.setPadding(
                    0,
                    insets.systemWindowInsetTop,
                    0,
                    0
                )
            }
            else -> {
                val searchV2Fragment = fragment as SearchV14Fragment
                // This branch pads nothing with the inset; it stores it in scrollOffset and sets
                // every padding of the top location search container to zero.
                searchV2Fragment.scrollOffset = insets.systemWindowInsetTop
                searchV2Fragment.topLocationSearchContainer?.setPadding(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
        return insets
    }

}
