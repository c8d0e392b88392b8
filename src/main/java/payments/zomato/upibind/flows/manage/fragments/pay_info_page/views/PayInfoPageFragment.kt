package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.application.zomato.R
import com.application.zomato.login.TouchDispatchListener
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.ActionClickListener
import com.zomato.ui.lib.organisms.snippets.textbox.OnClickDispatcher
import payments.zomato.paymentkit.promoforward.viewmodels.PromoForwardObserver
import payments.zomato.paymentkit.promoforward.views.UiUpdateObserver
import payments.zomato.upibind.flows.manage.data.MakePaymentActionItem
import payments.zomato.upibind.flows.manage.data.UpdateInternationalActionItem
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.PayInfoActivity
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.PayInfoPageVMImpl
import payments.zomato.upibind.sushi.data.ChatSdkBridge
import payments.zomato.upibind.utils.UpiUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The UPI pay page: who is paid (title, UPI id, image), the amount (typed, or fixed by the page), a
 * note, the account paid from with its change button, and the pay button. Paying runs the pay
 * button's click action with the entered amount; while a payment or an amount conversion runs the
 * footer shows the page's loader instead of the pay controls. The page is opened by
 * [PayInfoActivity] with its init model under "init_model".
 */
class PayInfoPageFragment : Fragment() {

    lateinit var viewModel: PayInfoPageVMImpl

    /** What opened the page (see [PayInfoPageInitModel]). */
    val initModel: PayInfoPageInitModel?
        get() = arguments?.getSerializable(PayInfoActivity.INIT_MODEL) as? PayInfoPageInitModel

    lateinit var title: ZTextView
    lateinit var imageView: ZRoundedImageView
    lateinit var upiId: ZTextView
    lateinit var subtitle1: ZTextView
    lateinit var subtitle2: ZTextView
    lateinit var amountPrefix: ZTextView
    lateinit var amount: ZTextInputField
    lateinit var convertedAmountTitle: ZTextView
    lateinit var convertedAmountTv: ZTextView
    lateinit var noteLabel: ZTextInputField
    lateinit var bottomContainer: LinearLayout
    lateinit var checkBoxTopSeparator: View
    lateinit var checkBox: ZCheckBox
    lateinit var checkBoxBottomSeparator: View
    lateinit var payUsingTextView: ZTextView
    lateinit var payContainer: LinearLayout
    lateinit var bankIcon: ZRoundedImageView
    lateinit var bankNameAndNumber: ZTextView
    lateinit var changeButton: ZButton
    lateinit var payNowButton: ZButton
    lateinit var footerImagePay: ZRoundedImageView
    lateinit var footerContainer: LinearLayout
    lateinit var footerLottieView: LottieAnimationView
    lateinit var footerTitle: ZTextView
    lateinit var overlay: NitroOverlay<NitroOverlayData>

    /** Amount limits of the page; null when it sets none. */
    var minimumAmount: Double? = null
    var maximumAmount: Double? = null

    /** The page's own converted amount text, shown while no amount is entered. */
    var selectedAmount: String? = null

    /** What the converted amount shows when the conversion gave nothing. */
    val fallbackAmountText: String
        get() = selectedAmount.orEmpty()

