/*
 * Mode 0 starts an activity for result from an intent and request code pair. Any other mode puts
 * the given overlay data, which may be null, on the fragment's overlay.
 */
package com.library.zomato.ordering.offerwall.view

import android.content.Intent
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import kotlin.Pair

class PromoOverlayObserver(val fragment: PromoFragmentV2, val mode: Int) :
    Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (mode) {
      0 -> {
        val data = value as Pair<*, *>

        val intent = data.first as Intent?
        val requestCode = data.second as Int?
        fragment.let { that ->
          that.takeIf { it.isAdded }
              ?.let {
                it.activity?.let { activity ->
                  if (!activity.isFinishing && !activity.isDestroyed) activity else null
                }
              }
              ?.let {
                // The launch needs the fragment to be added and its activity to be neither
                // finishing nor destroyed. A null request code skips it.
                if (requestCode != null)
                    that.startActivityForResult(intent, requestCode)
              }
        }
      }
      else -> {
        val data = value as NitroOverlayData?
        fragment.overlay?.setItem(data)
      }
    }
  }
}
