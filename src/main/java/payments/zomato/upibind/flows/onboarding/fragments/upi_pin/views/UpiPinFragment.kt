/*
 * Shows the step that asks for the last six card digits and the card expiry, filled from a
 * serialized init model passed in the arguments. onCreateView binds the views. onActivityCreated
 * then gets the activity-scoped shared view model, marks the inputs invalid, fills the account row
 * and labels, configures both input fields and notifies the view model. The card number lives in
 * the card field's prefix text, grown by CardNumberTextWatcher and shrunk by BackspaceKeyListener,
 * which reads maskHints and, like UpiPinCallback, writes the public completion flags. onStart and
 * onStop add and remove a keyboard listener that hides the activity's info layout while the
 * keyboard is open.
 */
package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.application.zomato.login.v2.MultiGlobalLayoutListener
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.applyOutlineClip
import com.zomato.ui.atomiclib.utils.applyOutlineRoundRect
import com.zomato.ui.atomiclib.utils.dpToPxSystemInt
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPadding
import com.zomato.ui.atomiclib.utils.setTextIfValidElseGone

import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.UpiPinInitModel
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.helpers.CardNumberTextWatcher
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.helpers.ExpiryTextWatcher
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModel
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl
import payments.zomato.upibind.generic.qrscreen.KeyboardVisibilityListener

class UpiPinFragment : Fragment() {

    private lateinit var title: ZTextView
    private lateinit var subtitle: ZTextView
    private lateinit var includedView: View
    private lateinit var rightHolderTitle: ZTextView
    private lateinit var leftHolderSubtitle: ZTextView
    private lateinit var leftHolderTitle: ZTextView
    private lateinit var cardLabel: ZTextView
    private lateinit var rightHolderImage: ImageView
    /**
     * Public because BackspaceKeyListener reads and rewrites its prefix text.
     */
    lateinit var lastSixCardNoInput: ZTextInputField
    lateinit var expiryInput: ZTextInputField
    private var keyboardLayoutListener: MultiGlobalLayoutListener? = null
    // Hint for the digits still missing, indexed by the prefix length minus 13
    val maskHints =
        arrayOf("• •⠀• • • •", "•⠀• • • •", "•⠀• • • •", "• • • •", "• • •", "• •", "•")
    /**
     * Null until onActivityCreated, or when no activity is attached; every writer uses safe calls,
     * so updates are then dropped.
     */
    var sharedViewModel: UpiSharedViewModel? = null
    /**
     * Both flags start false and are not restored from savedInstanceState; UpiPinCallback and
     * BackspaceKeyListener write them.
     */
    var isExpiryComplete = false
    var isCardComplete = false
    private var initModel: UpiPinInitModel? = null

