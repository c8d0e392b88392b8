/*
 * Binds each value emitted to this observer onto the views of a PayInfoPageFragment, with the
 * constructor's kind choosing how the value is read. Kind 0 treats it as a
 * PayInfoPageResponseContainer and fills the header texts and images, the bank snippet, the
 * optional checkbox, the note and amount fields, the buttons and the amount limits. Every other
 * kind treats it as nullable NitroOverlayData for the fragment's overlay. Along the way it writes
 * fragment state (selectedAmount, minimumAmount, maximumAmount) and ends by calling
 * updatePayButtonState, once limits, initial text and editability are all in place.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.order.ordersummary.DispatchingClickListener
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.instructions.v1.ClickDispatcher
import payments.npci.QRType
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.data.PayInfoPageResponseContainer

/**
 * kind is fixed for the life of the instance, so each observer reads one stream; a value of the
 * wrong type for its kind fails the cast and throws.
 */
class PayInfoObserver(val fragment: PayInfoPageFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                // The cast target is non-null, so a null emission throws here instead of reaching
                // the views.
                val container = data as PayInfoPageResponseContainer
                val tracker: AnalyticsTracker? = AppUtils.crashLogger?.getAnalyticsTracker()
                // The event is sent before any view is touched; with no crash logger or tracker
                // the call is skipped and binding goes on.
                tracker?.trackEvent(container, "page_success")

                // The pay button is disabled on entry and again after the footer button is bound,
                // so its final state comes only from updatePayButtonState at the end.
                fragment.disablePayNowButton()

                ViewUtils2.applyZTextDataDefaults(
                        fragment.title,
                        ZTextData.create(
                                38,
                                container.title,
                                colorRes = R.color.sushi_black
                        )
                )
                ViewUtils2.loadImageDefaults(fragment.imageView, container.topImage)
                ViewUtils2.applyMarkdownTextDefaults(
                        fragment.upiId, ZTextData.create(
                        24,
                        container.subtitle,
                        colorRes = R.color.sushi_grey_900
                )
                )
                ViewUtils2.applyMarkdownTextDefaults(
                        fragment.subtitle1, ZTextData.create(
                        23,
                        container.subtitle1,
                        colorRes = R.color.sushi_grey_900
                )
                )
                ViewUtils2.applyMarkdownTextDefaults(
                        fragment.subtitle2, ZTextData.create(
                        23,
                        container.subtitle2,
                        colorRes = R.color.sushi_grey_900
                )
                )
                ViewUtils2.applyZTextDataDefaults(
                        fragment.convertedAmountTitle,
                        ZTextData.create(
                                38,
                                container.convertedAmountTitle,
                                colorRes = R.color.sushi_grey_900
                        )
                )
                // selectedAmount takes the raw prefix text and becomes null when
                // convertedAmountPrefix or its text is absent.
                fragment.selectedAmount = container.convertedAmountPrefix?.text
                ViewUtils2.applyZTextDataDefaults(
                        fragment.convertedAmountTv,
                        ZTextData.create(
                                38,
                                container.convertedAmountPrefix,
                                colorRes = R.color.sushi_grey_900
                        )
                )
                // This runs after applyZTextDataDefaults, so this pixel size is the last one
                // applied to the converted amount view.
                fragment.convertedAmountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimensionPixelOffset(R.dimen.payments_32sp).toFloat())
                fragment.convertedAmountTv.setTextFontWeight(600)
                val context = fragment.context
                // context is null while the fragment is detached; then only the drawable padding
                // is skipped and the rest of the binding still runs.
                if (context != null) {
                    fragment.title.setCompoundDrawablePadding(ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context))
                    fragment.upiId.setCompoundDrawablePadding(ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context))
                }
                ViewUtils2.loadImageDefaults(fragment.bankIcon, container.bottomSnippet?.leftImage)
                (fragment.bankIcon.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    // Each side comes from the image's dp value, e.g. a height of 32 becomes
                    // dpToPxSystemInt(32), and falls back to size_24 when the snippet, image or
                    // value is missing. If the params are not LinearLayout params, no size is set.
                    height = container.bottomSnippet?.leftImage?.height?.let { ViewUtils2.dpToPxSystemInt(it) } ?: fragment.resources.getDimensionPixelOffset(R.dimen.size_24)
                    width = container.bottomSnippet?.leftImage?.width?.let { ViewUtils2.dpToPxSystemInt(it) } ?: fragment.resources.getDimensionPixelOffset(R.dimen.size_24)
                }
                ViewUtils2.applyTextDataDefaults(
                        fragment.bankNameAndNumber,
                        container.bottomSnippet?.subtitle
                )
                val footer = container.footer
                val checkboxData = footer?.checkBoxData
                // The checkbox and both separators are shown only when the footer and its checkbox
                // data both exist, and they are hidden together otherwise.
                if (footer != null && checkboxData != null) {
                    fragment.checkBoxTopSeparator.visibility = View.VISIBLE
                    fragment.checkBoxBottomSeparator.visibility = View.VISIBLE
                    fragment.checkBox.visibility = View.VISIBLE
                    fragment.checkBox.setCheckBoxData(ZCheckboxData.create(checkboxData))
                } else {
                    fragment.checkBoxTopSeparator.visibility = View.GONE
                    fragment.checkBoxBottomSeparator.visibility = View.GONE
                    fragment.checkBox.visibility = View.GONE
                }
                ViewUtils2.loadImageDefaults(fragment.imageView, container.topImage)
                fragment.changeButton.setButtonData(container.bottomSnippet?.rightButton)
                // Both listeners capture this emission's container and the fragment, so later
                // clicks act on the data bound here.
                fragment.payContainer.setOnClickListener(DispatchingClickListener(container, 26, fragment))
                fragment.changeButton.setOnClickListener(ClickDispatcher(container, 9, fragment))
                ViewUtils2.applyTextDataDefaults(
                        fragment.payUsingTextView,
                        container.bottomSnippet?.title
                )
                // A non-editable note is locked in several ways; removing the key listener also
                // stops typing if focus is regained some other way.
                val isNoteEditable = container.note_field_editable
                fragment.noteLabel.setEnabled(isNoteEditable)
                if (!isNoteEditable) {
                    fragment.noteLabel.editText.apply {
                        isFocusable = false
                        isEnabled = false
                        isCursorVisible = false
                        keyListener = null
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                } else {
                    container.noteCharLimit?.let { charLimit ->
                        fragment.noteLabel.editText?.apply {
                            // This replaces any filters already on the field, e.g. a limit of 50
                            // caps the note at 50 characters.
                            filters = arrayOf(InputFilter.LengthFilter(charLimit.toInt()))
                        }
                    }
                }
                val amountTitle = container.amountTitle
                // The amount field is set up only when amountTitle exists; otherwise its input
                // type, styling and watcher stay untouched.
                amountTitle?.let {
                    val enteredAmount = it.text
                    // A numeric class with the signed flag but no decimal flag, so the keypad
                    // offers digits and a sign.
                    fragment.amount.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)
                    container.initialAmount?.let { initialAmount ->
                        val amountValue = initialAmount.toDouble()
                        fragment.amount.editText.apply {
                            // The Double form of the value is shown, e.g. an initial amount of 150
                            // becomes "150.0", and the cursor goes after its last character.
                            setText(amountValue.toString())
                            setSelection(amountValue.toString().length)
                        }
                    }

                    ViewUtils2.applyTextDataDefaults(fragment.amountPrefix, it)
                    fragment.amount.editText.apply {
                        setTextColor(fragment.resources.getColor(R.color.sushi_grey_900))
                    }
                    fragment.amountPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimensionPixelOffset(R.dimen.payments_32sp).toFloat())
                    fragment.amount.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.resources.getDimensionPixelOffset(R.dimen.payments_32sp).toFloat())
                    fragment.amount.setTextFontWeight(600)
                    fragment.amount.editText.setBackgroundColor(fragment.resources.getColor(R.color.sushi_white))
                    fragment.amount.editText.setGravity(Gravity.START)
                    fragment.amount.editText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                    fragment.amount.editText.hint = "0"
                    // The watcher is added after the initial text is set, so filling in the
                    // initial amount does not pass through it.
                    fragment.amount.editText.addTextChangedListener(AmountTextWatcher(fragment))
                }
                val box = container.box
                val regex = container.noteValidationRegex
                // The note is restyled as a centred, multi-line input only when a box is present;
                // its prefill comes from the box title.
                if (box != null) {
                    fragment.noteLabel.editText.hint = fragment.getString(R.string.add_note_text)
                    fragment.noteLabel.editText.setText(box.titleData?.text)
                    fragment.noteLabel.editText.setTextColor(fragment.resources.getColor(R.color.sushi_grey_900))
                    fragment.noteLabel.editText.apply {
                        setBackgroundColor(fragment.resources.getColor(R.color.sushi_grey_050))
                    }
                    fragment.noteLabel.setZTextViewType(24)
                    fragment.noteLabel.editText.apply {
                        setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                        setGravity(Gravity.CENTER)
                        // Multi-line text paired with IME_ACTION_DONE gives the keyboard a Done
                        // action instead of a plain newline key.
                        this.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                        setSingleLine(false)
                        setImeOptions(EditorInfo.IME_ACTION_DONE)
                    }
                    box.titleData?.text?.let {
                        fragment.noteLabel.editText.setSelection(it.length)
                    }
                    // As with the amount, the regex watcher is attached after the prefill and
                    // cursor are set, so the prefilled text is not passed through it. The regex
                    // may be null and is handed over as is.
                    fragment.noteLabel.editText.addTextChangedListener(RegexTextWatcher(exp = regex, fragment = fragment))
                }
                // The let block ends with Unit so it never yields null, which means the run branch
                // executes only when the footer itself is null.
                container.footer?.let { footer ->
                    if (footer.checkoutButton == null) {
                        fragment.payNowButton.visibility = View.GONE
                    } else {
                        fragment.payNowButton.visibility = View.VISIBLE
                        fragment.payNowButton.setButtonData(footer.checkoutButton)
                    }
                    ViewUtils2.loadImageOrHide(fragment.footerImagePay, footer.bottomImage, null)
                    Unit
                } ?: run {
                    fragment.payNowButton.visibility = View.GONE
                    fragment.footerImagePay.visibility = View.GONE
                }
                fragment.disablePayNowButton()
                // These limits are stored on the fragment for the pay button check that runs
                // below.
                fragment.minimumAmount = container.minEnterAmount
                fragment.maximumAmount = container.maxEnterAmount
                val amountFieldEditable = container.amount_field_editable
                // When editable and still empty, the soft keyboard is requested; otherwise the
                // field is locked the same way as a non-editable note.
                if (amountFieldEditable) {
                    fragment.amount.setEnabled(amountFieldEditable)
                    if (fragment.amount.editText.text.isNullOrBlank()) {
                        // Bring up the keyboard while no amount has been entered yet
                        val amountEditText = fragment.amount.editText
                        if (amountEditText != null) {
                            val manager = amountEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            manager?.showSoftInput(amountEditText, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }
                } else {
                    fragment.amount.editText.apply {
                        isFocusable = false
                        isEnabled = false
                        isCursorVisible = false
                        keyListener = null
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                // This runs last so the check sees the limits, any initial amount and the final
                // editability.
                fragment.updatePayButtonState()
                // flowType is a string compared against the enum name; for that flow the window
                // pans instead of resizing when the keyboard opens.
                if (container.flowType == QRType.INTERNATIONAL_TXN.name) {
                    fragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
            }
            else -> {
                // Every kind except 0 lands here, and a null value is passed through to the
                // overlay.
                fragment.overlay.setItem(data as NitroOverlayData?)
            }
        }
    }
}
