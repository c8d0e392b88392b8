/*
 * Feeds observed values into the fragment. With index 0, non-null list items go to the adapter's
 * removeItem. With any other index, the value is nullable overlay data that sets and shows or
 * hides parentOverlay.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Index 0 passes an item to the adapter; any other index updates the parent overlay.
 */
class OverlayObserver(private val fragment: OrderForSomeOneFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                val data = value as UniversalRvData?
                if (data != null) {
                    fragment.adapter?.removeItem(data)
                }
            }
            else -> {
                val nitroOverlayData = value as NitroOverlayData?
                with(fragment) {
                    // Null data leaves the overlay's bound item unchanged but still hides it,
                    // because the type check below fails on null.
                    if (nitroOverlayData != null) {
                        parentOverlay.setItem(nitroOverlayData)
                    }
                    if (nitroOverlayData?.overlayType == 1) {
                        parentOverlay.visibility = View.VISIBLE
                    } else {
                        parentOverlay.visibility = View.GONE
                    }
                }
            }
        }
    }
}
