/*
 * Shows messages for the new-user location fragment: kind 0 takes a String and shows it as a short
 * toast, and any other kind passes NitroOverlayData to the overlay view.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.KeyboardHelper

class LocationToastObserver(val fragment: NewUserLocationFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val fragment = fragment
                val strString = it as String

                // The toast is shown only while the fragment is attached and its activity exists,
                // is not finishing and is not destroyed; otherwise the message is dropped.
                fragment.takeIf { it.isAdded }?.let { fragment ->
                    val activity = fragment.activity
                    if (activity?.isFinishing == false && activity.isDestroyed.not()) {
                        KeyboardHelper.hideKeyboard(fragment.activity)
                        Toast.makeText(fragment.context, strString, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                val fragment = fragment
                val overlayData = it as NitroOverlayData
                fragment.binding.overlay.setItem(overlayData)
            }
        }
    }
}
