/*
 * Builds the gift card claim form in code and claims the card through a GiftCardBalanceVM that
 * shares this fragment's initModel. onAttach must read initModel from the arguments before the
 * view model is first touched in onViewCreated, because the factory captures initModel when it
 * creates the view model. inputFields and pinFields are the form state that canSubmit,
 * updateSubmitState and onSubmitClicked read. onSubmitClicked writes the typed number and PIN into
 * the query params the view model uses for claimGiftCard.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.zomatoGiftCards.balancePage.repo.GiftCardBalanceRepository
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVM
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10View
import java.io.Serializable

/**
 * The gift card claim page: the card image, one box per digit of the card number and of the PIN
 * (laid out from the formats the page data gives), and the claim button, enabled once every box is
 * filled. Claiming sends the typed number and PIN with the page's query params.
 */
class GiftCardClaimFragment : Fragment() {

    /** [deeplinkQueryParams] go with the claim call; [data] is the page, when it came with the action. */
    class InitModel(
        val deeplinkQueryParams: HashMap<String, String>? = null,
        var data: GiftCardClaimResponseData? = null
    ) : Serializable

    /** The screen holding the page; it shows the page's header title. */
    interface GiftCardClaimListener {
        fun updateHeaderTitle(title: String)
    }

    /**
     * Set in onAttach from the arguments. It is null when the arguments are missing or hold
     * another type.
     */
    var initModel: InitModel? = null
    /**
     * The parent fragment is tried first, then the host activity. This stays null when neither
     * implements GiftCardClaimListener.
     */
    var listener: GiftCardClaimListener? = null

    var overlay: NitroOverlay<NitroOverlayData>? = null
    var progressView: View? = null
    var imageView: ZRoundedImageView? = null
    var infoSnippet: InfoRailType10View? = null
    var expandedTitle: ZTextView? = null
    var textFieldTitle: ZTextView? = null
    var inputFieldContainer: LinearLayout? = null
    var pinFieldTitle: ZTextView? = null
    var pinFieldContainer: LinearLayout? = null
    var closeIcon: ZIconFontTextView? = null
    var footer: View? = null
    var expandedButton: ZButton? = null
    var bottomText: ZTextView? = null

    /** The digit boxes of the card number, in order. */
    val inputFields = ArrayList<ZTextInputField>()

    /** The digit boxes of the PIN, in order. */
    val pinFields = ArrayList<ZTextInputField>()

    var fieldCount = 0
    var pinFieldCount = 0
    var fieldWidth = 0

    /** The next character of the prefilled card number to place in a box. */
    var prefilledCharIndex = 0

