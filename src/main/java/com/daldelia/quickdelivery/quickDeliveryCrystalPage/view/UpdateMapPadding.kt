/*
 * Waits delayTime ms, then sets the map's top padding to the toolbar's measured height plus the
 * toolbar layout's measured height.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import kotlinx.coroutines.delay

internal suspend fun CrystalFragmentV2.updateMapPaddingAfterDelay(delayTime: Long) {
  delay(delayTime) 
  val topPadding: Int = toolbar.getMeasuredHeight() + binding.toolbarLayout.root.getMeasuredHeight()
  viewModel?.updateGoogleMapPadding(topPadding, null)
}
