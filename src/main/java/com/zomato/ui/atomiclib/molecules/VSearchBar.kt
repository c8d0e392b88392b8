package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * The search bar: a search icon, the edit text, an optional mic, and a line of suggested text
 * ([autoCompleteView]) below. Typing goes to the OnTextChangeListener; the Interaction hears
 * clears, suggestions, focus and icon taps.
 */
open class VSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears what the user types. */
    interface OnTextChangeListener {
        fun onTextChanged(text: String)
    }

    /** Hears the other events of the search bar. */
    interface Interaction {
        fun onSearchBarTextChanged(text: String)
        fun onSearchBarTextCleared(clearedText: String)
        fun onSearchBarSuggestionSelected(suggestionText: String)
        fun onSearchBarTextFocusChange()
        fun onSearchBarVoiceClicked()
        fun onSearchBarLeadingIconClicked()
    }

    private val density = context.resources.displayMetrics.density
    private val row = LinearLayout(context)
    private val leftIcon = ZIconFontTextView(context)
    private val micIcon = ZIconFontTextView(context)
    private var textChangeListener: OnTextChangeListener? = null
    private var lastText = ""

    val searchEditText: EditText = EditText(context)
    val autoCompleteView: TextView = TextView(context)

    /** Hears clears, suggestions, focus and icon taps. */
    var searchListener: Interaction? = null

    val text: CharSequence?
        get() = searchEditText.text

    var hint: CharSequence?
        get() = searchEditText.hint
        set(value) { searchEditText.hint = value }

    init {
        orientation = VERTICAL
        val pad = (10 * density).toInt()
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(pad, pad / 2, pad, pad / 2)
        row.background = GradientDrawable().apply {
            cornerRadius = 12 * density
            setColor(0xFFF4F4F4.toInt())
        }
        leftIcon.text = ZIconFontTextView.glyphFor("E8A0")
        micIcon.text = ZIconFontTextView.glyphFor("E8E2")
        micIcon.visibility = View.GONE
        searchEditText.background = null
        searchEditText.isSingleLine = true
        row.addView(leftIcon)
        row.addView(searchEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(micIcon)
        autoCompleteView.visibility = View.GONE
        addView(row)
        addView(autoCompleteView)
        leftIcon.setOnClickListener { searchListener?.onSearchBarLeadingIconClicked() }
        micIcon.setOnClickListener { searchListener?.onSearchBarVoiceClicked() }
        autoCompleteView.setOnClickListener {
            val suggestion = autoCompleteView.text?.toString().orEmpty()
            setText(suggestion)
            searchListener?.onSearchBarSuggestionSelected(suggestion)
        }
        searchEditText.setOnFocusChangeListener { _, _ -> searchListener?.onSearchBarTextFocusChange() }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = notifyTextChanged(s?.toString().orEmpty())
        })
    }

    fun getEditText(): EditText = searchEditText

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        textChangeListener = listener
    }

    /** Tells the listeners the text is now [text]; an emptied bar counts as cleared. */
    fun notifyTextChanged(text: String) {
        if (text.isEmpty() && lastText.isNotEmpty()) searchListener?.onSearchBarTextCleared(lastText)
        lastText = text
        textChangeListener?.onTextChanged(text)
        searchListener?.onSearchBarTextChanged(text)
    }

    fun setText(text: CharSequence?) {
        searchEditText.setText(text)
        searchEditText.setSelection(searchEditText.text?.length ?: 0)
    }

    fun setSelection(index: Int) {
        searchEditText.setSelection(index.coerceIn(0, searchEditText.text?.length ?: 0))
    }

    fun setImeOptions(options: Int) {
        searchEditText.imeOptions = options
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        searchEditText.setOnEditorActionListener(listener)
    }

    fun setEnableMic(enable: Boolean) {
        micIcon.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /** Shows the mic and runs [onClick] when it is tapped. */
    fun setMic(onClick: OnClickListener?) {
        micIcon.visibility = if (onClick != null) View.VISIBLE else View.GONE
        micIcon.setOnClickListener(onClick)
    }

    /** Shows [text] as the suggestion below the bar, or hides the suggestion when null. */
    fun setAutoCompleteText(text: CharSequence?) {
        autoCompleteView.text = text
        autoCompleteView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Makes the bar a button: it cannot be typed in, and a tap runs [listener]. */
    fun setDisabledWithClickListener(listener: OnClickListener?) {
        searchEditText.isFocusable = listener == null
        searchEditText.isFocusableInTouchMode = listener == null
        searchEditText.setOnClickListener(listener)
        row.setOnClickListener(listener)
    }

    fun setInputFocusable(focusable: Boolean) {
        searchEditText.isFocusable = focusable
        searchEditText.isFocusableInTouchMode = focusable
    }

    fun setIconColorRes(colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        leftIcon.setTextColor(color)
        micIcon.setTextColor(color)
    }

    /** Shows the drawable [drawableRes] as the leading icon, or the search glyph when null. */
    fun setLeftIcon(drawableRes: Int?) {
        if (drawableRes == null) {
            leftIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            leftIcon.text = ZIconFontTextView.glyphFor("E8A0")
        } else {
            leftIcon.text = null
            leftIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        }
    }
}
