package com.zomato.ui.android.nitro.editText

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's text field. [textWatcher] hears the text changes while [textWatcherEnabled] is on,
 * so text set from code before it is switched on is not reported.
 */
open class ZEditTextFinal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    @JvmField
    var textWatcher: TextWatcher? = null

    @JvmField
    var textWatcherEnabled: Boolean = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (textWatcherEnabled) textWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (textWatcherEnabled) textWatcher?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                if (textWatcherEnabled) textWatcher?.afterTextChanged(s)
            }
        })
    }

    /** Focuses the field and opens the keyboard on it ([focus]), or takes the focus and keyboard away. */
    fun setFocus(focus: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        if (focus) {
            requestFocus()
            setSelection(text?.length ?: 0)
            imm?.showSoftInput(this, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        } else {
            clearFocus()
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /** Installs [watcher] as the one that hears the text changes, and switches hearing on (off for null). */
    fun setTextWatcher(watcher: TextWatcher?) {
        textWatcher = watcher
        textWatcherEnabled = watcher != null
    }

    /** Whether the hint stays a plain placeholder inside the field instead of a floating label. */
    var isHintDisabled: Boolean = false
        private set

    /**
     * Keeps the hint inside the empty field only: an enclosing TextInputLayout stops floating it
     * above the text (the name is the callers').
     */
    fun setHintDiabled(disabled: Boolean) {
        isHintDisabled = disabled
        var ancestor = parent
        while (ancestor != null && ancestor !is com.google.android.material.textfield.TextInputLayout) ancestor = ancestor.parent
        (ancestor as? com.google.android.material.textfield.TextInputLayout)?.isHintEnabled = !disabled
    }

    /** Lets at most [maxLength] characters be typed (other input filters stay). */
    fun setMaxLength(maxLength: Int) {
        val others = filters.filterNot { it is InputFilter.LengthFilter }
        filters = (others + InputFilter.LengthFilter(maxLength)).toTypedArray()
    }

    /**
     * Gives the field the form background: a rounded outline, red while the field is empty (nothing
     * to submit), grey otherwise.
     */
    fun setFormErrorBackground() {
        val density = resources.displayMetrics.density
        val empty = text.isNullOrBlank()
        background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setStroke((1 * density).toInt().coerceAtLeast(1), if (empty) 0xFFEF4F5F.toInt() else 0xFFCFCFCF.toInt())
        }
    }
}
