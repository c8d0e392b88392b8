/*
 * Whatever the variant, a click on the pill clears its recording and then refreshes its view
 * state, so both branches behave the same.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.view.View

class InstructionClickListener(
    val pillView: LocationAudioView,
    val variant: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                pillView.resetRecording()
                pillView.updateViewState()
            }
            else -> {
                pillView.resetRecording()
                pillView.updateViewState()
            }
        }
    }
}
