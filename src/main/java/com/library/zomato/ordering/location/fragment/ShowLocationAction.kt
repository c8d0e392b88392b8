/*
 * Callback that makes the container fragment's location snippet and top spacer visible again;
 * views that are still null are skipped.
 */
package com.library.zomato.ordering.location.fragment

import android.view.View

class ShowLocationAction(private val fragment: LocationContainerFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.locationSnippet?.visibility = View.VISIBLE
        fragment.topSpace?.visibility = View.VISIBLE
    }
}
