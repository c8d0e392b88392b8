/*
 * Bottom sheet where the user types a special instruction and saves it. newInstance packs the
 * texts and limit into arguments, and setArguments copies them into fields. onAttach takes the
 * host as OrderingScreenHost. onCreateView binds the views and, when the remote config flag
 * should_load_cooking_instructions is on, builds a Room-backed SpecialInstructionsVM whose stored
 * texts appear as chips. onActivityCreated then applies the texts, the limit and the listeners.
 * Saving stores the text only under that flag but always passes it to the host's setStatusText;
 * saving and cancelling both detach the keyboard helper and dismiss the sheet.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.red.webview.EditionKycSnippetClickListener
import com.facebook.internal.d0
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.menucart.views.ButtonActionListener
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.nitro.cart.instruction.SpecialInstructionDB
import com.library.zomato.ordering.utils.OrderingMiscUtils
import com.library.zomato.ordering.utils.OrderingScreenHost
import com.library.zomato.ordering.utils.StringUtils
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.InputFieldFilter
import com.zomato.ui.atomiclib.utils.ViewUtils2

public open class SpecialInstructionsBottomSheet : BottomSheetDialogFragment() {
    private lateinit var titleView: TextView
    private var title: String? = null
    private var editHint: String? = null
    private var editSubtitle: String? = null
    /**
     * Set in onAttach only when the host implements OrderingScreenHost, and cleared in onDetach;
     * the !! uses in onActivityCreated and on save throw while it is null.
     */
    private var listener: OrderingScreenHost? = null
    private lateinit var rootView: View
    private lateinit var closeButton: View
    private lateinit var touchLayer: View
    /**
     * When false, onDismiss leaves the soft keyboard alone.
     */
    var toggleKeyboardOnDismiss = true
    private lateinit var inputField: ZTextInputField

    /** The sheet's instructions input. */
    val instructionsInput: ZTextInputField
        get() = inputField
    private lateinit var helperTextView: ZTextView
    private lateinit var saveButton: ZButton
    /**
     * Current trimmed text. It is filled from the arguments, then overwritten by the text watcher
     * on every edit, and it is what save stores and sends to the host.
     */
    private var instruction: String = ""
    /**
     * -1 means no limit. The value stays 0 if setArguments never runs, and 0 counts as a limit, so
     * a counter with maximum 0 is shown and any non-empty text disables save.
     */
    private var maxLength = INITIAL_VALUE
    private lateinit var keyboardHelper: KeyboardHelper
    lateinit var flowLayout: FlowLayout
    /**
     * Set only in onCreateView when the remote config flag is on; every read of it sits behind the
     * same flag check.
     */
    private lateinit var viewModel: SpecialInstructionsVM

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        titleView.text = title
        inputField.hint = editHint

        if (!TextUtils.isEmpty(editSubtitle)) {
            helperTextView.visibility = View.VISIBLE
            helperTextView.text = editSubtitle
        } else {
            helperTextView.visibility = View.GONE
        }

        inputField.setErrorTextColor(ColorStateList.valueOf(ResourceHelper.getColor(R.color.sushi_red_500)))

        // Example: with maxLength 140 the counter shows n/140. With -1 no counter is shown, and
        // afterTextChanged skips the length test.
        if (maxLength != -1) {
            inputField.setCounterMaxLength(maxLength)
            inputField.setCounterEnabled(true)
        } else {
            inputField.setCounterEnabled(false)
        }

        keyboardHelper = KeyboardHelper(activity, rootView).apply {
            attach()
        }

        // Observes the host's status LiveData under the view lifecycle, so observation stops when
        // the sheet's view is destroyed.
        listener!!.getStatusLiveData().observe(viewLifecycleOwner, ViewObserver(this, 3))

        touchLayer.setOnTouchListener(d0(3))

        // Trimmed before prefilling so that the field and the save state match what
        // afterTextChanged computes; for example, "  no onions " prefills as "no onions" and
        // enables save.
        instruction = instruction.trim()
        if (!TextUtils.isEmpty(instruction)) {
            inputField.setTextWithSelection(instruction.trim())
            saveButton.setEnabled(true)
        } else {
            saveButton.setEnabled(false)
        }

        OrderingMiscUtils.setBackButtonDescription(closeButton)

        closeButton.setOnClickListener(ButtonActionListener(this, 2))

        // Focus goes to the field so typing starts there; onCreateView already asked the window to
        // show the soft keyboard.
        inputField.requestFocus()

        inputField.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The local variable shadows the field, hence the explicit this@ assignment. Save is
            // enabled only for non-empty trimmed text within the limit; with maxLength 3, "  abc
            // " trims to length 3 and enables save even though the counter counts 7 characters.
            override fun afterTextChanged(s: Editable?) {
                val instruction = s?.toString()?.trim() ?: ""
                this@SpecialInstructionsBottomSheet.instruction = instruction
                if (TextUtils.isEmpty(instruction) || (maxLength != -1 && instruction.length > maxLength)) {
                    saveButton.setEnabled(false)
                } else {
                    saveButton.setEnabled(true)
                }
            }

        })

        saveButton.setOnClickListener {
            // Storing depends on the flag, while the host's status text below is set either way.
            if (FirebaseRemoteConfig.getInstance().getBoolean("should_load_cooking_instructions"))
                viewModel.saveSpecialInstruction(instruction)
            listener!!.setStatusText(instruction)
            // detach the keyboard layout listener
            keyboardHelper.view?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardHelper.layoutListener)
            // Nulling both fields means the helper no longer holds the view or the listener.
            keyboardHelper.view = null
            keyboardHelper.layoutListener = null
            // Dismisses even if the host's state is already saved, without throwing.
            dismissAllowingStateLoss()
        }

        // Gives the save button a rounded background in the theme colour, with sushi_spacing_mini
        // as the corner radius.
        val radius = ResourceHelper.getDimension(R.dimen.sushi_spacing_mini)
        val color = ResourceHelper.getColorFromAttr(R.attr.themeColor500)
        ViewUtils2.applyDrawableBackground(radius, color, saveButton)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OrderingScreenHost) listener = context
    }

    /**
     * Runs on a back press, an outside tap or handleClick's dialog.cancel(). It repeats the save
     * path's keyboard detach, so the layout listener is removed on both the save and cancel paths.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // detach the keyboard layout listener
        keyboardHelper.view?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardHelper.layoutListener)
        keyboardHelper.view = null
        keyboardHelper.layoutListener = null
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated through a ContextThemeWrapper so the layout resolves its attributes against
        // AppTheme on top of the activity.
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val view = View.inflate(context, R.layout.special_instruction_bottom_sheet, container)
        this.rootView = view
        titleView = view.findViewById(R.id.title)
        closeButton = view.findViewById(R.id.close)
        inputField = view.findViewById(R.id.text_input_field)
        helperTextView = view.findViewById(R.id.text_input_helper_info)
        saveButton = view.findViewById(R.id.button)
        touchLayer = view.findViewById(R.id.touch_layer)
        flowLayout = view.findViewById(R.id.flow_layout)
        // The dialog already exists here, because DialogFragment builds it before inflating the
        // view.
        dialog!!.setOnShowListener(EditionKycSnippetClickListener(1))
        // The keyboard is shown when the window appears, and ADJUST_NOTHING keeps the window from
        // resizing or panning for it.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        inputField.addFilter(InputFieldFilter())
        if (FirebaseRemoteConfig.getInstance().getBoolean("should_load_cooking_instructions")) {
            val repository = SpecialInstructionsRepository(SpecialInstructionDB.getInstance(requireContext()))
            // The factory is called directly rather than through a ViewModelProvider, so each view
            // creation makes a fresh view model that no ViewModelStore holds.
            viewModel = SpecialInstructionsVM.Factory(repository).create(SpecialInstructionsVM::class.java)
            val paddingVertical = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            val backgroundColor = resources.getColor(R.color.color_transparent)
            val borderColor = resources.getColor(R.color.sushi_grey_300)
            val cornerRadius = resources.getDimension(R.dimen.corner_radius_huge)
            // The fetch runs on IO and posts its result, so starting it before the observer is
            // registered loses nothing: LiveData hands its latest value to the observer once the
            // view lifecycle has started.
            viewModel.getAllInstructions()
            // Clears any existing children from the layout before chips are added.
            flowLayout.removeAllViews()
            viewModel.instructionsLiveData.observe(
                viewLifecycleOwner,
                InstructionsObserver(
                    this,
                    paddingVertical,
                    paddingHorizontal,
                    backgroundColor,
                    cornerRadius,
                    borderColor
                )
            )
        }
        return view
    }

    override fun onDetach() {
        // Hides the keyboard from inputField before the fragment detaches; listener is cleared
        // afterwards, and onDismiss checks it.
        KeyboardHelper.hideKeyboard(context, inputField)
        super.onDetach()
        listener = null;
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
            // toggleSoftInput flips the keyboard's visibility. It runs only while a host is still
            // attached and toggleKeyboardOnDismiss is true.
            if (listener != null && toggleKeyboardOnDismiss) it.toggleSoftInput(0, 0)
        }
    }

    override fun setArguments(args: Bundle?) {
        // Fields are filled as soon as arguments are set, before any lifecycle callback. Missing
        // or null strings become empty, a missing limit becomes -1 (no limit), and null args leave
        // the fields untouched.
        super.setArguments(args)
        if (args == null) return
        title = args.getString(LABEL_TITLE, "")
        editHint = args.getString(LABEL_EDIT_TEXT, "")
        editSubtitle = args.getString(LABEL_EDIT_TEXT_SUBTITLE, "")
        instruction = args.getString(SPECIAL_INSTRUCTION, "")
        maxLength = args.getInt(LABEL_MAX_TEXT_LIMIT, -1)
    }

    companion object {
        /** The close tap: the sheet is cancelled as a tap outside it does. */
        @JvmStatic
        fun handleClick(sheet: SpecialInstructionsBottomSheet) {
            // With no dialog the sheet is dismissed directly, which skips onCancel and its
            // keyboard cleanup.
            sheet.dialog?.cancel() ?: sheet.dismissAllowingStateLoss()
        }

        const val LABEL_TITLE = "title"

        const val LABEL_EDIT_TEXT = "edittext"

        const val LABEL_EDIT_TEXT_SUBTITLE = "edittextsubtitle"

        const val SPECIAL_INSTRUCTION = "specialinstruction"

        const val LABEL_MAX_TEXT_LIMIT = "maxtextlength"

        private const val INITIAL_VALUE = 0

        @JvmStatic
        fun newInstance(
            title: String?,
            maxTextLength: Int?,
            editHint: String?,
            editSubtitle: String?,
            instruction: String?
        ): SpecialInstructionsBottomSheet {
            val sheet = SpecialInstructionsBottomSheet()
            val args = StringUtils.createBundle(
                LABEL_TITLE,
                title,
                LABEL_EDIT_TEXT,
                editHint
            )
            args.putString(LABEL_EDIT_TEXT_SUBTITLE, editSubtitle)

            // An empty or null instruction is left out, so setArguments reads an empty text for
            // it; the literal keys here equal SPECIAL_INSTRUCTION and LABEL_MAX_TEXT_LIMIT.
            if (!TextUtils.isEmpty(instruction)) {
                args.putString("specialinstruction", instruction)
            }

            // A null limit is left out, so setArguments falls back to -1 (no limit); a 0 would be
            // stored and would enforce a limit of 0.
            if (maxTextLength != null) {
                args.putInt("maxtextlength", maxTextLength)
            }

            sheet.arguments = args
            return sheet
        }
    }
}
