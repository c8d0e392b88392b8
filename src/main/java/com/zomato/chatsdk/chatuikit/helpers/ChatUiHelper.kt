package com.zomato.chatsdk.chatuikit.helpers

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.ui.atomiclib.data.ColorData

/**
 * View helpers of the chat window: toasts, keyboard, tints, backgrounds and sizes.
 */
object ChatUiHelper {

    /** Gap between a quick reply pill's text and its icon. */
    @JvmStatic
    val pillDrawablePadding: Int
        get() = ChatSdkUiConfig.toPixels(R.dimen.sushi_spacing_micro)

    @JvmStatic
    fun showToast(fragment: Fragment?, message: String?) = ActivityHelper.showToast(fragment, message)

    @JvmStatic
    fun getColorFilter(color: Int): ColorFilter = ActivityHelper.getColorFilter(color)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = ActivityHelper.getScreenWidth(context)

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        view ?: return
        val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Gives [view] a background of [bgColor] with corners of [cornerRadius] pixels and a border of
     * [strokeColor] one stroke wide.
     */
    @JvmStatic
    fun setBackgroundWithStroke(view: View?, bgColor: ColorData?, cornerRadius: Int, strokeColor: ColorData?) {
        view ?: return
        val drawable = GradientDrawable()
        ChatSdkUiConfig.getColor(bgColor)?.let { drawable.setColor(it) }
        drawable.cornerRadius = cornerRadius.toFloat()
        ChatSdkUiConfig.getColor(strokeColor)?.let {
            drawable.setStroke(ChatSdkUiConfig.toPixels(R.dimen.border_stroke_width), it)
        }
        view.background = drawable
    }
}
