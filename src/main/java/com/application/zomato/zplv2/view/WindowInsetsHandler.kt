/*
 * Pushes a fragment's header views below the status bar by the system window top inset, choosing
 * which views by the integer type given at construction.
 */
package com.application.zomato.zplv2.view

import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.menucart.views.BaseEDVFragment
import com.zomato.ui.atomiclib.utils.setMarginsIfChanged

class WindowInsetsHandler(
    private val fragment: Fragment,
    private val type: Int // 0 for Match, 1 for EDV
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsets
    ): WindowInsets {
        // Any type other than 0 takes the EDV branch, and either cast throws ClassCastException
        // when the fragment is not of the matching class.
        if (type == 0) {
            val matchFragment = fragment as ZPLMatchFragment
            matchFragment.stickyHeaderContainer?.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
            matchFragment.lottieOverlayContainer?.setMarginsIfChanged(
                0,
                windowInsets.systemWindowInsetTop,
                0, 0
            )
        } else {
            val edvFragment = fragment as BaseEDVFragment
            edvFragment.toolbar.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
        }
        return windowInsets
    }
}
