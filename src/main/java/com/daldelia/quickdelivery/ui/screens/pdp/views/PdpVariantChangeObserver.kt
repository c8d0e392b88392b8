/*
 * Forwards each variant change to the activity-scoped variant view model with postValue, which
 * hands the value over on the main thread.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpVariantChange

class PdpVariantChangeObserver(private val fragment: PDPBottomSheetFragment) :
    Observer<PdpVariantChange> {
    override fun onChanged(pdpVariantChange: PdpVariantChange) {
        fragment.variantViewModel.variantChangeLiveData.postValue(pdpVariantChange)
    }
}
