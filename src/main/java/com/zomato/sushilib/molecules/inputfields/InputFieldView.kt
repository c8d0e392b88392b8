/*
 * A TextInputLayout that creates its own edit text and adds it at construction, so the field
 * exists before any caller reads it. It also gives the typed text as a plain string.
 */
package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** A labelled text input: a TextInputLayout holding its own [inputEditText]. */
open class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    val inputEditText: TextInputEditText = TextInputEditText(getContext())

    init {
        addView(inputEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * An empty or missing editable gives an empty string, never null.
     */
    val inputText: String
        get() = inputEditText.text?.toString() ?: ""
}
