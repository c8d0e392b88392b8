package com.zomato.chatsdk.chatuikit.helpers

import android.app.Activity
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Small screen helpers the chat screens share: toasts, keyboard, back navigation, haptics and
 * view sizing.
 */
object ActivityHelper {

    /** Gap between a button's text and its icon. */
    @JvmStatic
    val compoundDrawablePadding: Int
        get() = ChatSdk.getApplicationContext().resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shown only while the fragment is attached. */
    @JvmStatic
    fun showToast(fragment: Fragment?, message: String?) {
        showToast(fragment?.context, message)
    }

    @JvmStatic
    fun showFragmentToast(fragment: Fragment?, message: String?) {
        showToast(fragment, message)
    }

    @JvmStatic
    fun showMessage(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun getColorFilter(color: Int): ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Hides the soft keyboard of whatever view of [activity] has the focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?, context: Context?) {
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun clearFocusAndHideKeyboard(context: Context?, editText: EditText) {
        editText.clearFocus()
        val imm = (context ?: editText.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /** Hides the keyboard before the activity is closed, so it does not stay on the next screen. */
    @JvmStatic
    fun closeActivity(activity: Activity?, context: Context?) {
        hideKeyboard(activity, context)
        activity?.finish()
    }

    /** Takes the fragment's screen back one step. */
    @JvmStatic
    fun goBack(fragment: Fragment?) {
        fragment?.activity?.onBackPressed()
    }

    @JvmStatic
    fun popBackStack(fragment: Fragment?) {
        val manager = fragment?.takeIf { it.isAdded }?.parentFragmentManager ?: return
        manager.popBackStack()
    }

    @JvmStatic
    fun performHapticFeedback(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /** A bubble swiped far enough to reply gives a tick of feedback. */
    @JvmStatic
    fun onBubbleSwiped(view: View) {
        performHapticFeedback(view)
    }

    @JvmStatic
    fun refreshLayout(view: View) {
        view.requestLayout()
        view.invalidate()
    }

    @JvmStatic
    fun setTextData(textView: ZTextView?, data: TextData?) {
        textView?.setTextData(data)
    }
}
