package com.library.zomato.ordering.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R

/**
 * Attribute sets read by the icon font and static text views, and small view sizing helpers.
 */
object ComboTrackingUtils {

    /** Read by IconFont: index 0 is the touch feedback flag, index 1 the shadow flag. */
    @JvmField
    val iconFontAttrs: IntArray = intArrayOf(
        R.attr.iconfont_enable_feedback,
        R.attr.iconfont_enable_shadow
    )

    /** Read by ZUKButton at indices 0-8, in this order. */
    @JvmField
    val zukButtonAttrs: IntArray = intArrayOf(
        R.attr.zuk_button_custom_height,
        R.attr.zuk_button_custom_width,
        R.attr.zuk_button_icon_text,
        R.attr.zuk_button_primary_text,
        R.attr.zuk_button_secondary_text,
        R.attr.zuk_button_size,
        R.attr.zuk_button_type,
        R.attr.zuk_enabled,
        R.attr.zuk_primary_color
    )

    /** Read by the static text views: index 0 is the gravity. */
    @JvmField
    val TEXT_VIEW_ATTRS: IntArray = intArrayOf(android.R.attr.gravity)

    /** Sets the view's layout height in pixels. */
    @JvmStatic
    fun setViewHeight(height: Int, view: View) {
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    /** Sets the view's bottom margin in pixels, for views laid out with margins. */
    @JvmStatic
    fun setBottomMargin(margin: Int, view: View) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = margin
        view.layoutParams = params
    }

    /** Whether the app may not post notifications (from API 33 on, a runtime permission). */
    @JvmStatic
    fun isNotificationsDisabled(): Boolean {
        val manager = AppUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            ?: return false
        return Build.VERSION.SDK_INT >= 33 && !manager.areNotificationsEnabled()
    }
}
