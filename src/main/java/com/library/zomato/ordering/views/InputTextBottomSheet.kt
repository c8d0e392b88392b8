package com.library.zomato.ordering.views

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import com.application.zomato.R
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.menucart.rv.viewholders.ViewHolderClickListener
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.lib.data.action.InputBottomSheetData

/**
 * A bottom sheet asking for one line of text: the [InputBottomSheetData] under "model_data" gives
 * its title, the input's placeholder and the button. The button's api call is posted with the
 * trimmed text under "text_input" in its body; any other click action runs as it is. The sheet
 * closes once the action ran or the call succeeded.
 */
class InputTextBottomSheet : BaseBottomSheetProviderFragment() {

    companion object {
        const val KEY_MODEL_DATA = "model_data"
        const val KEY_TEXT_INPUT = "text_input"
    }

    /** The input row: [inputView] takes the text. */
    class InputViewHolder(val itemView: View, val inputView: EditText) {
        /** The same input, as the submit click reads it. */
        val feedbackReviewInputEditText: EditText get() = inputView
    }

    /** The sheet's data as the submit click reads it: the button under [bottomButton]. */
    class FeedbackTextInputSnippetData(val title: TextData?, val placeholder: TextData?, val bottomButton: ButtonData?)

    var sheetData: InputBottomSheetData? = null

    /** The share of the screen height the sheet may take at most. */
    var heightRatio: Float = 0.6f

    var inputViewHolder: InputViewHolder? = null

    /** The input row the submit click (ViewHolderClickListener case 28) reads the text from. */
    val feedbackViewHolder: InputViewHolder? get() = inputViewHolder

    /** The button the submit click tracks and runs. */
    val feedbackTextInputSnippetData: FeedbackTextInputSnippetData?
        get() = sheetData?.let { FeedbackTextInputSnippetData(it.title, it.placeholder, it.button) }
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var titleView: ZTextView? = null
    var button: ZButton? = null

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sheetData = arguments?.getSerializable(KEY_MODEL_DATA) as? InputBottomSheetData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = dpToPx(16)
        val root = FrameLayout(context)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        root.addView(column, FrameLayout.LayoutParams(MATCH, WRAP))

        val title = ZTextView(context)
        titleView = title
        column.addView(title, LinearLayout.LayoutParams(MATCH, WRAP))

        val input = EditText(context)
        column.addView(input, LinearLayout.LayoutParams(MATCH, WRAP).apply { topMargin = spacing })
        inputViewHolder = InputViewHolder(input, input)

        val zButton = ZButton(context)
        button = zButton
        column.addView(zButton, LinearLayout.LayoutParams(MATCH, WRAP).apply { topMargin = spacing })

        val nitroOverlay = NitroOverlay<NitroOverlayData>(context)
        // Hidden until the submit shows its loader (setOverlayType(2)).
        nitroOverlay.setItem(NitroOverlayData())
        overlay = nitroOverlay
        root.addView(nitroOverlay, FrameLayout.LayoutParams(MATCH, MATCH, Gravity.CENTER))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = sheetData
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        ViewUtils.setZTextData(titleView, ZTextData.create(type = 24, textData = data.title))
        val input = inputViewHolder?.inputView
        input?.hint = data.placeholder?.text
        button?.setButtonData(data.button)
        // The button takes a tap only once something is typed.
        button?.isEnabled = false
        input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                button?.isEnabled = !s?.trim().isNullOrEmpty() && data.button?.isActionDisabled != 1
            }
        })
        button?.setOnClickListener(ViewHolderClickListener(this, 28))
        // Fits the sheet to its content once laid out, and puts the cursor in the input.
        view.post(com.library.zomato.ordering.menucart.views.ViewActionRunnable(view, this))
        view.post(com.library.zomato.ordering.menucart.viewmodels.UiActionRunnable(this, 7))
    }

    fun getEnteredText(): String = inputViewHolder?.inputView?.text?.trim()?.toString() ?: ""

    /** Takes the loader down and runs the answer's action (else [fallback]); a success closes the sheet. */
    fun onApiCallFinished(response: ApiCallActionResponse?, fallback: ActionItemData?, success: Boolean) {
        if (!isAdded) return
        overlay?.setOverlayType(NitroOverlayData.OVERLAY_TYPE_NONE)
        val activity = activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        val action = response?.action ?: fallback
        if (action != null) {
            resolveActionItemIfPresent(action, activity, null)
        } else if (!success) {
            Toast.makeText(
                activity,
                response?.message?.takeIf { it.isNotBlank() } ?: ResourceHelper.getString(R.string.something_went_wrong_generic),
                Toast.LENGTH_SHORT
            ).show()
        }
        if (success) dismissAllowingStateLoss()
    }
}

private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
