package com.zomato.sushilib.atoms.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The design system's button. [buttonType] is its style (0 solid, 1 outline, 2 text) and
 * [buttonColor] its main colour: the fill of a solid button, the text and stroke of the others.
 */
open class SushiButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    var buttonType: Int = 0

    var buttonColor: Int = currentTextColor
}
