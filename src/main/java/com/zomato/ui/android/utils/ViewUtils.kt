/*
 * Screen-size, window, layout and background helpers for views, all static on one object so Java
 * callers can use them directly. Sizes come from the system display metrics, so they reflect the
 * whole display rather than any one window. The background helpers share the private `rounded`
 * builder and add a stroke, a ripple, or both, on top of it. The many same-shape methods forward
 * to one worker each, so changing the worker changes every alias.
 */
package com.zomato.ui.android.utils

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import java.util.Locale

/**
 * View, window and background helpers shared by the screens: screen sizes, status bar colouring,
 * rounded (and stroked) backgrounds, view size changes and keyboard hiding.
 */
object ViewUtils {

    /**
     * A getter, so every read fetches the current system metrics instead of caching values that
     * would go stale after a rotation or display change.
     */
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun getDeviceWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun getDeviceHeight(): Int = metrics.heightPixels

    @JvmStatic
    fun getDisplayWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun getStatusBarHeight(): Int = getStatusBarHeight(null)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        // With a null context, the system resources answer instead, so callers without a context
        // still get the framework value.
        val res = context?.resources ?: Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the framework has no dimension with that name, so 0 is returned instead
        // of letting the lookup throw.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getRoot(binding: ViewBinding): View = binding.root

    @JvmStatic
    fun getRootView(binding: ViewBinding): View = binding.root

    @JvmStatic
    fun setViewHeight(height: Int, view: View?) {
        view ?: return
        // A view with no layout params yet gets match-parent width, so only the height is decided
        // here.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.height = height
        // Assigning the params back is what triggers a new layout; changing the height field alone
        // would not redraw.
        view.layoutParams = params
    }

