package com.zomato.ui.atomiclib.snippets

import android.widget.PopupWindow
import java.lang.ref.WeakReference

/** Keeps the popup a snippet shows (one at a time) so a screen can close it. */
object SnippetPopupManager {
    private var popup: WeakReference<PopupWindow>? = null

    /** Remembers [window] as the popup showing, closing the one before. */
    fun show(window: PopupWindow) {
        dismiss()
        popup = WeakReference(window)
    }

    /** Closes the popup showing, if any. */
    @JvmStatic
    fun dismiss() {
        popup?.get()?.takeIf { it.isShowing }?.dismiss()
        popup = null
    }
}
