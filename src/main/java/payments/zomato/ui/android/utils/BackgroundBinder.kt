package payments.zomato.ui.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Small view helpers of the payment screens: rounded backgrounds and borders, heights, the keyboard. */
object BackgroundBinder {

    private const val BORDER_WIDTH_PX = 2

    /** Gives [view] a background of [color] with rounded corners. */
    @JvmStatic
    fun applyBackground(cornerRadius: Float, color: Int, view: View) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            setColor(color)
        }
    }

    /** Gives [view] a background of [color] with rounded corners, outlined in [borderColor] when one is given. */
    @JvmStatic
    fun applyBackground(cornerRadius: Int, color: Int, borderColor: Int? = null, view: View) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius.toFloat()
            setColor(color)
            borderColor?.let { setStroke(BORDER_WIDTH_PX, it) }
        }
    }

    /** Gives [view] a background of [color] with rounded corners and an outline of [borderColor]. */
    @JvmStatic
    fun applyBorder(cornerRadius: Int, color: Int, borderColor: Int, view: View) {
        applyBackground(cornerRadius, color, borderColor, view)
    }

    /** Sets the height of [view] to [height] pixels. */
    @JvmStatic
    fun applyHeight(height: Int, view: View) {
        view.layoutParams?.let {
            it.height = height
            view.layoutParams = it
        }
    }

    /** Hides the soft keyboard of [activity], if it is showing. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
