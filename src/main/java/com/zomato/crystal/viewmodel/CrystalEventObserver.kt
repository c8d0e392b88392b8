/*
 * Routes a CommonsEvent to the view model by kind: 0 applies a section visibility change, and any
 * other kind posts the event's data as a crystal action.
 */
package com.zomato.crystal.viewmodel

import androidx.lifecycle.Observer
import com.zomato.commons.events.CommonsEvent
import com.zomato.crystal.data.UpdateSectionVisibilityAction
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CrystalEventObserver(
    private val viewModel: CrystalFragmentV2VMImpl,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) = when (kind) {
        // A value that is not a CommonsEvent throws at this cast. With kind 0, data of the wrong
        // type is skipped, but other kinds post it as a null action.
        0 -> (value as CommonsEvent)
            .data
            .let { it as? UpdateSectionVisibilityAction }
            ?.let { viewModel.applySectionVisibility(it, null) }
            .let {}

        else -> (value as CommonsEvent)
            .data
            .let { it as? ActionItemData }
            .let { viewModel.postCrystalAction(it, null, null) }
    }
}