    /**
     * ViewModelProvider hands back the instance already held in this fragment's store after
     * recreation, so the factory runs at most once per store. The unchecked cast holds only
     * because the factory always builds GiftCardBalanceVMImpl, whatever modelClass is asked for.
     */
    val viewModel: GiftCardBalanceVM by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GiftCardBalanceVMImpl(GiftCardBalanceRepository(), claimInitModel = initModel) as T
        }).get(GiftCardBalanceVMImpl::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (parentFragment as? GiftCardClaimListener) ?: (context as? GiftCardClaimListener)
        initModel = arguments?.getSerializable(INIT_MODEL) as? InitModel
    }

    /**
     * The scrolling column holds the image, info rail, title, number boxes, PIN row and footer.
     * The progress bar and the overlay are stacked over it in the root FrameLayout, where later
     * children draw on top.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Side padding goes left and right; base spacing goes top and bottom.
        val sidePadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val root = FrameLayout(context)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(sidePadding, spacing, sidePadding, spacing)
        }
        imageView = ZRoundedImageView(context).also { column.addView(it, LinearLayout.LayoutParams(match, wrap)) }
        infoSnippet = InfoRailType10View(context).also { column.addView(it, LinearLayout.LayoutParams(match, wrap)) }
        expandedTitle = ZTextView(context).also { column.addView(it, LinearLayout.LayoutParams(match, wrap)) }
        textFieldTitle = ZTextView(context).also { column.addView(it, LinearLayout.LayoutParams(match, wrap)) }
        inputFieldContainer = LinearLayout(context).apply { gravity = Gravity.CENTER }
            .also { column.addView(it, LinearLayout.LayoutParams(match, wrap)) }
        pinFieldTitle = ZTextView(context).also { column.addView(it, LinearLayout.LayoutParams(match, wrap)) }
        val pinRow = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        pinFieldContainer = LinearLayout(context).apply { gravity = Gravity.CENTER }
            .also { pinRow.addView(it, LinearLayout.LayoutParams(0, wrap, 1f)) }
        closeIcon = ZIconFontTextView(context).also { pinRow.addView(it, LinearLayout.LayoutParams(wrap, wrap)) }
        column.addView(pinRow, LinearLayout.LayoutParams(match, wrap))
        // The footer with the claim button starts hidden.
        val footerLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        expandedButton = ZButton(context).also { footerLayout.addView(it, LinearLayout.LayoutParams(match, wrap)) }
        bottomText = ZTextView(context).also { footerLayout.addView(it, LinearLayout.LayoutParams(match, wrap)) }
        footer = footerLayout
        column.addView(footerLayout, LinearLayout.LayoutParams(match, wrap))
        root.addView(ScrollView(context).apply { addView(column) }, FrameLayout.LayoutParams(match, match))
        // The progress bar starts visible. onViewCreated hides it when no page data came with the
        // action.
        progressView = ProgressBar(context).also { root.addView(it, FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER)) }
        // The overlay is added last, so when shown it covers both the form and the progress bar.
        overlay = NitroOverlay<NitroOverlayData>(context).apply { visibility = View.GONE }
            .also { root.addView(it, FrameLayout.LayoutParams(match, match)) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and re-register with the new view.
        viewModel.claimResponseData.observe(viewLifecycleOwner, ViewObserver(this, 17))
        viewModel.overlayData.observe(viewLifecycleOwner, ObserverDispatcher(this, 17))
        val pageData = initModel?.data
        if (pageData != null) {
            // A page that came with the click action goes through the same observer as a claim
            // response, so it renders without waiting for a call.
            ViewObserver(this, 17).onChanged(pageData)
        } else {
            progressView?.visibility = View.GONE
        }
    }

    /** A digit box of [width] px at [index] of its format, holding [prefilledChar] when given. */
    fun createInputField(index: Int, width: Int, prefilledChar: Char?): ZTextInputField? {
        // Returns null when the fragment is not attached to a context.
        val context = context ?: return null
        val field = ZTextInputField(context)
        // The tag keeps the box's index within its format.
        field.tag = index
        field.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // LengthFilter(1) limits each box to one character.
        field.editText.filters = arrayOf(InputFilter.LengthFilter(1))
        field.editText.gravity = Gravity.CENTER
        if (prefilledChar != null) field.editText.setText(prefilledChar.toString())
        return field
    }

    /** The dash drawn between groups of boxes. */
    fun createSeparator(): View {
        // Unlike createInputField, this throws when the fragment is detached, because
        // requireContext does.
        val separator = ZTextView(requireContext())
        separator.text = "-"
        separator.gravity = Gravity.CENTER
        return separator
    }

    /** True once every card number box and every PIN box holds a digit. */
    fun canSubmit(): Boolean =
        inputFields.isNotEmpty() &&
            inputFields.all { it.editText.text?.isNotEmpty() == true } &&
            pinFields.all { it.editText.text?.isNotEmpty() == true }

    /** The claim button is clickable, in its active colour, only while the form can be submitted. */
    fun updateSubmitState() {
        // canSubmit needs at least one number box, and every box in both rows filled. An empty PIN
        // list passes, since all on an empty list is true. Example: four filled number boxes and
        // no PIN row gives true; no number boxes gives false.
        val enabled = canSubmit()
        // When disabled, the button stays visible but taps do nothing.
        expandedButton?.isClickable = enabled
        expandedButton?.setButtonColor(
            ResourceHelper.getColor(if (enabled) R.color.sushi_red_500 else R.color.sushi_grey_400)
        )
    }

    /** Claims the card with the typed number and PIN; nothing happens until every box is filled. */
    fun onSubmitClicked() {
        // This guard also covers the keyboard Done listeners, which call this method directly.
        if (!canSubmit()) return
        KeyboardHelper.hideKeyboard(activity)
        // When deeplinkQueryParams exists, params is that same HashMap object, so the card number
        // and PIN are written into the map the view model already holds through initModel.
        val params = initModel?.deeplinkQueryParams ?: HashMap()
        // Box texts are joined in list order, so boxes holding 4, 1, 0, 2 give "4102". canSubmit
        // has already ensured that no box is empty.
        params[CARD_NUMBER] = inputFields.joinToString("") { it.editText.text?.toString().orEmpty() }
        // card_pin is sent only when the page has a PIN row.
        if (pinFields.isNotEmpty()) {
            params[CARD_PIN] = pinFields.joinToString("") { it.editText.text?.toString().orEmpty() }
        }
        // When there was no params map, the new map lives only in a fresh InitModel. The view
        // model's claimInitModel is pointed at it, because the one the factory captured lacks it.
        // If the view model is not GiftCardBalanceVMImpl, it is left as it was.
        if (initModel?.deeplinkQueryParams == null) {
            initModel = InitModel(params, initModel?.data)
            (viewModel as? GiftCardBalanceVMImpl)?.claimInitModel = initModel
        }
        // The progress bar is shown before the claim call starts.
        progressView?.visibility = View.VISIBLE
        viewModel.claimGiftCard()
    }

    companion object {
        const val INIT_MODEL = "init_model"
        private const val CARD_NUMBER = "card_number"
        private const val CARD_PIN = "card_pin"

        @JvmStatic
        fun newInstance(initModel: InitModel?): GiftCardClaimFragment =
            GiftCardClaimFragment().apply {
                // A null initModel is stored as is, and onAttach then reads back null.
                arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
            }
    }
}
