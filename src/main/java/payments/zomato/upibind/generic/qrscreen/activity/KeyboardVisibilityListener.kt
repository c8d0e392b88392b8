package payments.zomato.upibind.generic.qrscreen.activity

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import payments.zomato.upibind.generic.qrscreen.KeyboardStateListener

/**
 * Watches the layout of [rootView] (a window's decor view) and tells [listener] when the soft keyboard opens
 * or closes: the keyboard counts as open while it hides more than 15% of the screen height. Only changes
 * are reported, not every layout pass.
 */
class KeyboardVisibilityListener(
    private val rootView: View,
    private val listener: KeyboardStateListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardShown: Boolean? = null

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.context.resources.displayMetrics.heightPixels
        val shown = screenHeight - rect.height() > screenHeight * 0.15
        if (shown == keyboardShown) return
        keyboardShown = shown
        if (shown) listener.onKeyboardShown() else listener.onKeyboardHidden()
    }
}
