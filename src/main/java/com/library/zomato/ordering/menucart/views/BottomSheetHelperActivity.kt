package com.library.zomato.ordering.menucart.views

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener

import com.zomato.ui.atomiclib.utils.dpToPx

/**
 * Base of the screens that show their content in a bottom sheet over a dimmed overlay. The
 * subclass sets its layout in [setContentLayout]; the sheet's top corners are rounded except when
 * it is fully expanded (see BottomSheetHelperCallback), and the overlay fades as the sheet is
 * dragged down.
 */
abstract class BottomSheetHelperActivity : AppCompatActivity() {

    enum class BottomSheetDrawableType {
        /** Square corners, used when the sheet fills the screen. */
        BASIC,

        /** Rounded top corners. */
        ROUNDED
    }

    /** The dim view behind the sheet; null when the layout has none. */
    var overlayView: View? = null

    /** The view that takes the sheet drawable; null when the layout has none. */
    var bottomSheetView: View? = null

    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    abstract fun setContentLayout()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()
    }

    fun setBottomSheetDrawable(type: BottomSheetDrawableType) {
        val sheet = bottomSheetView ?: return
        sheet.background = when (type) {
            BottomSheetDrawableType.BASIC -> ColorDrawable(Color.WHITE)
            BottomSheetDrawableType.ROUNDED -> GradientDrawable().apply {
                setColor(Color.WHITE)
                val radius = dpToPx(16).toFloat()
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
    }

    /** The close button of the sheet behaves like back. */
    @Suppress("DEPRECATION")
    open fun onCloseClicked() {
        onBackPressed()
    }

    /**
     * Reports keyboard show and hide to [listener], replacing the listener set before. The
     * keyboard counts as shown while the visible part of the window is more than a sixth of the
     * screen shorter than the root view; each change is reported once.
     */
    fun setKeyboardListener(listener: KeyboardVisibilityListener) {
        val root = window?.decorView?.rootView ?: return
        keyboardLayoutListener?.let { root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        var shown: Boolean? = null
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val height = root.height
            val keyboardShown = height > 0 && height - visible.bottom > height / 6
            if (keyboardShown != shown) {
                shown = keyboardShown
                if (keyboardShown) listener.onKeyboardShown() else listener.onKeyboardHidden()
            }
        }
        keyboardLayoutListener = layoutListener
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroy() {
        keyboardLayoutListener?.let { window?.decorView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        super.onDestroy()
    }
}
