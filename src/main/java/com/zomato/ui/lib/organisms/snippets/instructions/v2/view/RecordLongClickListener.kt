/*
 * Handles a long press on the pill only while it is recording: it marks the pill as editing, then
 * stops and reports the recording if input is valid, or sets the permission label.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.view.View

class RecordLongClickListener(
    val pillView: LocationAudioView,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        var consumed =  false
        if (pillView.isRecording) {
            pillView.isEditing = true
            // A null interaction counts as invalid input.
            val validator = pillView.interaction?.isInputValid() ?: false
            if (validator) {
                pillView.lastTimestamp = System.currentTimeMillis()
                pillView.interaction?.setInputLabel("record_pressed")
                pillView.recorderActions?.stopRecording()
                pillView.callback?.onTap()
            } else {
                pillView.interaction?.setInputLabel("permission")
            }
            consumed = true
        }
        // Stays false when not recording, so the press is left unconsumed.
        return consumed
    }
}
