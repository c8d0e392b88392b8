/*
 * Watches layout passes to detect the soft keyboard by comparing the window's visible frame with
 * the screen height. Kind 0 drives the login screen. On the first pass that finds the keyboard
 * open, it builds a ValueAnimator, stores it on the fragment and starts it. On the first pass that
 * finds the keyboard closed, it reverses that same animator. fragment.isKeyboardOpen keeps later
 * passes from repeating either step. Any other kind forwards shown or hidden to a
 * KeyboardVisibilityListener on every pass and keeps no previous state.
 */
package com.application.zomato.login.v2

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.LoginBinding
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.upibind.generic.qrscreen.KeyboardVisibilityListener
import kotlin.math.max

class MultiGlobalLayoutListener(val target: Any, val kind: Int, val listener: Any) :
    android.view.ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (this.kind) {
            0 -> {
                val binding = target as LoginBinding
                val fragment = listener as LoginFragment
                val rect = Rect()
                binding.root.getWindowVisibleDisplayFrame(rect)
                // Example: with heightPixels 2000 and a visible frame 1200 high, the gap of 800
                // exceeds 300, so the keyboard counts as open; a 100-pixel gap left by system bars
                // stays below the limit.
                val heightPixels = binding.root.context.resources.displayMetrics.heightPixels
                // The keyboard counts as open once it hides more than 15% of the screen
                if (heightPixels - rect.height() > heightPixels * 0.15) {
                    if (!fragment.isKeyboardOpen) {
                        val inputHeight = ViewUtils2.getViewHeight(binding.inputContainer)
                        val headerHeight = ViewUtils2.getViewHeight(binding.headerContainer)
                        val body: View? = binding.bodyContainer
                        // A missing or gone body contributes a top of 0, so only the input height
                        // remains in contentBottom.
                        val bodyTop = if (body == null || body.visibility == View.GONE) {
                            0
                        } else {
                            val location = IntArray(2)
                            body.getLocationOnScreen(location)
                            location[1]
                        }
                        val topMargin = (binding.bodyContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                        // Example: bodyTop 600, header 200 and margin 40 give 360, and adding an
                        // input height of 300 gives 660; with a 16dp offset of 48 and rect.bottom
                        // 1200, 48 + 660 - 1200 is negative, so the animation target clamps to 0.
                        val contentBottom = max(0, bodyTop - headerHeight - topMargin) + inputHeight
                        // Shift the content up by the part the keyboard would cover
                        fragment.keyboardAnimator = ValueAnimator.ofInt(
                            0,
                            max(0, ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_16) + contentBottom - rect.bottom)
                        )
                        fragment.keyboardAnimator?.duration = 150L
                        // A new animator and shown listener are created each time the keyboard
                        // opens.
                        fragment.keyboardAnimator?.addUpdateListener(KeyboardShownUpdateListener(binding, 0))
                        fragment.keyboardAnimator?.start()
                        fragment.isKeyboardOpen = true
                    }
                } else if (fragment.isKeyboardOpen) {
                    // Reversing runs the stored animator back toward 0, so both the shown listener
                    // attached at open and the hidden listener added here receive its updates; if
                    // no animator exists, only the flag is cleared.
                    fragment.keyboardAnimator?.addUpdateListener(KeyboardHiddenUpdateListener(binding, 0))
                    fragment.keyboardAnimator?.reverse()
                    fragment.isKeyboardOpen = false
                }
            }
            else -> {
                val decorView = target as View
                val keyboardListener = listener as KeyboardVisibilityListener
                val rect = Rect()
                decorView.getWindowVisibleDisplayFrame(rect)
                val heightPixels: Int = decorView.context.resources.displayMetrics.heightPixels
                if (heightPixels - rect.height() > heightPixels * 0.15) {
                    // The callback repeats on every layout pass while the state holds, not only
                    // when it changes.
                    keyboardListener.onKeyboardShown()
                } else {
                    keyboardListener.onKeyboardHidden()
                }

            }
        }

    }
}
