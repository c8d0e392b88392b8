package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import androidx.lifecycle.Observer

class TextObserver(
    val pillView: LocationAudioView,
    val variant: Int,
) : Observer<String?> {
    /**
     * Variant 0 treats any emission as a trigger to start recording; other variants copy the value
     * into recordedText.
     */
    override fun onChanged(value: String?) {
        when (variant) {
            // The value itself is not used in this case
            0 -> pillView.recorderActions?.startRecording()
            else -> pillView.recordedText?.text = value
        }
    }
}
