/*
 * Shows an amount entry field with an optional fixed prefix, plus a button that forwards clicks to
 * the interaction. setData binds new data with the text watcher detached, writes the prefix and
 * starting text, then reattaches the watcher, so binding is not itself reformatted or reported.
 * While the user types, the watcher strips the prefix and commas, parses the amount, undoes
 * keystrokes that pass two decimals or the maximum, and rewrites whole amounts with grouping
 * commas. Reports go through a main-thread handler that is cleared before each post, so only the
 * last edit within 300 ms reaches onTextFieldUpdated, and pending reports are dropped when the
 * view detaches.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.login.v2.LoginHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class TextFieldSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: TextFieldSnippetType3Interaction? = null) :
    ConstraintLayout(ctx, attrs, defStyle), DataBindable<TextFieldSnippetType3Data> {
    /**
     * The setter gets the JVM name updateData so it does not clash with the setData override,
     * which has the same JVM signature; outside code can only change data through setData.
     */
    @set:JvmName("updateData") var data: TextFieldSnippetType3Data? = null
        private set
    private val button : ZButton
    val inputField : TextInputEditText
    val inputLayout : TextInputLayout
    /**
     * Main-looper handler used only to debounce text reports; pending callbacks are cleared before
     * each new post.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Fixed leading text the watcher keeps at the start of the field; empty when the bound data
     * has none.
     */
    private var prefixText: String = ""

    /**
     * Locale.US symbols fix '.' as the decimal and ',' as the grouping separator, and the grouping
     * size comes from the last group of the pattern, so 1234567.899 formats as 1,234,567.89, with
     * FLOOR dropping the third decimal instead of rounding up.
     */
    private val decimalFormat: DecimalFormat = DecimalFormat(
        "##,##,##0.##",
        DecimalFormatSymbols.getInstance(Locale.US)
    ).apply {
        roundingMode = RoundingMode.FLOOR
    }

    companion object {
        const val ZERO = 0
    }

    // Keeps the prefix in place, limits the amount to two decimals and to the max, and reports
    // the entered text after a short delay.
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Any edit that removes or changes the prefix resets the field to the prefix alone;
            // that setText runs this watcher again with the prefix text.
            if (!sequence.toString().startsWith(prefixText)) {
                inputField.setText(prefixText)
                Selection.setSelection(inputField.text, inputField.length())
                return
            }
            // Null text falls through to the last branch, while empty text clears the end icon and
            // stops; neither is parsed.
            val seqString = sequence?.let {
                if (sequence.isNotEmpty()) {
                    it.toString()
                } else {
                    inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                    return@onTextChanged
                }
            }

            // Both helpers call setText, so the watcher runs again on the shortened or formatted
            // text before the current call returns.
            fun deleteLastChar(view: TextFieldSnippetType3View, text: String) {
                view.inputField.setText(text.substring(0, text.length - 1))
                Selection.setSelection(view.inputField.text, view.inputField.length())
            }

            fun applyAmount(view: TextFieldSnippetType3View, amount: Double) {
                view.setCommaSeperated(amount)
            }

            seqString?.run {
                // Splitting on '.' gives the whole and fraction parts; removing non-digits from
                // the whole part drops the prefix and grouping commas, so prefix plus "1,234.5"
                // parses as 1234.5.
                val arr = seqString.split('.')
                val wholeNumber = ListUtils.getItem(ZERO, arr)?: this
                val plainWholeNumber = wholeNumber.replace("[^0-9]".toRegex(), "")
                val decimalValue = ListUtils.getItem(1, arr)?.let { if(it.isNotEmpty()) ".$it" else "" }?:""
                val finalStr = plainWholeNumber+decimalValue
                finalStr.toDoubleOrNull()?.run {
                    // The clear icon only replaces another mode while the end icon is visible, so
                    // data that hides the icon keeps it hidden.
                    if (inputLayout.endIconMode != TextInputLayout.END_ICON_CLEAR_TEXT &&
                        inputLayout.isEndIconVisible
                    ) {
                        inputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                    }
                    val lastChar = seqString.last()
                    if (lastChar != '.') {
                        when {
                            // A fraction is being typed: a third decimal digit or a value above
                            // the maximum undoes the last keystroke, otherwise the text is
                            // reported as typed, without regrouping.
                            ListUtils.getItem(1, arr)?.isNotEmpty() == true -> {
                                if(ListUtils.getItem(1, arr)?.length ?: 0 > 2) {
                                    deleteLastChar(this@TextFieldSnippetType3View, seqString)
                                } else {
                                    val max = (data?.maxAmount ?: 100000L)
                                    if (this > max) {
                                        deleteLastChar(this@TextFieldSnippetType3View, seqString)
                                    } else {
                                        // Cancelling pending callbacks first means only the last
                                        // edit inside 300 ms is reported.
                                        handler.removeCallbacksAndMessages(null)
                                        handler.postDelayed(textUpdateTask(sequence.toString()), 300)
                                    }
                                }
                            }
                            else -> {
                                // Whole numbers above max, by default 100000, lose the last
                                // character typed; values below min, by default 1, are kept so
                                // larger amounts can still be typed digit by digit.
                                val max = data?.maxAmount ?: 100000L
                                val min: Long = (data?.minAmount ?: 1L)
                                when {
                                    this > max -> {
                                        deleteLastChar(this@TextFieldSnippetType3View, seqString)
                                    }
                                    this < min -> {
                                        applyAmount(this@TextFieldSnippetType3View, this)
                                        Selection.setSelection(inputField.text, inputField.length())
                                        handler.removeCallbacksAndMessages(null)
                                        handler.postDelayed(textUpdateTask(sequence.toString()), 300)
                                    }
                                    else -> {
                                        // Regrouping moves the caret to the end, so typing 4 after
                                        // "123" leaves "1,234" with the caret after the 4.
                                        applyAmount(this@TextFieldSnippetType3View, this)
                                        Selection.setSelection(inputField.text, inputField.length())
                                        handler.removeCallbacksAndMessages(null)
                                        handler.postDelayed(textUpdateTask(sequence.toString()), 300)
                                    }
                                }
                            }
                        }
                    } else {
                        // A trailing dot stays only if at least two characters precede it and none
                        // of them is a dot; with no prefix "12." stays, while "5." and "1.2." lose
                        // the dot, and prefix characters count toward the length.
                        if(seqString.length >= 3) {
                            val tempStr = seqString.substring(0, seqString.length - 1)
                            if (tempStr.contains('.')) {
                                deleteLastChar(this@TextFieldSnippetType3View, seqString)
                            }
                        } else {
                            deleteLastChar(this@TextFieldSnippetType3View, seqString)
                        }
                    }
                }?:run {
                    // No digits to parse, such as the prefix alone: a typed dot is removed, any
                    // other text is still reported, and the end icon is removed.
                    val lastChar = seqString.last()
                    if (lastChar == '.') {
                        deleteLastChar(this@TextFieldSnippetType3View, seqString)
                    } else {
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(textUpdateTask(sequence.toString()), 300)
                    }
                    inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                }
            }?:let {
                // Runs when the text is null.
                inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            }
        }
    }

    /** Reports [text] with the data bound when it runs; posted so only the last edit is sent. */
    private fun textUpdateTask(text: String?) = Runnable {
        interaction?.onTextFieldUpdated(text, data)
    }

    /**
     * Writes the prefix plus the grouped amount; 1234.0 becomes "1,234" because zero decimals are
     * not shown.
     */
    private fun setCommaSeperated(value: Double) {
        var commaValue = decimalFormat.format(value).toString()
        commaValue = "$prefixText$commaValue"

        // Skipping identical text stops the re-entered watcher from setting the same text again,
        // which would otherwise repeat without end.
        if (commaValue != inputField.text.toString())
            inputField.setText(commaValue)
    }

    init {
        inflate(context, R.layout.layout_text_field_type_3, this)
        button = findViewById(R.id.button)
        inputField = findViewById(R.id.text_input_field)
        inputLayout = findViewById(R.id.text_input_field_layout)

        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        inputLayout.setEndIconVisible(true)

        // The field stays hidden until data with a text field is bound, and the button is shown by
        // default.
        inputField.visibility = View.INVISIBLE
        button.visibility = View.VISIBLE

        val decimalSeparator = decimalFormat.decimalFormatSymbols.decimalSeparator
        // Only digits and '.' can be typed, so commas and the prefix only appear when written by
        // code.
        inputField.keyListener = DigitsKeyListener.getInstance("0123456789$decimalSeparator")

        button.setOnClickListener { interaction?.onButtonClicked() }

        // Clearing keeps the prefix, and the watcher then sees prefix-only text.
        inputLayout.setEndIconOnClickListener {
            inputField.setText(prefixText)
            inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending report so no callback fires after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
    }

    override fun setData(data: TextFieldSnippetType3Data?) {
        this.data = data
        // The watcher is detached while binding so the starting text is neither reformatted nor
        // reported; it is reattached at the end.
        inputField.removeTextChangedListener(textWatcher)
        inputLayout.setEndIconVisible(data?.isEndIconEnabled?:false)
        button.setButtonData(data?.buttonData)
        ViewUtils2.applyStrokedBackgroundDefaults(
            inputField,
            ContextCompat.getColor(
                context,
                R.color.blur_view_background
            ),
            resources.getDimension(R.dimen.size_100),
            resources.getColor(R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        // Set before any text is written so the field starts with the new prefix and later edits
        // are checked against it.
        prefixText = data?.pre_textfieldText?.text ?: ""
        inputField.textAlignment = View.TEXT_ALIGNMENT_CENTER

        data?.textField?.run {
            inputField.visibility = View.VISIBLE
            inputField.setText(prefixText + (titleData?.text ?: ""))
        } ?: run {
            inputField.visibility = View.INVISIBLE
            inputField.setText(prefixText)
        }

        // The caret goes to the end so typing appends after the prefix and starting text.
        Selection.setSelection(inputField.text, inputField.length())

        inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, LoginHelper.getStyleDimensionOffset(ZTextView.Companion, 34, inputField.context.resources).toFloat())

        inputField.addTextChangedListener(textWatcher)

    }
}
