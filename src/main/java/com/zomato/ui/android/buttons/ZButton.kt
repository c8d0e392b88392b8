package com.zomato.ui.android.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The app's plain button. [zButtonState] is 0 while it can be tapped; other states (such as
 * loading) ignore taps.
 */
open class ZButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    var zButtonState: Int = 0
        set(value) {
            field = value
            isEnabled = value == 0
        }

    /** Shows [title] as the button's label (none for null). */
    fun setTitle(title: CharSequence?) {
        text = title
    }
}
