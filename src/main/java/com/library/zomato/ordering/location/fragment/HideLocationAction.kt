/*
 * Callback that hides the container fragment's top spacer and location snippet; views that are
 * still null are skipped.
 */
package com.library.zomato.ordering.location.fragment

import android.view.View

class HideLocationAction(private val fragment: LocationContainerFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.topSpace?.visibility = View.GONE
        fragment.locationSnippet?.visibility = View.GONE
    }
}
