/*
 * Builds a single-line form input box from a TextFieldData model and keeps that model in step with
 * what the user types. The views are inflated and wired once at construction. setData then fills
 * the title, subtitle, error text, icon and side button. It also picks one of three modes:
 * inactive, tap-to-act (no typing, where taps and focus send the click action), or normal editing.
 * Each bind installs a FormTextWatcher that writes the trimmed text, isValueChanged and isValid
 * back into the model and reports it through handleFormField. The click listeners, the delayed
 * focus check and the watcher all read the bound data and originalText, so until setData runs the
 * click listeners do nothing.
 */
package com.zomato.ui.lib.organisms.snippets.textbox

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.application.zomato.login.v2.LoginHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.applyIconFontData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.applyStrokedRoundedBackground
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.getTextStyleFromFont
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * Reusable form field view. interaction receives every click action and every text change.
 * inputFilter, when given, is put first in the edit text's filters on each active bind.
 */
class FormFieldTextBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    val interaction: FormFieldInteraction? = null,
    val inputFilter: InputFilter? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<TextFieldData> {

    companion object {
        /**
         * Used as defStyleAttr when the caller passes none; 0 means no default style attribute is
         * applied.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * The property setter is renamed on the JVM because its generated setData(TextFieldData?)
     * would have the same signature as the DataBindable override below.
     */
    @set:JvmName("updateData") var data: TextFieldData? = null
    /**
     * Text the model held when it was bound. The watcher compares typed text against it to set
     * isValueChanged.
     */
    private var originalText: String? = null

    /**
     * Runs the delayed focus checks on the main thread. Each focus change cancels the pending
     * check, so only the latest one runs, and detaching cancels it too.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val emptyText = ""
    /**
     * Matched case-sensitively against data.inputType. Only this exact value turns on the AllCaps
     * filter and isAllCaps.
     */
    private val capitalsInputType = "capitals"
    private val cornerRadius = getDimensionPixel(R.dimen.size_8, context).toFloat()
    /**
     * The same radius is given for all eight values, an x and y pair per corner, for the icon
     * container background. The radius is also reused as padding for the cross icon and side
     * button.
     */
    private val cornerRadii = floatArrayOf(
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius
    )
    /**
     * Delay in milliseconds before the focus listener acts on a focus change.
     */
    private val defaultDuration = 400L
    /**
     * With this box as the root, the layout is attached here and the returned view is the box
     * itself, so the haptic flag set in setData applies to the box.
     */
    private val inflatedView = inflate(context, R.layout.form_field_textbox, this)

    /**
     * These lookups depend on the inflate above having already run, so they must stay below it.
     */
    val inputField: ZTextInputField = findViewById(R.id.edit_text)
    private val titleView: ZTextView = findViewById(R.id.title)
    private val iconView: ZIconFontTextView = findViewById(R.id.icon)
    private val progressBar: ProgressBar = findViewById(R.id.progressBar)
    private val sideButton: ZButton = findViewById(R.id.side_button)
    private val errorTextView: ZTextView = findViewById(R.id.error_text)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle_tv)
    private val crossIcon: ZIconFontTextView = findViewById(R.id.cross_icon)
    private val iconContainer: FrameLayout = findViewById(R.id.icon_container)

    init {
        inputField.setZTextViewType(23)
        inputField.setMaxLines(1)
        inputField.editText?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, LoginHelper.getTextSize(ZTextView, 23, context.resources))
            imeOptions = EditorInfo.IME_ACTION_DONE
            // Keeps the start and top padding. It widens the end padding by size_60 and trims
            // size_3 from the bottom.
            setPadding(
                paddingStart,
                paddingTop,
                paddingEnd + getDimensionPixel(R.dimen.size_60, context),
                paddingBottom - getDimensionPixel(R.dimen.size_3, context)
            )
        }
        crossIcon.apply {
            val padding = cornerRadius.toInt()
            setPadding(padding, padding, padding, padding)
            // Hides the error and clears the text, which gives the watcher an empty edit, before
            // the icon's click action is sent. With no bound data the tap does nothing.
            setOnClickListener {
                data?.let { data ->
                    errorTextView.visibility = GONE
                    inputField.editText?.text?.clear()
                    data.iconData?.clickAction?.let { action ->
                        interaction?.onActionButtonClicked(data, action)
                    }
                }
            }
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixel(R.dimen.sushi_spacing_base, context)
                    .toFloat().toInt().toFloat()
            )
        }
        iconContainer.apply {
            // Sends the same icon click action as the cross icon, but leaves the text as it is.
            setOnClickListener {
                data?.let { data ->
                    data.iconData?.clickAction?.let { action -> interaction?.onActionButtonClicked(data, action) }
                }
            }
        }
        sideButton.apply {
            // Only the right button's own click action is sent; a button without one does nothing
            // on tap.
            setOnClickListener {
                data?.let { data ->
                    data.rightButton?.clickAction?.let { clickAction ->
                        interaction?.onActionButtonClicked(data, clickAction)
                    }
                }
            }
        }
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixel(R.dimen.size_27, context).toFloat())
        // Both cases wait defaultDuration. Focusing and leaving within 400 ms therefore runs only
        // the focus-loss check. On focus, an enabled field with a right button swaps it for the
        // cross icon. On focus loss, a regex that fails shows the error, which the watcher hides
        // again on the next edit.
        inputField.setEditTextFocusListener { hasFocus ->
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(
                {
                    val editText = inputField.editText
                    if (editText != null) {
                        if (hasFocus) {
                            if (editText.isEnabled && data?.rightButton != null) {
                                crossIcon.visibility = VISIBLE
                                sideButton.visibility = GONE
                            }
                        } else {
                            val currentData = data
                            if (currentData?.validationRegex != null &&
                                !validateText(currentData.validationRegex, editText.text)
                            ) {
                                errorTextView.visibility = VISIBLE
                            }
                        }
                    }
                },
                defaultDuration
            )
        }
    }

    // Taken once init has run, so a rebind to a field without a click action can put back what a
    // field with one replaced: the edit text's input type and the focus listener set above.
    private val editableInputType = inputField.inputType
    private val editableFocusListener = inputField.editText.onFocusChangeListener

    /**
     * A present regex with non-blank text must match the whole text: for "[0-9]+", "123" passes
     * and "12a" fails. Blank text fails, even with no regex. Null text passes. A malformed pattern
     * makes Regex throw. The pattern is compiled again on every call.
     */
    private fun validateText(validationString: String?, et: Editable?): Boolean {
        val regex = if (validationString != null) Regex(validationString) else null
        if (et == null || regex == null || et.isBlank()) {
            return (et == null || !et.isBlank() && et.length != 0)
        }
        return regex.matches(et)
    }

    /**
     * Drops any pending focus check so it cannot touch the views after the box leaves the window.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * A null model is ignored and the previous binding stays in place. Every view state is set
     * again here, because a recycled box still shows the last model's state.
     */
    override fun setData(data: TextFieldData?) {
        if (data == null) {
            return
        }
        this.data = data

        // Captured before the text is written below, so the initial text counts as unchanged.
        originalText = data.text?.text

        data.title?.let {
            titleView.applyMarkdownTextDefaults(
                ZTextData.resolveNitroTextData(
                    23,
                    it,
                    defaultTextColor = R.color.sushi_grey_900,
                ),
            )
        } ?: run {
            titleView.visibility = GONE
        }

        // Made visible explicitly because an earlier bind may have hidden it.
        data.subtitle?.let {
            subtitleView.visibility = VISIBLE
            subtitleView.applyMarkdownTextDefaults(
                ZTextData.resolveNitroTextData(
                    23,
                    it,
                    defaultTextColor = R.color.sushi_grey_700,
                ),
            )
        } ?: run {
            subtitleView.visibility = GONE
        }

        // With no errorText, the fallback message is formatted with the placeholder text, or with
        // empty text when there is no placeholder.
        val errorText = data.errorText ?: TextData(
            resources.getString(R.string.formfield_error_text, data.placeholder?.text ?: emptyText)
        )

        // The error text is only filled in here. It stays hidden until a focus-loss check fails.
        errorTextView.applyMarkdownTextDefaults(
            ZTextData.resolveNitroTextData(
                22,
                errorText,
                defaultTextColor = R.color.sushi_red_700,
            ),
        )

        iconView.applyIconFontData(data.iconData)
        iconContainer.visibility = if (data.iconData != null) VISIBLE else GONE

        // Applied on every bind: white fill, grey_400 stroke of sushi_spacing_pico width, and the
        // rounded corners from cornerRadii.
        applyStrokedRoundedBackground(
            iconContainer,
            ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadii,
            ContextCompat.getColor(context, R.color.sushi_grey_400),
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )

        // Each icon's size is passed through GenericHeaderUtils.unwrapColor when set, or else
        // defaults to sushi_textsize_400 in pixels. The result is written back into the model's
        // icon objects.
        data.rightButton?.let {
            sideButton.visibility = VISIBLE
            it.prefixIcon?.let { prefixIcon ->
                prefixIcon.size = prefixIcon.size?.let { size -> GenericHeaderUtils.unwrapColor(size) } ?: run {
                    resources.getDimensionPixelSize(R.dimen.sushi_textsize_400)
                }
            }
            it.suffixIcon?.let { suffixIcon ->
                suffixIcon.size = suffixIcon.size?.let { size -> GenericHeaderUtils.unwrapColor(size) } ?: run {
                    resources.getDimensionPixelSize(R.dimen.sushi_textsize_400)
                }
            }
            // The dimen given to setButtonData depends on whether the button has text: micro
            // spacing with text, femto spacing for an icon-only button.
            sideButton.setButtonData(
                it,
                if (!it.text.isNullOrEmpty()) {
                    R.dimen.sushi_spacing_micro
                } else {
                    R.dimen.sushi_spacing_femto
                },
            )
            if (it.clickAction == null) sideButton.stateListAnimator = null
            val padding = cornerRadius.toInt()
            sideButton.setPadding(padding, padding, padding, padding)
        } ?: run {
            sideButton.visibility = GONE
        }

        // Built fresh on each bind: the constructor filter first, then AllCaps for "capitals". It
        // is assigned only in the active branch, and only when non-empty; otherwise the edit text
        // keeps its current filters.
        val filterList = arrayListOf<InputFilter>()
        inputFilter?.let {
            filterList.add(it)
        }
        if (data.inputType.equals(capitalsInputType, ignoreCase = false)) {
            filterList.add(InputFilter.AllCaps())
        }

        // A recycled view drops the click and focus listeners of a field with a click action it
        // showed before.
        inputField.editText?.setOnClickListener(null)
        inputField.editText?.onFocusChangeListener = editableFocusListener
        // An inactive field only becomes non-editable. Text size, hint and cross icon are left as
        // they were.
        if (data.isInactive == true) {
            inputField.isEditable = false
        } else {
            inflatedView.isHapticFeedbackEnabled = true
            inputField.editText?.apply {
                // The size comes from the text's font style, then the placeholder's, then 23 when
                // neither has a font.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(
                        ZTextView.getTextSizeDimenRes(
                            data.text?.font?.getTextStyleFromFont()
                                ?: data.placeholder?.font?.getTextStyleFromFont()
                                ?: 23,
                        ),
                    ),
                )
                // A click action or read-only flag makes the field tap-to-act: not editable, and
                // TYPE_NULL so no keyboard typing. With an action and not read-only, both a tap
                // and gaining focus send the action. Read-only with an action hides the cross
                // icon.
                data.clickAction.let { clickAction ->
                    if (clickAction != null || data.isReadOnly == true) {
                        inputField.isEditable = false
                        inputField.setInputType(InputType.TYPE_NULL)
                        inputField.hint = data.placeholder?.text ?: emptyText
                        data.clickAction?.let { action ->
                            if (data.isReadOnly != true) {
                                crossIcon.visibility = VISIBLE
                                inputField.editText?.setOnClickListener {
                                    interaction?.onActionButtonClicked(data, action)
                                }
                                inputField.editText?.onFocusChangeListener =
                                    View.OnFocusChangeListener { _, hasFocus ->
                                        if (hasFocus) interaction?.onActionButtonClicked(data, action)
                                    }
                            } else {
                                crossIcon.visibility = GONE
                            }
                        }
                    } else {
                        // Restores the input type captured at construction, undoing TYPE_NULL from
                        // a tap-to-act bind this view showed before.
                        inputField.setInputType(editableInputType)
                        inputField.hint = data.placeholder?.text ?: emptyText
                        inputField.isHintEnabled = true
                        inputField.isEditable = true
                        crossIcon.visibility = VISIBLE
                        inputField.editText?.gravity = Gravity.NO_GRAVITY
                        inputField.setMaxLines(1)
                    }
                }
            }
            if (filterList.isNotEmpty()) inputField.editText?.filters = filterList.toTypedArray()
        }

        // Set in every mode, including inactive, unlike the filters.
        inputField.editText?.isAllCaps = data.inputType.equals(capitalsInputType, ignoreCase = false)
        // A new watcher is made for each bind so it writes into this bind's model.
        inputField.setTextWatcher(FormTextWatcher(data, this@FormFieldTextBox))

        // The keyboard is requested 500 ms after focus, implicitly, so it appears once the view
        // has settled. Otherwise focus is cleared so a recycled view does not keep it.
        if (data.shouldConsumeFocus == true) {
            inputField.editText?.requestFocus()
            postDelayed({
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(inputField.editText, InputMethodManager.SHOW_IMPLICIT)
            }, 500L)
        } else {
            inputField.editText?.clearFocus()
        }

        inputField.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        // The text is reset to empty, then the initial value is appended through the edit text's
        // current Editable. The as? cast skips the append if that Editable is not a
        // SpannableStringBuilder. A model with no text gets empty text.
        data.text?.text?.let { initialValue ->
            inputField.editText?.text = SpannableStringBuilder(emptyText)
            (inputField.editText?.text as? SpannableStringBuilder)?.append(SpannableStringBuilder(initialValue))
        } ?: run {
            inputField.editText?.text =
                SpannableStringBuilder(emptyText)
        }
    }

    /**
     * Holds the model of the bind it was made for, and reads the box's current data and views when
     * it runs.
     */
    private class FormTextWatcher(
        private val data: TextFieldData,
        private val textBox: FormFieldTextBox,
    ) : TextWatcher {
        /**
         * Stores the trimmed text in the model, creating a TextData if there was none. In that
         * case isValueChanged is left as it was. With originalText "abc", typing "abcd" sets
         * isValueChanged true, and clearing to "" sets it false. isValid is true without a regex.
         * Every edit resets the stroke, hides the error and reports the model.
         */
        override fun afterTextChanged(et: Editable?) {
            data.run {
                text.let {
                    if (it != null) {
                        it.text = et.toString().trim()
                        isValueChanged = !it.text.isNullOrEmpty() && textBox.originalText != it.text
                    } else {
                        text = TextData(et.toString().trim())
                    }
                }
                // Read-only hides the cross. With a right button, the cross shows only for a
                // changed value and the side button otherwise. With neither, the cross shows for
                // any non-blank text.
                if (textBox.data?.isReadOnly == true) {
                    textBox.crossIcon.visibility = GONE
                } else if (textBox.data?.rightButton != null) {
                    if (data.isValueChanged) {
                        textBox.crossIcon.visibility = VISIBLE
                        textBox.sideButton.visibility = GONE
                    } else {
                        textBox.crossIcon.visibility = GONE
                        textBox.sideButton.visibility = VISIBLE
                    }
                } else {
                    textBox.crossIcon.visibility =
                        if (et.isNullOrBlank()) GONE else VISIBLE
                }
                isValid =
                    if (data.validationRegex != null) {
                        textBox.validateText(data.validationRegex, et)
                    } else {
                        true
                    }
                textBox.inputField.setBoxStrokeColor(textBox.resources.getColor(R.color.sushi_black))
                textBox.errorTextView.visibility = GONE
                textBox.interaction?.handleFormField(data)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
