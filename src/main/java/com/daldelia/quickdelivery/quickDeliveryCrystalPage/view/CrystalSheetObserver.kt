/*
 * Applies observed LiveData to a CrystalFragmentV2, with the branch fixed by the type given at
 * construction. Type 0 takes the timeline list: it fills or clears the fragment's adapter, shows
 * or hides the timeline container and switches the toolbar outline. It then queues a layout
 * callback on the recycler view. Any other type takes an expand flag and animates the bottom sheet
 * height for one second from its peek height to a target height. Per-frame and lifecycle handling
 * of that animation are left to listener objects built on the fragment.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Observer
import com.application.zomato.tabbed.showcase.ShowcaseViewAnimatorUpdateListener
import com.calvizo.calvizoCommonsKit.databinding.CrystalFragmentBinding
import com.zomato.ui.atomiclib.utils.runOnLayout

class CrystalSheetObserver(
    private val fragment: CrystalFragmentV2,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // element type is left open so the list can be handed to the adapter as is
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>?
                if (list.isNullOrEmpty()) {
                    // Null and empty lists take this path alike. With the timeline hidden, the
                    // toolbar's outline comes from its background, which is what elevation shadows
                    // are drawn from.
                    fragment.universalAdapter?.submitList(null)
                    (fragment.getBinding() as CrystalFragmentBinding).timelineContainer.visibility = View.GONE
                    fragment.toolbar.outlineProvider = ViewOutlineProvider.BACKGROUND
                } else {
                    fragment.universalAdapter?.setData(list, false)
                    (fragment.getBinding() as CrystalFragmentBinding).timelineContainer.visibility = View.VISIBLE
                    fragment.toolbar.outlineProvider = null
                }
                (fragment.getBinding() as CrystalFragmentBinding).timelineRecyclerView.runOnLayout(CrystalFragmentV2ObserveLiveDataListener(fragment))
            }
            else -> {
                // The cast is to non-null Boolean, so a null value throws here.
                val isExpanded: Boolean = value as Boolean
                // Without a behavior, the start height is half the screen, e.g. 1000 px on a 2000
                // px tall display.
                val initialHeight =
                    fragment.bottomSheetBehavior?.peekHeight
                        ?: (Resources.getSystem().displayMetrics.heightPixels * 0.5f).toInt()
                // Expanding targets 70% of the screen (1400 px on 2000 px). Collapsing targets the
                // view model's stored height, which may be null.
                val expandedHeight: Number? = if (isExpanded) (Resources.getSystem().displayMetrics.heightPixels * 0.7f).toInt() else fragment.viewModel?.bottomSheetHeight
                // fails early while the container is not yet set
                fragment.bottomSheetFragmentContainer

                // When the target is null, no animator is created and every following call is
                // skipped through the safe calls.
                val heightAnimator = expandedHeight?.let {
                    ValueAnimator.ofInt(initialHeight,
                        expandedHeight.toInt()
                    )
                }

                heightAnimator?.duration = 1000

                heightAnimator?.addUpdateListener(ShowcaseViewAnimatorUpdateListener(fragment, 2))
                heightAnimator?.interpolator = AccelerateDecelerateInterpolator()
                heightAnimator?.addListener(BottomSheetDragAnimatorListener(fragment))
                heightAnimator?.start()
            }
        }
    }
}