    companion object

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a wrapper carrying AppTheme and with a null root, so the root's layout
        // params are not resolved against a parent; the fragment manager attaches the returned
        // view.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.fragment_upi_pin_set, null
        )
        view.applyOutlineClip(resources.getDimension(R.dimen.sushi_spacing_extra), SideConfig.BOTH)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        // The account row sits in an included layout, so its views are looked up inside
        // includedView rather than in the root.
        includedView = view.findViewById(R.id.type4_container)
        with(includedView) {
            rightHolderTitle = findViewById(R.id.right_holder_title)
            leftHolderSubtitle = findViewById(R.id.left_holder_subtitle)
            leftHolderTitle = findViewById(R.id.left_holder_title)
        }
        cardLabel = view.findViewById(R.id.card_label)
        rightHolderImage = includedView.findViewById(R.id.right_holder_image)
        lastSixCardNoInput = view.findViewById(R.id.last_six_card_no_input)
        expiryInput = view.findViewById(R.id.text_input_field)

        return view
    }

    /**
     * Runs after onCreateView, so the lateinit views bound there are ready to fill.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing or non-matching argument gives null, and the whole setup block below is then
        // skipped, including onPinScreenInitialised.
        initModel = arguments?.getSerializable("init_model") as? UpiPinInitModel
        // Scoped to the activity, so fragments of the same activity get the same instance; the
        // factory is used only when none exists yet.
        sharedViewModel = activity?.let {
            ViewModelProvider(
                it,
                UpiSharedViewModelFactory()
            ).get(UpiSharedViewModelImpl::class.java)
        }

        // Starts invalid until both fields report complete.
        sharedViewModel?.getInputsValidLiveData()?.value = false

        initModel?.let { initModel ->
            title.setData(
                ZTextData.Companion.create(
                    37,
                    initModel.title
                )
            )
            subtitle.setData(
                ZTextData.Companion.create(
                    14,
                    initModel.subtitle
                )
            )

            leftHolderTitle.setTextIfValidElseGone(initModel.accountDetails?.accountNo)
            leftHolderSubtitle.setTextIfValidElseGone(initModel.accountDetails?.accountNoLabel)
            rightHolderTitle.setTextIfValidElseGone(initModel.accountDetails?.rightText)

            rightHolderImage.setImageData(
                ZImageData.Companion.create(
                    initModel.accountDetails?.bottomImage
                )
            )
            // Width and height each fall back to size_20 when the image data gives no size; any
            // other kind of layout params is left unchanged.
            rightHolderImage.layoutParams.let {
                if (it is ConstraintLayout.LayoutParams) {
                    it.height =
                        initModel.accountDetails?.bottomImage?.height?.dpToPxSystemInt()
                            ?: resources.getDimensionPixelOffset(R.dimen.size_20)
                    it.width =
                        initModel.accountDetails?.bottomImage?.width?.dpToPxSystemInt()
                            ?: resources.getDimensionPixelOffset(R.dimen.size_20)
                }
            }

            // The background colour is applied only when it resolves from the data.
            context?.let { context ->
                context.getColorFromData(initModel.accountDetails?.bgColor)?.let {
                    includedView.setBackgroundColor(
                        it
                    )
                    rightHolderImage.setBackgroundColor(it)
                }
            }

            applyOutlineRoundRect(resources.getDimension(R.dimen.sushi_spacing_mini), 0, includedView)

            // The hint set by setupInputField is overwritten here by the expiry label, and becomes
            // null when that label or its text is null.
            initModel.expiryInputNo?.let {
                setupInputField(it)
                expiryInput.hint = initModel.expiryNoLabel?.text
            }

            // Each setupInputField call picks its field from the data's input type, not from the
            // order of these calls.
            initModel.cardInputNo?.let {
                setupInputField(it)
            }
            cardLabel.setTextIfValidElseGone(initModel.cardNoLabel)

            // Called last, after all views are filled and listeners attached.
            sharedViewModel?.onPinScreenInitialised()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        keyboardLayoutListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Hide the info layout while the soft keyboard is open
        val listener = object : KeyboardVisibilityListener {
            override fun onKeyboardShown() {
                // The checks skip view changes once the activity is finishing or destroyed.
                activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.apply {
                    findViewById<View>(R.id.infoLayout).visibility =
                        View.GONE
                }
            }

            override fun onKeyboardHidden() {
                activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.apply {
                    findViewById<View>(R.id.infoLayout).visibility =
                        View.VISIBLE
                }
            }

        }
        // A new global layout listener is registered on the decor view on every start and
        // removed again in onStop.
        activity?.window?.decorView?.let { view ->
            keyboardLayoutListener =
                MultiGlobalLayoutListener(
                    view,
                    1,
                    listener
                )
            // The instance is kept in keyboardLayoutListener so onStop can remove this same
            // listener.
            view.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        }
    }

    /**
     * Configures whichever field the data's input type names; "expiry_date" is checked first, and
     * data matching neither key is ignored.
     */
    private fun setupInputField(inputFieldData: InputTextData) {
        when {
            inputFieldData.inputType?.contains("expiry_date") == true -> {
                expiryInput.hint = inputFieldData.hint?.text
                expiryInput.editText?.addTextChangedListener(
                    ExpiryTextWatcher(
                        expiryInput.editText,
                        UpiPinCallback(this@UpiPinFragment)
                    )
                )

                // Caps the expiry text at five characters.
                expiryInput.editText.filters = arrayOf(InputFilter.LengthFilter(5))

                ZTextInputField.Companion.applyInputStyle(expiryInput, 24)
                expiryInput.isExpandedHintEnabled = true
                expiryInput.setHintTextColor(ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(ResourceHelper.getColor(R.color.sushi_grey_500))
                ))

                // Sets a numeric keyboard type without replacing the edit text's key listener or
                // transformation.
                expiryInput.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            }
            inputFieldData.inputType?.contains("six_card_no") == true -> {
                lastSixCardNoInput.editText.textSize =
                    resources.getDimension(R.dimen.sushi_spacing_macro)
                // The edit text only holds a just-typed digit until the watcher moves it into the
                // prefix.
                lastSixCardNoInput.editText.filters = arrayOf(InputFilter.LengthFilter(7))
                // Both listeners depend on this exact twelve-character prefix with ten non-space
                // characters; changing it shifts every length check and mask index.
                lastSixCardNoInput.prefixText = "XXXX XXXX XX"
                lastSixCardNoInput.editText.hint =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Six bullets, one for each digit still to enter.
                        Html.fromHtml(maskHints[0], Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(maskHints[0])
                    }
                // Deletion is handled by the key listener rather than the watcher, because the
                // edit text is empty between keystrokes and a delete there changes no text.
                lastSixCardNoInput.editText.setOnKeyListener(BackspaceKeyListener(this))
                lastSixCardNoInput.editText.addTextChangedListener(
                    CardNumberTextWatcher(
                        lastSixCardNoInput, UpiPinCallbackCard(this)
                    )
                )

                lastSixCardNoInput.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)


                ZTextInputField.Companion.applyInputStyle(lastSixCardNoInput, 24)
                lastSixCardNoInput.setPrefixTextAppearance(R.style.InstructionCustomizationTitleStyle)

                lastSixCardNoInput.isExpandedHintEnabled = false
                lastSixCardNoInput.setHintTextColor(
                    ColorStateList(arrayOf(intArrayOf()), intArrayOf(ResourceHelper.getColor(R.color.sushi_grey_500)))
                )
                lastSixCardNoInput.setMargins(marginBottom = resources.getDimensionPixelSize(R.dimen.payments_0dp))
                lastSixCardNoInput.setPadding(paddingBottom = R.dimen.payments_0dp)
                if (lastSixCardNoInput.getChildAt(0) is FrameLayout)
                    lastSixCardNoInput.getChildAt(0).setPadding(paddingBottom = R.dimen.payments_0dp)

            }
        }
    }

}
