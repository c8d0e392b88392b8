/*
 * Observes a recording state number and updates the pill. Variant 0 hands the value to
 * onStateChanged, while any other variant sets the visibility and label text of each view
 * directly.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R

class RecordStateObserver(
    val pillView: LocationAudioView,
    val variant: Int,
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        when (variant) {
            0 -> pillView.onStateChanged(value)
            else -> {
                // Only state 2 hides the container, so null, 0 and 1 keep it visible.
                pillView.recordContainer?.visibility = if (value != 2) View.VISIBLE else View.GONE
                // Any value other than 0, null included, shows the recording label.
                pillView.recordLabel?.text = if (value != 0) {
                    pillView.resources.getString(R.string.recording)
                } else {
                    pillView.resources.getString(R.string.record)
                }
                // State 0 shows the record controls, state 1 the recorded result
                pillView.recordIcon?.visibility = if (value != 0) View.GONE else View.VISIBLE
                // A null value hides the record icon as well as the recorded text, recorded icon
                // and clear button.
                pillView.recordedText?.visibility = if (value != 1) View.GONE else View.VISIBLE
                pillView.recordedIcon?.visibility = if (value != 1) View.GONE else View.VISIBLE
                pillView.clearButton?.visibility = if (value == 1) View.VISIBLE else View.GONE
            }
        }
    }
}
