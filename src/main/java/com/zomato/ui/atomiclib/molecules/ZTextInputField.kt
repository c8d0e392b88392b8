package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The text field of the design system: a hint above an outlined edit text, with an optional
 * prefix, a character counter and an error text below.
 */
open class ZTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val hintView = TextView(context)
    private val row = LinearLayout(context)
    private val prefixView = TextView(context)
    private val counterView = TextView(context)
    private val errorView = TextView(context)
    private val box = GradientDrawable()

    /** The edit text of the field. */
    @get:JvmName("editTextView")
    val editText: EditText = EditText(context)

    /** The edit text of the field (the same as [editText]). */
    fun getEditText(): EditText = editText

    /** Draws the typed text in the font weight [weight] (100..1000, 700 bold), keeping the typeface family. */
    fun setTextFontWeight(weight: Int) {
        editText.typeface = android.graphics.Typeface.create(editText.typeface, weight.coerceIn(1, 1000), false)
    }

    /** The edit text of the field (the same as [editText]). */
    val inputEditText: EditText
        get() = editText

    var isHintEnabled: Boolean = true
        @JvmName("updateHintEnabled")
        set(value) {
            field = value
            hintView.visibility = if (value && !hint.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

    /** Shows the hint large inside the empty field rather than above it. */
    var isExpandedHintEnabled: Boolean = false

    var hint: CharSequence?
        get() = hintView.text
        set(value) {
            hintView.text = value
            editText.hint = if (isExpandedHintEnabled) value else null
            hintView.visibility = if (isHintEnabled && !value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

    /** Fixed text before the input, e.g. a currency sign. */
    var prefixText: CharSequence?
        get() = prefixView.text
        set(value) {
            prefixView.text = value
            prefixView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /** Styles the prefix text with the text appearance style resource [styleRes]. */
    fun setPrefixTextAppearance(styleRes: Int) {
        prefixView.setTextAppearance(styleRes)
    }

    /** Whether the text can be edited. */
    private var editableState = true

    var isEditable: Boolean
        get() = editableState
        @JvmName("updateEditable")
        set(value) = setEditable(value)

    private var counterEnabled = false
    private var counterMaxLength = 0
    private var counterLengthFilter: InputFilter? = null

    /** The text typed so far. */
    val inputText: String
        get() = editText.text?.toString().orEmpty()

    init {
        orientation = VERTICAL
        val pad = (12 * density).toInt()
        row.orientation = HORIZONTAL
        row.setPadding(pad, pad / 2, pad, pad / 2)
        box.cornerRadius = 8 * density
        box.setStroke((1 * density).toInt().coerceAtLeast(1), 0xFFCFCFCF.toInt())
        row.background = box
        prefixView.visibility = View.GONE
        editText.background = null
        row.addView(prefixView)
        row.addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        hintView.visibility = View.GONE
        counterView.visibility = View.GONE
        errorView.visibility = View.GONE
        addView(hintView)
        addView(row)
        addView(counterView)
        addView(errorView)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) = updateCounter()
        })
    }

    private var externalWatcher: TextWatcher? = null

    /** Replaces the watcher set before (null only removes it), so a rebound row reports to its new item alone. */
    fun setTextWatcher(watcher: TextWatcher?) {
        externalWatcher?.let { editText.removeTextChangedListener(it) }
        externalWatcher = watcher
        watcher?.let { editText.addTextChangedListener(it) }
    }

    /** Shows or hides the hint above the field (see [isHintEnabled]). */
    fun setHintEnabled(enabled: Boolean) {
        isHintEnabled = enabled
    }

    /** Stops [watcher] from hearing the edit text's changes. */
    fun removeTextChangedListener(watcher: TextWatcher?) {
        watcher ?: return
        editText.removeTextChangedListener(watcher)
        if (externalWatcher === watcher) externalWatcher = null
    }

    fun setEditable(editable: Boolean) {
        editableState = editable
        editText.isFocusable = editable
        editText.isFocusableInTouchMode = editable
        editText.isCursorVisible = editable
    }

    fun setCounterEnabled(enabled: Boolean) {
        counterEnabled = enabled
        updateCounter()
    }

    fun setCounterMaxLength(maxLength: Int) {
        counterMaxLength = maxLength
        counterLengthFilter?.let { old -> editText.filters = editText.filters.filter { it !== old }.toTypedArray() }
        val lengthFilter = InputFilter.LengthFilter(maxLength)
        counterLengthFilter = lengthFilter
        addFilter(lengthFilter)
        updateCounter()
    }

    fun setHintTextColor(colors: ColorStateList?) {
        colors?.let { hintView.setTextColor(it) }
    }

    fun setErrorTextColor(colors: ColorStateList?) {
        colors?.let { errorView.setTextColor(it) }
    }

    fun setBoxStrokeColor(color: Int) {
        box.setStroke((1 * density).toInt().coerceAtLeast(1), color)
    }

    /** Shows [error] below the field, or hides it when null or empty. */
    fun setError(error: CharSequence?) {
        errorView.text = error
        errorView.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setMaxLines(maxLines: Int) {
        editText.maxLines = maxLines
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    /** The input type of the edit text (see android.text.InputType). */
    var inputType: Int
        get() = editText.inputType
        @JvmName("updateInputType")
        set(value) {
            editText.inputType = value
        }

    /** Tells [listener] whether the edit text has focus each time that changes; null stops telling. */
    fun setEditTextFocusListener(listener: ((hasFocus: Boolean) -> Unit)?) {
        editText.onFocusChangeListener = listener?.let { l -> OnFocusChangeListener { _, hasFocus -> l(hasFocus) } }
    }

    /** The view that holds the edit text (the field itself; its [editText] is the input). */
    val editTextHolder: ZTextInputField
        get() = this

    /** Sets the text of the edit text. */
    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    /** Sets the text and puts the cursor at its end. */
    fun setTextWithSelection(text: CharSequence?) {
        editText.setText(text)
        editText.setSelection(editText.text?.length ?: 0)
    }

    /** Adds [filter] to the filters of the edit text. */
    fun addFilter(filter: InputFilter) {
        editText.filters = editText.filters + filter
    }

    /** Same as [addFilter]. */
    fun addInputFilter(filter: InputFilter) = addFilter(filter)

    /** Replaces the filters of the edit text with [filter]. */
    fun setInputFilter(filter: InputFilter) {
        editText.filters = arrayOf(filter)
    }

    /** Sets the text style of the edit text (see ZTextView types). */
    companion object {
        /** Gives the text of [field] text style [type]. */
        @JvmStatic
        fun applyInputStyle(field: ZTextInputField?, type: Int) {
            field?.setZTextViewType(type)
        }

        /** Same as [applyInputStyle]. */
        @JvmStatic
        fun changeType(field: ZTextInputField?, type: Int) = applyInputStyle(field, type)
    }

    fun setZTextViewType(type: Int) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZTextData.sizeForType(type))
        editText.setTypeface(editText.typeface, ZTextData.styleForType(type))
    }

    private fun updateCounter() {
        if (!counterEnabled) {
            counterView.visibility = View.GONE
            return
        }
        counterView.visibility = View.VISIBLE
        val length = editText.text?.length ?: 0
        counterView.text = if (counterMaxLength > 0) "$length/$counterMaxLength" else length.toString()
    }
}
