package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.zomato.ui.atomiclib.data.ColorData

/** The view helpers of the design system (see ViewUtilsCommon), with a few more for screens. */
object UiUtils : ViewUtilsCommon() {

    fun getColorFromData(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    fun getColorFromColorData(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    /** The laid-out height of [view], or its measured height before layout. */
    fun getViewHeight(view: View?, context: Context?): Int = getViewHeight(view)

    /** Sets the margins given, from dimension resources; the others stay. */
    fun setMarginsRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setMarginsFromResourcesDefaults(view, start, top, end, bottom)

    /** Runs [action] once, on the next global layout of [view]. */
    fun doOnGlobalLayout(view: View?, action: () -> Unit) {
        view ?: return
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }

    /** Shows [message] in a toast, short when [duration] is 0 and long otherwise. */
    fun showToast(duration: Int, message: String?, context: Context?) {
        if (context == null || message.isNullOrEmpty()) return
        android.widget.Toast.makeText(context, message, if (duration == 0) android.widget.Toast.LENGTH_SHORT else android.widget.Toast.LENGTH_LONG).show()
    }

    /** Shows [view] when [visible], else hides it. */
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A circle of [color] behind [view], with a stroke when both stroke values are given. */
    fun setCircularBackground(view: View?, color: Int, strokeColor: Int?, strokeWidth: Int?) =
        applyStrokedOvalBackground(view, color, strokeColor, strokeWidth)
}