    @JvmStatic
    fun setHeight(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun setMinHeight(height: Int, view: View?) {
        view?.minimumHeight = height
    }

    @JvmStatic
    fun setBottomMargin(margin: Int, view: View?) {
        // Views whose params carry no margins, or a null view, are left untouched.
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = margin
        view.layoutParams = params
    }

    /** Animates the view's height from its current height to [height]. */
    @JvmStatic
    fun animateHeightChange(height: Int, view: View?) {
        view ?: return
        // Starts from the laid-out height, so a view that has not been measured yet grows from 0.
        val animator = ValueAnimator.ofInt(view.height, height)
        // Every frame goes through `setViewHeight`, so each step sets the height and requests a
        // new layout.
        animator.addUpdateListener { setViewHeight(it.animatedValue as Int, view) }
        animator.duration = 300
        animator.start()
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        // With nothing focused, the decor view's window token still identifies the window whose
        // keyboard is to be hidden.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** [color] is either a colour resource id or a colour value. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity ?: return
        // A value that is not a colour resource id throws, and the catch then uses the same int as
        // a ready colour value.
        val resolved = try {
            ContextCompat.getColor(activity, color)
        } catch (e: Resources.NotFoundException) {
            color
        }
        activity.window?.statusBarColor = resolved
    }

    @JvmStatic
    fun setStatusBarColorRes(activity: Activity?, colorRes: Int) {
        activity ?: return
        activity.window?.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    @JvmStatic
    fun setTranslucentStatusBar(window: Window?) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    @JvmStatic
    fun enableTransparentStatusBar(window: Window?) {
        window ?: return
        // The translucent flag overrides `statusBarColor`, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is needed for the colour to be drawn at all; without these two steps the transparent
        // colour below would have no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The OR keeps flags already set; LAYOUT_FULLSCREEN puts content under the status bar and
        // LAYOUT_STABLE keeps the insets steady.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setFullScreenLayout(window: Window?) {
        window ?: return
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /** Lets the window draw behind the status bar and resize for the keyboard. */
    @JvmStatic
    fun configureWindow(window: Window?) {
        window ?: return
        enableTransparentStatusBar(window)
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so content above it stays
        // reachable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** Black or white, whichever reads better on [color]. */
    @JvmStatic
    fun getContrastColor(color: Int): Int {
        // Perceived brightness on a 0..1 scale. For example, pure red gives 0.299 * 255 / 255 =
        // 0.299, which is not above 0.5, so white text is returned; yellow gives 0.886, so black.
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return if (luminance > 0.5) Color.BLACK else Color.WHITE
    }

    /** Unchecked colour first, checked colour second. */
    @JvmStatic
    fun createColorStateList(uncheckedColor: Int, checkedColor: Int): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
        intArrayOf(uncheckedColor, checkedColor)
    )

    /** Decodes a drawable resource sampled down to about [reqWidth] x [reqHeight]. */
    @JvmStatic
    fun decodeBitmap(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {
        // This first pass decodes no pixels; it only fills outWidth and outHeight.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeResource(res, resId, options)
        var sample = 1
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            val halfHeight = options.outHeight / 2
            val halfWidth = options.outWidth / 2
            // The sample doubles while both halved sides, divided by it, still reach the request.
            // For a 4000x3000 image and a 500x500 request, the halves are 2000 and 1500: the
            // sample goes 1, 2, 4, then stops because 1500 / 4 = 375 < 500, giving a 1000x750
            // bitmap. A request of 0 on either side keeps the sample at 1.
            while (reqHeight > 0 && reqWidth > 0 && halfHeight / sample >= reqHeight && halfWidth / sample >= reqWidth) {
                sample *= 2
            }
        }
        options.inSampleSize = sample
        // Must be turned off, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }

    /** "mm:ss" for a count of seconds. */
    @JvmStatic
    fun formatSeconds(seconds: Int): String =
        String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)

    /**
     * Minutes are not capped at 59: 3725 seconds gives "62:05", and 125 gives "02:05".
     */
    @JvmStatic
    fun getTimerText(seconds: Int): String = formatSeconds(seconds)

    /**
     * Every helper below starts from this filled rectangle; [radius] accepts Int, Float or Double
     * and is used in pixels.
     */
    private fun rounded(radius: Number, color: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius.toFloat()
        setColor(color)
    }

    // Background fill only

    @JvmStatic
    fun setRoundedBackground(radius: Number, color: Int, view: View?) {
        view?.background = rounded(radius, color)
    }

    @JvmStatic
    fun applyRoundedBackground(radius: Number, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    @JvmStatic
    fun applyRoundedColor(radius: Number, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    @JvmStatic
    fun setRoundedBackgroundColor(radius: Number, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    // Fill with a one pixel border

    @JvmStatic
    fun setRoundedBackground(radius: Number, color: Int, borderColor: Int, view: View?) {
        // The border is one dp wide, which `dp` rounds to whole pixels.
        view?.background = rounded(radius, color).apply { setStroke(dp(1), borderColor) }
    }

    @JvmStatic
    fun applyRoundedBackground(radius: Number, color: Int, borderColor: Int, view: View?) =
        setRoundedBackground(radius, color, borderColor, view)

    @JvmStatic
    fun applyRoundedColorWithStroke(radius: Number, color: Int, borderColor: Int, view: View?) =
        setRoundedBackground(radius, color, borderColor, view)

    @JvmStatic
    fun applyRoundedBorderBackground(radius: Number, color: Int, borderColor: Int, view: View?) =
        setRoundedBackground(radius, color, borderColor, view)

    @JvmStatic
    fun setRoundedBorderBackground(radius: Number, color: Int, borderColor: Int, view: View?) =
        setRoundedBackground(radius, color, borderColor, view)

    @JvmStatic
    fun setRoundedCornerBackground(radius: Number, color: Int, borderColor: Int, view: View?) =
        setRoundedBackground(radius, color, borderColor, view)

    @JvmStatic
    fun updateCornerRadiusAndBorder(radius: Number, color: Int, borderColor: Int, view: View?) =
        setRoundedBackground(radius, color, borderColor, view)

    // Fill with a stroke of a given width

    @JvmStatic
    fun setRoundedStrokeBackground(view: View?, color: Int, radius: Number, strokeColor: Int, strokeWidth: Int) {
        view?.background = rounded(radius, color).apply { setStroke(strokeWidth, strokeColor) }
    }

    @JvmStatic
    fun setBackgroundWithStroke(view: View?, color: Int, radius: Number, strokeColor: Int, strokeWidth: Int) =
        setRoundedStrokeBackground(view, color, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun setBackgroundWithBorder(view: View?, color: Int, radius: Number, strokeColor: Int, strokeWidth: Int) =
        setRoundedStrokeBackground(view, color, radius, strokeColor, strokeWidth)

    /**
     * The Float-radius overload takes the stroke colour before its width, the reverse of the Int
     * overload that follows; the call forwards the arguments in the worker's order.
     */
    @JvmStatic
    fun setRoundedBackgroundWithStroke(view: View?, color: Int, radius: Float, strokeColor: Int, strokeWidth: Int) =
        setRoundedStrokeBackground(view, color, radius, strokeColor, strokeWidth)

    /** A whole-pixel radius: the stroke width comes before its colour. */
    @JvmStatic
    fun setRoundedBackgroundWithStroke(view: View?, color: Int, radius: Int, strokeWidth: Int, strokeColor: Int) =
        setRoundedStrokeBackground(view, color, radius, strokeColor, strokeWidth)

    /**
     * A rounded background with a stroke of [strokeWidth]; a [rippleColor] adds a press ripple.
     * [pressedColor] fills the view while pressed.
     */
    @JvmStatic
    fun applyRoundedBackground(
        view: View?,
        color: Int,
        radius: Number,
        strokeColor: Int,
        strokeWidth: Number,
        rippleColor: Int?,
        pressedColor: Int?
    ) {
        view ?: return
        val content = rounded(radius, color).apply { setStroke(strokeWidth.toInt(), strokeColor) }
        // A ripple is made only when a ripple or pressed colour is given; its colour falls back
        // from ripple to pressed to the fill colour.
        view.background = if (rippleColor != null || pressedColor != null) {
            // The white rounded mask only limits the ripple to the rounded shape; its colour is
            // never shown.
            RippleDrawable(ColorStateList.valueOf(rippleColor ?: pressedColor ?: color), content, rounded(radius, Color.WHITE))
        } else {
            content
        }
    }

    // Fill with a border and a press ripple

    @JvmStatic
    fun setRoundedRippleBackground(view: View?, color: Int, radius: Number, borderColor: Int, rippleColor: Int) {
        view ?: return
        val content = rounded(radius, color).apply { setStroke(dp(1), borderColor) }
        // Unlike the seven-argument version, this one always adds a ripple and always draws a 1dp
        // border.
        view.background = RippleDrawable(ColorStateList.valueOf(rippleColor), content, rounded(radius, Color.WHITE))
    }

    @JvmStatic
    fun setRoundedBackground(view: View?, color: Int, radius: Number, borderColor: Int, rippleColor: Int) =
        setRoundedRippleBackground(view, color, radius, borderColor, rippleColor)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 1dp is 3.25,
     * which gives 3 pixels.
     */
    private fun dp(value: Int): Int = (value * metrics.density + 0.5f).toInt()
}
