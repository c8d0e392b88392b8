/*
 * Turns fragment resume and pause events into the activity view model's visibility flag. The
 * listing fragment and bottom sheets push opposite values.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment

class ProductListingFragmentLifecycleCallbacks(
    private val activity: ProductListingActivity
) : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Resume and pause post mirror-image values. Because postValue is asynchronous, only the
     * latest value posted before dispatch reaches observers.
     */
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        when (f) {
            is ProductListingFragment -> activity.viewModel.visibilityStateLiveData.postValue(false)
            is ViewBindingBottomSheetFragment<*> -> activity.viewModel.visibilityStateLiveData.postValue(true)
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        when (f) {
            is ProductListingFragment -> activity.viewModel.visibilityStateLiveData.postValue(true)
            is ViewBindingBottomSheetFragment<*> -> activity.viewModel.visibilityStateLiveData.postValue(false)
        }
    }
}
