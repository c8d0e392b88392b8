/*
 * A tip pill widget: a card that shows a tip amount, an optional image and a bottom tag, and that
 * can reveal an inline input row with a currency prefix, a right button and an error line. setData
 * stores the data, binds every child view from it, restyles the card and then runs
 * validateTipInput. The same validation re-runs on each text change. Card taps and right-button
 * taps send the current pillData to tipToggleClickListener, and nothing is sent while pillData is
 * null. setPillVisible and validateTipInput also write state back into pillData's textfield, so
 * the data object stays in step with the views.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

class ZTipPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val resources = context.resources


    /**
     * Kotlin runs init blocks and property initializers in declaration order. The layout must be
     * inflated here, before the findViewById initializers below, or they would search an empty
     * view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.z_tip_pill_view, this, true)
    }


    val errorText: ZTextView = findViewById<ZTextView>(R.id.error_text)
    val pillTextContainer: ConstraintLayout = findViewById<ConstraintLayout>(R.id.pill_text_container)
    val prefixText: ZTextView = findViewById<ZTextView>(R.id.prefix_text)
    val rightButton: ZButton = findViewById<ZButton>(R.id.right_button)
    val textInputField: ZTextInputField = findViewById<ZTextInputField>(R.id.text_input_field)


    val pillCard: CardView = findViewById<CardView>(R.id.z_tip_pill_view_card)
    val pillContainer: ConstraintLayout = findViewById(R.id.z_tip_pill_view_container)
    val bottomTag: ZTextView = findViewById<ZTextView>(R.id.ztip_tag_view_bottom_tag)
    val tagImage: ZRoundedImageView = findViewById<ZRoundedImageView>(R.id.ztip_tag_view_image)
    val tagLayout: LinearLayout = findViewById<LinearLayout>(R.id.ztip_tag_view_ll)
    val tagTitle: ZTextView = findViewById<ZTextView>(R.id.ztip_tag_view_title)


    /**
     * Assigned by setData and read later by the click handlers and by validation. While it is
     * null, clicks are ignored and validation falls back to its default limits.
     */
    var pillData: ZTipPillViewData? = null

    var tipToggleClickListener: TipPillClickListener? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Both callbacks receive the pillData that is held at the moment of the click, not the data
     * from any earlier bind.
     */
    interface TipPillClickListener {
        fun onTipPillToggle(data: ZTipPillViewData)
        fun onTipPillTap(data: ZTipPillViewData)
    }

    init {
        // Card click goes to the listener
        pillCard.setOnClickListener {
            pillData?.let { data ->
                tipToggleClickListener?.onTipPillTap(data)
            }
        }

        // Right button click goes to the listener
        rightButton.setOnClickListener {
            pillData?.let { tipToggleClickListener?.onTipPillToggle(it) }
        }

        // Validate tip input on text change
        textInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateTipInput()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        setBackgroundResource(R.color.color_transparent)
    }

    /**
     * Writes the pill's amount into tagTitle, not into the input field.
     */
    private fun setTipAmountText(text: String) {
        val textData = ZTextData.create(
            textData = TextData(text),
            textSize = 24,
            textAttrStyle = android.R.attr.textColorPrimary
        )
        ViewUtils2.applyZTextDataDefaults(tagTitle, textData)
    }

    /**
     * Returns false for both INVISIBLE and GONE. Only VISIBLE counts.
     */
    fun isContainerVisible(): Boolean {
        return pillTextContainer?.visibility == View.VISIBLE
    }

    /**
     * Uses a fixed white fill and a grey stroke. setData calls this on every bind, so any colours
     * set earlier through applyCardColors are replaced.
     */
    fun applyCardStyle() {
        ViewUtils2.applyStrokedBackgroundDefaults(
            view = pillCard,
            bgColor = resources.getColor(R.color.sushi_white),
            cornerRadius = resources.getDimension(R.dimen.sushi_corner_radius_huge),
            strokeColor = resources.getColor(R.color.sushi_grey_200),
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
    }

    /**
     * Each colour falls back to a theme colour when its ColorData does not resolve. For example, a
     * null strokeColorData gives themeColor400.
     */
    fun applyCardColors(backgroundColorData: ColorData?, strokeColorData: ColorData?) {
        ViewUtils2.applyStrokedBackgroundDefaults(
            view = pillCard,
            bgColor = ViewUtils2.getColorFromData(context, backgroundColorData)
                ?: ViewUtils2.getThemeColor(R.attr.themeColor050, context),
            cornerRadius = resources.getDimension(R.dimen.sushi_corner_radius_huge),
            strokeColor = ViewUtils2.getColorFromData(context, strokeColorData)
                ?: ViewUtils2.getThemeColor(R.attr.themeColor400, context),
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
    }

    fun setPillVisible(visible: Boolean) {
        // Records the visibility in the data's textfield so that later readers of pillData see the
        // current state.
        pillData?.textfield?.visible = visible
        pillTextContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // Example: with a page-side spacing of 16px, spacing is 80. On a 1080px screen before
            // the first measure, myWidth is 540 and the container gets 1080 - 540 - 80 = 460px.
            // After a measure of 400px, it gets 600px.
            val spacing = 5.times(resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side))
            val screenWidth = resources.displayMetrics.widthPixels
            val myWidth = if (measuredWidth != 0) measuredWidth else screenWidth / 2
            // The text container takes the width left beside this view
            pillTextContainer?.layoutParams = pillTextContainer?.layoutParams?.apply {
                width = screenWidth - myWidth - spacing
            }
        }
    }

    fun validateTipInput() {
        val tipData = pillData?.textfield
        // A limit object's amount takes priority over the plain limit field. With neither set, the
        // minimum is 1 and the maximum is Int.MAX_VALUE.
        val minTipAmount = tipData?.minTipLimitData?.amount ?: tipData?.minTipLimit ?: 1
        val maxTipAmount = tipData?.maxTipLimitData?.amount ?: tipData?.maxTipLimit ?: Int.MAX_VALUE
        val userTipValue = (textInputField.inputText?.trim() ?: "").toString()
        // An empty field puts the button into dismiss mode. The button is enabled and shows
        // dismissText, or keeps its current text if dismissText is absent. The error line is
        // hidden.
        if (userTipValue.isEmpty()) {
            tipData?.rightButton?.setDismiss(true)
            tipData?.rightButton?.dismissText?.let { rightButton?.text = it }

            rightButton?.isEnabled = true
            errorText?.visibility = View.GONE
            return
        }

        // Anything that fails the numeric or valid-amount check goes to the else branch, which
        // disables the button.
        if (ListUtils.isNumeric(userTipValue) && ListUtils.isValidAmount(userTipValue.toDouble())) {
            tipData?.rightButton?.setDismiss(false)
            rightButton?.text = tipData?.rightButton?.text ?: ""


            val enteredAmount: Double = userTipValue.toDouble()
            // The range is inclusive. With a minimum of 10 and a maximum of 500, the button is
            // enabled for 10 and 500 but disabled for 9.5 and 501.
            val shouldEnableCta = enteredAmount in minTipAmount.toDouble()..maxTipAmount.toDouble()
            rightButton?.isEnabled = shouldEnableCta

            // The error is shown only if the limit-specific error text or the general one has
            // text. The limit-specific object is used when it exists. If neither has text, control
            // falls through and the error is hidden while the button stays disabled.
            if (enteredAmount < minTipAmount) {
                val minLimitErrorTextData = tipData?.minTipLimitData?.errorText
                val tipErrorTextData = tipData?.errorText

                if (!(minLimitErrorTextData?.text.isNullOrEmpty() && tipErrorTextData?.text.isNullOrEmpty())) {
                    errorText?.let {
                        it.visibility = View.VISIBLE

                        val zTextData = ZTextData.create(
                            textData = minLimitErrorTextData ?: tipErrorTextData,
                            textSize = 20,
                            textAttrStyle = R.attr.themeColor500
                        )
                        ViewUtils2.applyZTextDataDefaults(it, zTextData)
                    }
                    return
                }
            }
            // Follows the same rule as the minimum check, using the maximum-limit error text
            // first.
            if (enteredAmount > maxTipAmount) {
                val maxLimitErrorTextData = tipData?.maxTipLimitData?.errorText
                val tipErrorTextData = tipData?.errorText

                if (!(maxLimitErrorTextData?.text.isNullOrEmpty() && tipErrorTextData?.text.isNullOrEmpty())) {
                    errorText?.let {
                        it.visibility = View.VISIBLE
                        val zTextData = ZTextData.create(
                            textData = maxLimitErrorTextData ?: tipErrorTextData ?: null,
                            textSize = 20,
                            textAttrStyle = R.attr.themeColor500
                        )
                        ViewUtils2.applyZTextDataDefaults(it, zTextData)
                    }
                    return
                }
            }
            // Reached when the amount is in range, or when it is out of range but no error text is
            // available.
            errorText?.visibility = View.GONE
        } else {
            // Non-numeric or invalid input restores the normal button text, disables the button
            // and hides the error.
            tipData?.rightButton?.setDismiss(false)
            rightButton?.text = tipData?.rightButton?.text ?: ""
            rightButton?.isEnabled = false
            errorText?.visibility = View.GONE
        }
    }

    /**
     * Returns the result of requestFocus, which is false when the field cannot take focus.
     */
    fun getFocusOnTextField(): Boolean {
        return textInputField.requestFocus()

    }

    /**
     * Enlarged mode halves the top padding and raises the minimum height. For example, if the mini
     * spacing were 8px, the top padding would be 4px instead of 8px.
     */
    fun setAsEnlarged(isEnlarged: Boolean) {
        val smallSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        if (isEnlarged) {
            setPadding(0, (smallSpacing / 2), 0, 0)
            pillContainer.minHeight = resources.getDimensionPixelSize(R.dimen.size_50)
        } else {
            setPadding(0, smallSpacing, 0, 0)
            pillContainer.minHeight = resources.getDimensionPixelSize(R.dimen.size_44)
        }
    }

    /**
     * A null argument clears pillData and returns without touching the views, so they keep showing
     * the previous data.
     */
    fun setData(pillData: ZTipPillViewData?) {
        this.pillData = pillData
        if (pillData == null) return

        setTipAmountText(pillData.text)

        ViewUtils2.loadImageOrHide(tagImage, pillData.imageData, 1f)


        // A bottom title gives the tag layout micro bottom padding. If bottomContainer or its
        // title is missing, the inner let returns null, so the run block below applies macro
        // bottom padding instead.
        pillData.bottomContainer?.let { bottomContainer ->
            bottomContainer.title?.let { title ->
                bottomTag?.let { it ->
                    val zTextData = ZTextData.create(
                        textData = title,
                        textSize = 20,
                        textAttrStyle = R.attr.themeColor500
                    )
                    ViewUtils2.applyZTextDataDefaults(it, zTextData)

                    // Replaces the size set by applyZTextDataDefaults with the size_8 dimension in
                    // pixels.
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size_8))
                }
                tagLayout?.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                )
            }
        } ?: run {
            tagLayout?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            )
        }

        // When the bottom colour resolves, the tag gets that fill and pico/nano padding. Otherwise
        // its background is cleared and its top padding is zero.
        val bgColor = ViewUtils2.getColorFromData(context, pillData.bottomContainer?.bgColor)
        bgColor?.let { bgColor1 ->
            bottomTag?.setBackgroundColor(bgColor1)
            bottomTag?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )
        } ?: run {
            bottomTag?.background = null
            bottomTag?.setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.dimen_0),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            )
        }

        // The currency string is shown as the prefix in front of the input field.
        val prefixTextData = ZTextData.create(
            textSize = 24,
            text = pillData.currency
        )
        prefixText?.let { ViewUtils2.applyZTextDataDefaults(it, prefixTextData) }

        // The button's text and enabled state set here are overwritten by the validateTipInput
        // call at the end of setData.
        rightButton?.setButtonData(
            pillData.textfield?.rightButton,
            R.dimen.dimen_0
        )

        textInputField?.let { inputField ->
            inputField.setZTextViewType(24)
            inputField.setMaxLines(1)
            ViewUtils2.setInputTypeFromName(inputField, pillData.textfield?.inputType)

            inputField.editText?.let { editText ->
                editText.imeOptions = EditorInfo.IME_ACTION_DONE
                editText.setPadding(
                    editText.paddingStart,
                    0,
                    editText.paddingEnd,
                    editText.paddingBottom
                )
                // Existing length filters are removed before the new one is added, so repeated
                // binds do not stack limits, where the smallest would win. A null maxLength leaves
                // no length limit at all.
                editText.filters = editText.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
                pillData.textfield?.maxLength?.let { maxLen ->
                    inputField.addInputFilter(InputFilter.LengthFilter(maxLen))
                }
            }

        }

        // Validation runs last, after the right button has been bound, so the button and the error
        // line reflect whatever text is already in the field.
        applyCardStyle()
        validateTipInput()
    }

    /**
     * Updates only the data object. No view is refreshed here.
     */
    fun setMostTippedAmount(tipAmount: Double?) {
        pillData?.setMostTippedAmount(tipAmount)
    }

    /**
     * Colours the amount text held in tagTitle.
     */
    fun setTipTextColor(color: Int) {
        tagTitle?.setTextColor(color)
    }

}
