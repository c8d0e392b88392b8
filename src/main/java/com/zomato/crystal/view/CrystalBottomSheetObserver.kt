/*
 * Applies bottom sheet content by mode. Mode 0 pushes a new item list into the recycler adapter.
 * Any other mode switches between a gradient background and the plain background view, depending
 * on whether gradient data is present.
 */
package com.zomato.crystal.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.Pair

class CrystalBottomSheetObserver(val fragment: CrystalBottomSheetFragmentV2, val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = t as Pair<Boolean, List<UniversalRvData>?>
                // A null list is replaced by an empty one, which clears the adapter.
                fragment.rvAdapter?.updateData(pair.second ?: ArrayList())
                // The layout animation is replayed only when the pair's flag is false.
                if (!pair.first) {
                    fragment.contentGroup?.scheduleLayoutAnimation()
                }
            }
            else -> {
                val data = t as GradientColorData?
                if (data != null) {
                    fragment.gradientView?.visibility = View.VISIBLE
                    fragment.backgroundView?.visibility = View.GONE
                    // Without a context the background becomes null while the gradient view stays
                    // visible.
                    fragment.gradientView?.background = fragment.context?.let { context ->
                        data.getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.BOTTOM_TOP)
                    }
                } else {
                    // No gradient data, so the plain background is shown instead.
                    fragment.gradientView?.visibility = View.GONE
                    fragment.backgroundView?.visibility = View.VISIBLE
                    fragment.gradientView?.background = null
                }
            }
        }
    }
}
