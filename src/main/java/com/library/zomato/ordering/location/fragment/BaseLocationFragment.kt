/*
 * Declares what location-aware fragments must supply: whether a snippet is enabled, and callbacks
 * for a changed or cleared location.
 */
package com.library.zomato.ordering.location.fragment

import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.data.action.ActionItemData

abstract class BaseLocationFragment : Fragment() {
    abstract val isSnippetEnabled: Boolean
    abstract fun onLocationChanged()
    abstract fun onLocationCleared()

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun onActionClicked(actionItemData: ActionItemData?, flag: Boolean): Boolean {
        return false
    }
}
