/*
 * Ignores the RecyclerView it receives and resets the map padding to zero, but only when the
 * fragment allows padding updates.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import androidx.recyclerview.widget.RecyclerView

internal class MapPaddingResetCallback(private val fragment: CrystalFragmentV2) : Function1<RecyclerView, Unit> {
  public override fun invoke(it: RecyclerView) {
    if (fragment.canUpdateMapPadding()) {
      fragment.setMapPadding(0L) 
    }
  }
}
