/*
 * Applies loading and context-action emissions to the fragment, and the mode chosen at
 * construction decides how each value is cast. Mode 0 expects overlay data, shows the overlay and
 * resets the header to empty data, and any other mode expects an action to run.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View
import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.base.ContextAction
import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType

class CrystalLoadingObserver(
    private val fragment: CrystalFragmentV2,
    private val mode: Int,
) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (mode) {
            // Shows the loading/error overlay and resets the header
            0 -> {
                val response = it as LoadingErrorOverlayDataType
                fragment.binding.loadingErrorOverlay.setData(response)
                fragment.binding.loadingErrorOverlay.visibility = View.VISIBLE
                fragment.updateHeader(HeaderData())
            }
            else -> {
                val response = it as ContextAction
                val frag = fragment
                // The action runs only while the fragment has a context, so an emission that
                // arrives after detach is silently dropped.
                frag.context?.let {
                    response.execute(it)
                }
            }
        }
    }
}
