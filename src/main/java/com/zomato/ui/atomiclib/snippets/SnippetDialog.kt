package com.zomato.ui.atomiclib.snippets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.lang.ref.WeakReference

/**
 * A dialog at the top of the screen that shows a toast ([ToastSnippet]) and closes itself after
 * the toast's time to live. One toast dialog is active at a time.
 */
class SnippetDialog(context: Context) : Dialog(context) {

    companion object {
        private const val DEFAULT_DURATION = 3000L
        private var active: WeakReference<SnippetDialog>? = null

        /** Whether [context] can still show or close a dialog: not a finishing or destroyed activity. */
        @JvmStatic
        fun isContextValid(context: Context?): Boolean {
            var ctx = context ?: return false
            while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
            return ctx !is Activity || (!ctx.isFinishing && !ctx.isDestroyed)
        }

        /**
         * How long a toast with time to live [ttl] stays, in ms: a number of ms, or of seconds
         * with an "s" suffix; anything else gives 3 s.
         */
        @JvmStatic
        fun parseDuration(ttl: String?): Long {
            val value = ttl?.trim()?.lowercase() ?: return DEFAULT_DURATION
            value.toLongOrNull()?.let { return it }
            if (value.endsWith("s")) value.dropLast(1).trim().toDoubleOrNull()?.let { return (it * 1000).toLong() }
            return DEFAULT_DURATION
        }

        /** The toast view of [data]; a tap on its button goes to [listener]. */
        @JvmStatic
        fun createView(context: Context, data: ToastType2ActionData, listener: ToastSnippet.ActionListener?): View =
            ToastSnippet(context).apply { setData(data, listener) }

        /** Shows [data] in a toast dialog, closing the one shown before. */
        @JvmStatic
        fun showDialog(context: Context, data: ToastType2ActionData, listener: ToastSnippet.ActionListener?): SnippetDialog? {
            if (!isContextValid(context)) return null
            dismissActive()
            val dialog = SnippetDialog(context)
            dialog.setContentView(createView(context, data, listener))
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.TOP)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            dialog.show()
            active = WeakReference(dialog)
            if (data.ttl != "indefinite") {
                val duration = data.duration ?: parseDuration(data.ttl)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (dialog.isShowing && isContextValid(dialog.context)) dialog.dismiss()
                }, duration)
            }
            return dialog
        }

        /** Shows [data] in a toast dialog; a tap on its button goes to [onAction] with the button's click action. */
        @JvmStatic
        fun show(context: Context, data: ToastType2ActionData, onAction: (ActionItemData?) -> Unit): SnippetDialog? =
            showDialog(context, data, ToastSnippet.ActionListener { onAction(it) })

        /** Closes the toast dialog that is showing, if any. */
        @JvmStatic
        fun dismissActive() {
            val dialog = active?.get() ?: return
            active = null
            if (dialog.isShowing && isContextValid(dialog.context)) dialog.dismiss()
        }
    }
}
