package com.zomato.commons.helpers

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard (the companion's functions). An instance keeps [view] sized to the part
 * of [activity]'s window above the keyboard once [attach]ed: a window laid out full screen does not resize for
 * the keyboard by itself. Hosts detach by removing [layoutListener] from the view's tree observer.
 */
class KeyboardHelper(private val activity: Activity?, var view: View?) {

    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** The view kept above the keyboard (the same as [view]); hosts clear it when they detach. */
    var rootView: View?
        get() = view
        set(value) {
            view = value
        }

    private var lastVisibleHeight = 0

    /** Starts following the keyboard: on each layout pass the view's height follows the visible area. */
    fun attach() {
        val target = view ?: return
        val listener = ViewTreeObserver.OnGlobalLayoutListener { fitToVisibleArea() }
        layoutListener = listener
        target.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun fitToVisibleArea() {
        val target = view ?: return
        val frame = Rect()
        (activity?.window?.decorView ?: target).getWindowVisibleDisplayFrame(frame)
        val visibleHeight = frame.bottom
        if (visibleHeight == lastVisibleHeight) return
        lastVisibleHeight = visibleHeight
        val fullHeight = target.rootView.height
        val params = target.layoutParams ?: return
        val keyboardHeight = fullHeight - visibleHeight
        params.height = if (keyboardHeight > fullHeight / 4) visibleHeight else ViewGroup.LayoutParams.MATCH_PARENT
        target.requestLayout()
    }

    companion object {

        private fun imm(context: Context?): InputMethodManager? =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            activity ?: return
            val view = activity.currentFocus ?: activity.window?.decorView ?: return
            imm(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun hideKeyboard(view: View?) {
            view ?: return
            imm(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun hideKeyboard(context: Context?, view: View?) {
            view ?: return
            imm(context ?: view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun hideSoftKeyboard(context: Context?, view: View?) = hideKeyboard(context, view)

        @JvmStatic
        fun hideKeyboardFromView(context: Context?, view: View?) = hideKeyboard(context, view)

        @JvmStatic
        fun hide(activity: Activity?) = hideKeyboard(activity)

        @JvmStatic
        fun showKeyboard(activity: Activity?) {
            activity ?: return
            val view = activity.currentFocus ?: activity.window?.decorView ?: return
            imm(activity)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /** Focuses [view] and opens the keyboard for it. */
        @JvmStatic
        fun showKeyboard(view: View?) {
            view ?: return
            view.requestFocus()
            imm(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /** Keeps the keyboard hidden when [activity] comes back to the front. */
        @JvmStatic
        fun onResume(activity: Activity?) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }
}
