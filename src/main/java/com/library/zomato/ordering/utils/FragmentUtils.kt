package com.library.zomato.ordering.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Fragment helpers of the ordering screens. */
object FragmentUtils {

    /**
     * Closes the sheets and dialogs [fragment] opened over itself (its child dialog fragments),
     * e.g. once its page has moved on and they no longer apply. Nothing happens once the fragment
     * is no longer added.
     */
    @JvmStatic
    fun handleChildFragments(fragment: Fragment, childFragmentManager: FragmentManager) {
        if (!fragment.isAdded || childFragmentManager.isStateSaved) return
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            it.dismissAllowingStateLoss()
        }
    }
}
