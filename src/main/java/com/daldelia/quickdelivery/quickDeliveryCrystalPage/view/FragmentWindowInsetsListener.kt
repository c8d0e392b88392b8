/*
 * Pushes the top system inset into a fragment's layout, and the mode picks which fragment type is
 * expected and which views move. Both branches return the insets unconsumed.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FragmentWindowInsetsListener(
    private val fragment: Fragment,
    private val mode: Int,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View?,
        insets: WindowInsets,
    ): WindowInsets {
        when (mode) {
            0 -> {
                // The mode is not checked against the fragment's real type: mode 0 needs a
                // CrystalFragmentV2 and any other mode needs a SearchV14Fragment, otherwise the
                // cast throws.
                val crystalFragment = fragment as CrystalFragmentV2
                ViewUtils2.setMarginsIfChanged(crystalFragment.baseFragmentContainer, 0, insets.systemWindowInsetTop, 0, 0)
                crystalFragment.toolbar.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                ViewUtils2.setMarginsIfChanged(crystalFragment.toolbarShimmerView, 0, insets.systemWindowInsetTop, 0, 0)
            }
            else -> {
                val searchFragment = fragment as SearchV14Fragment
                searchFragment.scrollOffset = insets.systemWindowInsetTop
                searchFragment.topLocationSearchContainer?.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            }
        }
        return insets
    }
}