    /** Whole amounts are shown with grouping and at most two decimals. */
    val decimalFormat = DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US))

    /** Debounces the conversion requests of international payments. */
    val mainHandler = Handler(Looper.getMainLooper())

    private val refreshObserver = Observer<CommonsEvent> { PayInfoResultObserver(this, 1).onChanged(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.payments_fragment_pay_info_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.title)
        imageView = view.findViewById(R.id.top_image)
        upiId = view.findViewById(R.id.upi_id)
        subtitle1 = view.findViewById(R.id.subtitle1)
        subtitle2 = view.findViewById(R.id.subtitle2)
        amountPrefix = view.findViewById(R.id.amount_prefix)
        amount = view.findViewById(R.id.amount)
        convertedAmountTitle = view.findViewById(R.id.converted_amount_title)
        convertedAmountTv = view.findViewById(R.id.converted_amount)
        noteLabel = view.findViewById(R.id.note)
        bottomContainer = view.findViewById(R.id.bottom_container)
        checkBoxTopSeparator = view.findViewById(R.id.checkbox_top_separator)
        checkBox = view.findViewById(R.id.checkbox)
        checkBoxBottomSeparator = view.findViewById(R.id.checkbox_bottom_separator)
        payUsingTextView = view.findViewById(R.id.pay_using)
        payContainer = view.findViewById(R.id.pay_container)
        bankIcon = view.findViewById(R.id.bank_icon)
        bankNameAndNumber = view.findViewById(R.id.bank_name_and_number)
        changeButton = view.findViewById(R.id.change_button)
        payNowButton = view.findViewById(R.id.pay_now_button)
        footerImagePay = view.findViewById(R.id.footer_image)
        footerContainer = view.findViewById(R.id.footer_container)
        footerLottieView = view.findViewById(R.id.footer_lottie)
        footerTitle = view.findViewById(R.id.footer_title)
        overlay = view.findViewById(R.id.overlay)

        view.findViewById<ZIconFontTextView>(R.id.back_icon).setOnClickListener(ActionClickListener(this, 17))
        payNowButton.setOnClickListener(OnClickDispatcher(this, 18))
        amount.editText.setOnTouchListener(TouchDispatchListener(this, PAY_INFO_TOUCH))
        disablePayNowButton()

        viewModel = ViewModelProvider(this, PayInfoViewModelFactory(SCREEN_ID, this)).get(PayInfoPageVMImpl::class.java)
        viewModel.pageDataLD.observe(viewLifecycleOwner, PayInfoObserver(this, 0))
        viewModel.overlayLD.observe(viewLifecycleOwner, PayInfoObserver(this, 1))
        viewModel.uiStateLD.observe(viewLifecycleOwner, PayInfoStateObserver(this, 0))
        viewModel.navigationLD.observe(viewLifecycleOwner, PayInfoStateObserver(this, 1))
        viewModel.paymentStatusLD.observe(viewLifecycleOwner, PayInfoResultObserver(this, 0))
        viewModel.eventCompletedLD.observe(viewLifecycleOwner, PayInfoEventObserver(this, 0))
        viewModel.actionEvent.observe(viewLifecycleOwner, PayInfoEventObserver(this, 1))
        viewModel.convertedAmountLD.observe(viewLifecycleOwner, UiUpdateObserver(this, 5))
        viewModel.showToast.observe(viewLifecycleOwner, PromoForwardObserver(this, 6))
        EventBus.subscribe(ChatSdkBridge.INSTANCE, refreshObserver)

        if (savedInstanceState == null || viewModel.accountLD.value == null) {
            viewModel.fetchData(null)
        }
    }

    override fun onDestroyView() {
        EventBus.unsubscribe(ChatSdkBridge.INSTANCE, refreshObserver)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** The entered amount without its grouping, e.g. "1,250.5" gives "1250.5". */
    fun normalizeAmount(text: String): String = text.replace(",", "").trim()

    /** Converts [text] (as entered) for an international payment. */
    fun getAmountData(text: String) {
        viewModel.updateAmount(normalizeAmount(text))
    }

    fun disablePayNowButton() {
        payNowButton.isEnabled = false
        payNowButton.alpha = DISABLED_ALPHA
    }

    /** Pay is possible only for an amount above zero and within the page's limits. */
    fun updatePayButtonState() {
        val value = normalizeAmount(amount.editText.text?.toString().orEmpty()).toDoubleOrNull()
        val enabled = value != null && value > 0 &&
            (minimumAmount?.let { value >= it } ?: true) &&
            (maximumAmount?.let { value <= it } ?: true)
        if (enabled) {
            payNowButton.isEnabled = true
            payNowButton.alpha = 1f
        } else {
            disablePayNowButton()
        }
    }

    /** Puts back the pay controls the loader replaced. */
    fun showPayLayout() {
        footerContainer.visibility = View.GONE
        footerTitle.visibility = View.GONE
        payContainer.visibility = View.VISIBLE
        bankIcon.visibility = View.VISIBLE
        changeButton.visibility = View.VISIBLE
        val footer = viewModel.accountLD.value?.footer
        payNowButton.visibility = if (footer?.checkoutButton != null) View.VISIBLE else View.GONE
        footerImagePay.visibility = if (footer?.bottomImage != null) View.VISIBLE else View.GONE
        bottomContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        updatePayButtonState()
    }

    /**
     * Runs [clickAction]: a payment (asks the UPI PIN, then pays) and an international update go to the view
     * model, anything else to [UpiUtils].
     */
    fun handleClickAction(clickAction: ActionItemData) {
        val data = clickAction.actionData
        if (data is MakePaymentActionItem) {
            viewModel.note = noteLabel.editText.text?.toString()
            viewModel.requestPin(data)
            return
        }
        if (data is UpdateInternationalActionItem) {
            viewModel.note = noteLabel.editText.text?.toString()
            viewModel.updateInternational(data)
            return
        }
        viewModel.note = noteLabel.editText.text?.toString()
        val activity = activity?.takeIf { isAdded && !it.isFinishing && !it.isDestroyed } ?: return
        UpiUtils.handleActionItemData(activity, clickAction)
    }

    private companion object {
        const val SCREEN_ID = "pay_info_page"
        /** TouchDispatchListener's branch for this page's amount field. */
        const val PAY_INFO_TOUCH = 6
        const val DISABLED_ALPHA = 0.5f
    }
}
