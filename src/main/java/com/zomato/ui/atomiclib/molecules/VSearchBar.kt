package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.TextData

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
    fun interface OnTextChangeListener {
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

        /** The bar's text was cleared by its clear button ([lastQuery] holds what it was). */
        fun onClearClicked() {}
    }

    private val density = context.resources.displayMetrics.density
    private val row = LinearLayout(context)
    /** The leading icon; screens find it by its id (R.id.leftIcon) to style it. */
    private val leftIcon = ZIconFontTextView(context).apply { id = com.application.zomato.R.id.leftIcon }
    private val micIcon = ZIconFontTextView(context)
    private val rightIcon = ZIconFontTextView(context)
    private val filterCountView = TextView(context)
    private var textChangeListener: OnTextChangeListener? = null
    private var lastText = ""

    val searchEditText: EditText = EditText(context)

    /** The rounded row holding the search icon, the edit text and the mic. */
    val searchLayout: LinearLayout
        get() = row
    val autoCompleteView: TextView = TextView(context)

    /** Hears clears, suggestions, focus and icon taps. */
    var searchListener: Interaction? = null

    /** [searchListener], as the clear button reaches it. */
    var interaction: Interaction?
        get() = searchListener
        set(value) {
            searchListener = value
        }

    /** The text the bar held before it was last cleared. */
    var lastQuery: String? = null

    /** The suggestion line under the bar ([autoCompleteView]), emptied with the bar's text. */
    val searchTextView: TextView
        get() = autoCompleteView

    /** What is typed in the bar ("" when nothing). */
    val text: String
        get() = searchEditText.text?.toString().orEmpty()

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
        rightIcon.visibility = View.GONE
        filterCountView.visibility = View.GONE
        row.addView(rightIcon)
        row.addView(filterCountView)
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
        if (text.isEmpty() && lastText.isNotEmpty()) {
            lastQuery = lastText
            searchListener?.onSearchBarTextCleared(lastText)
        }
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

    /** Shows the text of [data] as the suggestion below the bar, or hides the suggestion when there is none. */
    fun setAutoCompleteText(data: TextData?) {
        val text = data?.text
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

    /**
     * Whether the field takes the window's focus on its own (while suggestions load); a finger on
     * it still focuses it for typing.
     */
    fun setInputFocusable(focusable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) searchEditText.isFocusedByDefault = focusable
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

    /** Shows the glyph [iconText] as the leading icon. */
    fun setLeftIcon(iconText: String) {
        leftIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        leftIcon.text = iconText
    }

    /** Shows the glyph of [iconData] as the leading icon, in its colour when it has one. */
    fun setupLeftIcon(iconData: IconData?) {
        iconData ?: return
        leftIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        leftIcon.setIconData(iconData, leftIcon.currentTextColor)
    }

    /** Shows the trailing (filter) icon of [iconData]; null hides it. */
    fun setupRightIcon(iconData: IconData?) {
        if (iconData == null) {
            rightIcon.visibility = View.GONE
            filterCountView.visibility = View.GONE
            return
        }
        rightIcon.visibility = View.VISIBLE
        rightIcon.setIconData(iconData, rightIcon.currentTextColor)
    }

    /** Hears taps on the trailing (filter) icon. */
    fun setRightFilterClickListener(listener: OnClickListener?) {
        rightIcon.setOnClickListener(listener)
    }

    /** Shows the number of applied filters next to the trailing icon; null or 0 hides it. */
    fun setAppliedFiltersCount(count: Int?) {
        if (count == null || count <= 0 || rightIcon.visibility != View.VISIBLE) {
            filterCountView.visibility = View.GONE
            return
        }
        filterCountView.text = count.toString()
        filterCountView.visibility = View.VISIBLE
    }

    fun setLeftIconBackground(background: Drawable?) {
        leftIcon.background = background
    }

    /** Colours the icons with the colour [color] itself (not a resource). */
    /**
     * Fills the bar with [color]; null keeps the current fill. The left icon and mic keep their
     * own colours.
     */
    fun setColors(color: Int?) {
        if (color == null) return
        (row.background as? GradientDrawable)?.setColor(color) ?: row.setBackgroundColor(color)
    }

    fun setIconColor(color: Int) {
        leftIcon.setTextColor(color)
        micIcon.setTextColor(color)
    }

    fun setHint(hint: String?) {
        searchEditText.hint = hint
    }

    /** Shows the mic and runs [onClick] when it is tapped. */
    fun setMic(onClick: () -> Unit) {
        setMic(OnClickListener { onClick() })
    }

    /** Focuses the edit text and raises the keyboard, or clears the focus and hides it. */
    fun setEditTextFocus(isFocused: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (isFocused) {
            searchEditText.requestFocus()
            imm?.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            searchEditText.clearFocus()
            imm?.hideSoftInputFromWindow(searchEditText.windowToken, 0)
        }
    }

    /** Sets the margins of [config] (dimension resources) around the bar itself, inside this view. */
    fun setParentContainerMargin(config: LayoutConfigData?) {
        ViewUtils.applyMarginsFromConfig(row, config)
    }

    /** Shows or hides the shadow under the bar. */
    fun setShadowVisibility(visible: Boolean) {
        row.elevation = if (visible) 2 * density else 0f
    }

    /**
     * Draws the bar as a rounded box of [backgroundColor] with a [strokeWidth] px border of
     * [strokeColor] and the corner radius of the dimension [cornerRadiusRes]; with an [elevation]
     * (dp) the box is raised, and [layerList] (a dimension resource, 0 for none) insets the box
     * so the shadow has room below it.
     */
    fun setSearchBarBackground(
        backgroundColor: Int,
        strokeColor: Int,
        strokeWidth: Int,
        cornerRadiusRes: Int,
        elevation: Int? = null,
        layerList: Int = 0
    ) {
        val box = GradientDrawable().apply {
            cornerRadius = if (cornerRadiusRes != 0) context.resources.getDimension(cornerRadiusRes) else 0f
            setColor(backgroundColor)
            setStroke(strokeWidth, strokeColor)
        }
        val inset = if (layerList != 0) context.resources.getDimensionPixelSize(layerList) else 0
        row.background = if (inset != 0) {
            LayerDrawable(arrayOf(box)).apply { setLayerInset(0, 0, 0, 0, inset) }
        } else box
        elevation?.let { row.elevation = it * density }
    }
}
