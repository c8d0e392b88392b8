/*
 * Called from onListLaidOut with the main list, it sets the fragment's overlay type to 0 and shows
 * the app bar.
 */
package com.application.zomato.genericHeaderFragmentComponents

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class OverlayVisibilityLambda constructor(
    private val fragment: HomeListGenericHeaderFragment
) : (RecyclerView) -> Unit {
    override fun invoke(rv: RecyclerView) {
        fragment.overlay?.setOverlayType(0)
        fragment.appBarLayout?.visibility = View.VISIBLE
    }
}
