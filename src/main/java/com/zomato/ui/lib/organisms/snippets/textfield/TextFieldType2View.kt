/*
 * Shows a titled text input bound to a TextFieldType2Data item and writes what the user types back
 * into that item. setData fills the title and subtitle and styles the edit text. It builds the
 * input filters from the constructor filter and the item's max length, then loads the item's
 * stored text. The shared textWatcher copies each change into data.text and reports the item
 * through interaction when it is a FormFieldData. Both the watcher and the focus listener read the
 * data field, so each bind redirects them to the new item; the watcher is detached while stored
 * text is loaded and attached again at the end.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.login.v2.LoginHelper
import com.application.zomato.newRestaurant.models.data.v14.AppUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldType2Data

class TextFieldType2View : FrameLayout, DataBindable<TextFieldType2Data> {

    private val emptyText = ""

    /**
     * Shorter constructors pass no interaction, so views built through them report neither edits
     * nor focus.
     */
    constructor(context: Context, filter: InputFilter?) : this(context, null, 0, filter)

    constructor(context: Context, attrs: AttributeSet?, filter: InputFilter?) : this(context, attrs, 0, filter)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, filter: InputFilter?) : this(
        context,
        attrs,
        defStyle,
        null,
        filter
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        interaction: FormFieldInteraction?,
        filter: InputFilter?
    ) : super(
        context, attrs, defStyle
    ) {
        // The filter is kept across binds; setData puts it first in the filter list it installs.
        this.filter = filter

        inflatedView = inflate(context, R.layout.form_field_textfield_type2, this)
        inputField = findViewById(R.id.edit_text)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
        this.interaction = interaction
    }

    /**
     * Gives the input field a rounded, stroked background in the item's colours. It falls back to
     * a white fill and a grey_300 border when the item sets no colour or no data is bound.
     */
    private fun setViewBackground(view: View?) {
        if (view == null) {
            return
        }
        val cornerRadius: Float = AppUtils.resolveViewDimen(view, "context", R.dimen.sushi_spacing_base).toFloat()
        val backgroundColor: Int =
            ViewUtils.getColorFromData(view.context, data?.bgColor)
                ?: ContextCompat.getColor(view.context, R.color.sushi_white)
        // Eight equal values, one radius pair per corner, so all four corners are rounded alike.
        val cornerRadii =
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        val borderColor: Int = ViewUtils.getColorFromData(view.context, data?.borderColor)
            ?: ContextCompat.getColor(view.context, R.color.sushi_grey_300)
        ViewUtils.applyStrokedRoundedBackground(
            view,
            backgroundColor,
            cornerRadii,
            borderColor,
            view.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        );
        // Start and top get the nano spacing, and end and bottom get twice that; with a nano of
        // 4px the padding is 4, 4, 8, 8.
        val padding =
            ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_nano, view.context)
        view.setPaddingRelative(padding, padding, padding * 2, padding * 2)
    }

    private var inflatedView: View

    private var titleView: ZTextView


    private var subtitleView: ZTextView

    private var inputField: ZTextInputField

    /**
     * Item from the latest setData call, or null before the first bind or after binding null.
     */
    private var data: TextFieldType2Data? = null

    private val interaction: FormFieldInteraction?

    private val filter: InputFilter?

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // empty body
        }

        // This also runs when text is set in code, which is why setData detaches the watcher
        // before writing the stored text.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            data?.isEditedByUser = true
            data?.text?.text = s.toString()
            val fieldData = data as? FormFieldData
            if (fieldData != null) {
                interaction?.handleFormField(fieldData)
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // empty body
        }
    }


    /**
     * Remembers the length filter this view added, so a later bind with no max length can remove
     * that exact instance.
     */
    private var maxLengthFilter: InputFilter.LengthFilter? = null

    companion object {
        const val DEFAULT_FIELD_FLAG = 0
    }

    override fun setData(data: TextFieldType2Data?) {
        this.data = data
        // With null data the views keep showing the previous item, and the watcher finds no data
        // to update.
        if (data == null) {
            return
        }

        ViewUtils.applyMarkdownTextDefaults(textView = titleView,
            zTextData = ZTextData.Companion.create(
                23,
                data.title,
                colorResId = R.color.sushi_grey_900
            ))

        ViewUtils.applyMarkdownTextDefaults(textView = subtitleView,
            zTextData = ZTextData.Companion.create(
                11,
                data.subtitle,
                colorResId = R.color.sushi_grey_600
            ))

        val allFilters: MutableList<InputFilter> = mutableListOf()
        filter?.let {
            allFilters.add(it)
        }

        // Detached before any text is written below, so that loading stored text is not recorded
        // as a user edit.
        inputField?.let {
            it.removeTextChangedListener(textWatcher)
        }
        // Only an explicit true disables editing; null counts as editable. The inactive branch
        // skips styling and filters and keeps whatever an earlier bind set.
        if (data.isInactive == true) {
            inputField.setEditable(false)
        } else {
            inputField.setEditable(true)

            inflatedView.isHapticFeedbackEnabled = true
            inputField.setEditable(true)

            val inputEditText = inputField.getEditText()
            inputEditText.hint = data.placeholder?.text ?: emptyText

            inputEditText.gravity = Gravity.NO_GRAVITY

            inputEditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                LoginHelper.getStyleDimensionOffset(
                    ZTextView.Companion, 24,
                    context.resources
                ).toFloat()
            )


            // The length filter is built again on every bind, and dropped when no max length is given.
            data.maxTextLength?.let { length ->
                InputFilter.LengthFilter(length.toInt()).let {
                    maxLengthFilter = it
                    allFilters.add(it)
                }
            } ?: maxLengthFilter?.let { old ->
                inputEditText.filters = inputEditText.filters.filter { f -> f !== old }.toTypedArray()
                maxLengthFilter = null
            }

            inputEditText.background = null


            inputEditText.layoutParams?.height = ViewUtils.getDimensionPixel(
                R.dimen.size_75,
                inputEditText.context
                )

            setViewBackground(inputField)
            inputField.setHintEnabled(false)
            inputField.setCounterEnabled(false)

            // This replaces the whole filter array. When the list is empty, the current array
            // stays, including any trimming done above.
            if (allFilters.isNotEmpty()) {
                inputEditText.filters = allFilters.toTypedArray<InputFilter>()
            }
        }

        // The listener reads this.data when focus arrives, so it reports the item bound at that
        // moment rather than the one bound now.
        inputField.setEditTextFocusListener {
            if (it) {
                (this.data as? FormFieldData)?.let { data -> interaction?.handleFormField(data) }
            }
        }
        inputField.getEditText()?.imeOptions = EditorInfo.IME_ACTION_DONE
        // The field is cleared first, so a recycled view never keeps the previous item's text;
        // null stored text leaves the field empty.
        data.text?.text?.let { text ->
            inputField.getEditText().setText(SpannableStringBuilder(emptyText))
            (inputField.getEditText().text as? SpannableStringBuilder)?.append(
                SpannableStringBuilder(text)
            )
        } ?: run { inputField.getEditText().setText(SpannableStringBuilder(emptyText)) }

        // Attached last, so the text written above does not mark the item as edited by the user.
        inputField.setTextWatcher(textWatcher)
    }
}
