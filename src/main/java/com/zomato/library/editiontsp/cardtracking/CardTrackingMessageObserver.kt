/*
 * One observer class serves two message streams: kind 0 passes overlay data, null included, to the
 * fragment's nitroOverlay, and any other kind shows a short Toast. The kind must match the
 * stream's value type, because onChanged casts without checking.
 */
package com.zomato.library.editiontsp.cardtracking

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.editiontsp.misc.EditionTSPUtils

class CardTrackingMessageObserver<T>(val fragment : EditionCardTrackingFragment, val kind: Int) : Observer<T> {
    override fun onChanged(t : T) {
        when(kind) {
            0 -> {
                val data = t as NitroOverlayData?
                EditionTSPUtils.showOverlayFullSize(fragment.nitroOverlay, data)
            }
            else -> {
                val data = t as String?
                if (data != null) {
                    // The Toast appears only while the fragment is added and its activity exists
                    // and is neither finishing nor destroyed; null text is dropped.
                    fragment.takeIf { fragment.isAdded }
                        ?.takeIf { it.activity != null && !it.activity!!.isFinishing && !it.activity!!.isDestroyed }
                        ?.let {
                            Toast.makeText(fragment.activity, data, Toast.LENGTH_SHORT).show()
                        }
                }
            }
        }
    }
}
