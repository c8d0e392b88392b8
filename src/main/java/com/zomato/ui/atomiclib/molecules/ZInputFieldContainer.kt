/*
 * Wraps a single ZTextInputField in a FrameLayout, building and adding it when the view is
 * constructed.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A list row holding one text field ([zInputField]). */
open class ZInputFieldContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Always set here, though typed nullable, so callers use safe calls.
     */
    val zInputField: ZTextInputField? = ZTextInputField(context)

    init {
        addView(zInputField)
    }
}
