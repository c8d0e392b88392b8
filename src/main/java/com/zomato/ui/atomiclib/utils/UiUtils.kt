package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.zomato.ui.atomiclib.data.ColorData

/** The view helpers of the design system (see ViewUtilsCommon), with a few more for screens. */
object UiUtils : ViewUtilsCommon() {

    fun getColorFromColorData(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    /** The laid-out height of [view], or its measured height before layout. */
    fun getViewHeight(view: View?, context: Context?): Int = getViewHeight(view)

    /** Sets the margins given, from dimension resources; the others stay. */
    fun setMarginsRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setMarginsFromResourcesDefaults(view, start, top, end, bottom)

    /** Sets the paddings given, from dimension resources; the others stay. */
    fun setPaddingRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setPaddingFromResources(view, start, top, end, bottom)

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

    /** A circle of [color] behind [view], with a stroke when both stroke values are given. */
    fun setCircularBackground(view: View?, color: Int, strokeColor: Int?, strokeWidth: Int?) =
        applyStrokedOvalBackground(view, color, strokeColor, strokeWidth)
}
