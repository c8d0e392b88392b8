/*
 * Bottom sheet dialog base that, above Android 6.0, replaces the window background with a
 * two-layer drawable. The lower layer is painted in the navigation bar colour. The display height
 * in pixels is read first and handed, with the layered drawable, to android.support.v4.media.b.l
 * before the drawable is set on the window.
 */
package com.zomato.ui.android.baseClasses

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Final, so subclasses cannot skip this background setup. Nothing changes when the window is
     * null.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val window = window
            if (window != null) {
                val metrics = DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(metrics)

                // lower layer filled with the navigation bar colour
                val dimBelowBackgroundDrawable = GradientDrawable()
                dimBelowBackgroundDrawable.shape = GradientDrawable.RECTANGLE
                dimBelowBackgroundDrawable.setColor(window.navigationBarColor)

                val dimBackgroundDrawable = GradientDrawable()

                // LayerDrawable draws layers in array order, so the navigation-bar layer at index
                // 1 is drawn over the first one.
                val dialogBackground = arrayOf<Drawable>(
                    dimBackgroundDrawable, dimBelowBackgroundDrawable
                )
                val dekstopDialog = LayerDrawable(dialogBackground)
                android.support.v4.media.b.l(dekstopDialog, metrics.heightPixels)
                window.setBackgroundDrawable(dekstopDialog)
            }
        }
    }
}
