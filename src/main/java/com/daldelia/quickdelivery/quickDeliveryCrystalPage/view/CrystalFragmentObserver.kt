/*
 * Routes LiveData emissions to the fragment according to the mode fixed at construction. Mode 0
 * treats any value as a signal to force a data reload, and every other mode expects review
 * eligibility data that may open the in-app review.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.InAppReviewData
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import kotlinx.coroutines.launch
import retrofit2.Response

class CrystalFragmentObserver(
    private val fragment: CrystalFragmentV2,
    private val mode: Int,
) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (mode) {
            // Any response triggers a forced reload of the page data
            0 -> {
                val response = it as Response<*>?
                fragment.viewModel?.getData(true, null)
            }
            else -> {
                val response = it as InAppReviewData
                if (response.isEligible) {
                    // The review is shown only when the data says the user is eligible, and it
                    // runs inside a coroutine on the fragment's lifecycle scope.
                    LifecycleScopeUtils.lifecycleScope(fragment).launch {
                        fragment.showInAppReview(response)
                    }
                }
            }
        }
    }
}
