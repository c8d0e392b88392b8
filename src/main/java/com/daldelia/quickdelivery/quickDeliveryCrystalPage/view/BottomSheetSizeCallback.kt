/*
 * Turns a size flag into a bottom-sheet animation: true expands the sheet to the full screen
 * height in pixels, and false collapses it to a peek height.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.content.res.Resources
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetSizeCallback(private val fragment: CrystalFragmentV2) : Function1<Boolean,
    Unit> {
  public override fun invoke(isBig: Boolean) {
    if (isBig) {
      fragment.animateBottomSheet(BottomSheetBehavior.STATE_EXPANDED, Resources.getSystem().displayMetrics.heightPixels)
    } else  {
      // Peek height comes from the view model; with no view model it is container height times
      // defaultRatio, truncated, e.g. 1200 * 0.5 gives 600.
      fragment.animateBottomSheet(BottomSheetBehavior.STATE_COLLAPSED, fragment.viewModel?.calculatePeekHeight() ?:  (fragment.baseFragmentContainerHeight * fragment.defaultRatio).toInt())
    }
  }
}
