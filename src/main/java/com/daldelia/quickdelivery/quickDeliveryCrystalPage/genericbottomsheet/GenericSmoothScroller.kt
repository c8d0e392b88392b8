package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * The smooth scroller of a [GenericBottomSheet]'s list: the row scrolled to is brought to the top
 * of the list.
 */
class GenericSmoothScroller(
    private val sheet: GenericBottomSheet,
    context: Context?
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
