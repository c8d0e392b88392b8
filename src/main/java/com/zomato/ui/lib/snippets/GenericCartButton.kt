package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.R

/**
 * The cart footer button: an optional payment section on the left (the chosen payment method,
 * tapping it changes it) and a checkout section on the right (amount, caption and the action
 * text). Taps are reported to the [CartButtonListener], [Interaction] or [Listener] set on it.
 */
class GenericCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Reports taps on the button's sections. */
    interface CartButtonListener {
        fun onCheckoutClicked()
        fun onPaymentSectionClicked() {}
        fun onSecondaryButtonClicked() {}
        fun onDialogDismissed() {}
        fun onChangePayment() {}
    }

    /** Reports taps on a button bound with [ButtonData]. */
    interface Interaction {
        fun onCheckoutClicked()
        fun onPayClicked() {}
        fun onCheckoutDismissed() {}
    }

    /** A host that reacts to the checkout and cart taps. */
    interface Listener {
        fun onCheckoutClicked()
        fun onCartButtonClicked() {}
    }

    /** The right-hand section: the amount, a caption under it and the action text. */
    class CheckoutSectionData(
        val checkoutTitle: String? = null,
        val checkoutSubtitle: String? = null,
        val checkoutActionText: String? = null,
        val checkoutAction: String? = null
    ) {
        val actionText: String? get() = checkoutActionText ?: checkoutAction
    }

    /** The left-hand section: the chosen payment method's image and lines. */
    class PaymentSectionData(
        val imageUrl: String? = null,
        val title: String? = null,
        val subtitle1: String? = null,
        val subtitle2: String? = null
    )

    /** What the cart holds for the button's payment side. */
    open class CartData(
        val imageUrl: String? = null,
        val title: String? = null,
        val subtitle1: String? = null,
        val subtitle2: String? = null
    )

    /** The payment method the user picked, shown in the payment section. */
    class PaymentMethodInfo(imageUrl: String?, title: String?, subtitle1: String?, subtitle2: String?) :
        CartData(imageUrl, title, subtitle1, subtitle2)

    /** Data shared by every kind of cart button data. */
    open class GenericCartButtonData {
        var isDisabled: Boolean = false
    }

    /** The button's state as a payment helper posts it. */
    class CartButtonData(
        var checkoutSectionData: CheckoutSectionData? = null,
        var paymentSectionData: PaymentSectionData? = null
    ) : GenericCartButtonData() {
        var showPaymentMethod: Boolean = true
        var isPaymentMethodRequired: Boolean = false
        /** An extra line of text shown under the button. */
        var textData: TextData? = null

        /** The caption under the button: the same line as [textData]. */
        var subtitle: TextData?
            get() = textData
            set(value) {
                textData = value
            }
    }

    /** Checkout and payment sections together, with a footer line under them. */
    open class ButtonData {
        var checkoutSectionData: CheckoutSectionData? = null
        var cartData: CartData? = null
        var isCheckoutEnabled: Boolean = true
        var footerText: TextData? = null
    }

    /** Button data from an amount, its caption and the action text. */
    class Data(amountText: String?, subtitleText: String?, actionText: String?) : ButtonData() {
        init {
            checkoutSectionData = CheckoutSectionData(amountText, subtitleText, actionText)
        }
    }

    /** The items in the cart, summarised on the checkout side. */
    class CartItemData(
        val title: String? = null,
        val subtitle: String? = null
    )

    /** A tap on the cart button, with the data it showed. */
    class CartClickEvent(val buttonData: ButtonData? = null)

    /** A full update: visibility, enabled state and the data to show. */
    class CartState {
        var forceUpdate: Boolean = false
        var isVisible: Boolean = true
        var isEnabled: Boolean = true
        var buttonData: ButtonData? = null
        var itemData: CartItemData? = null
    }

    private val container = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val leftIcon = ImageView(context).apply { visibility = View.GONE }
    private val paymentSection = LinearLayout(context).apply { orientation = HORIZONTAL; visibility = View.GONE }
    private val paymentImage = ImageView(context)
    private val paymentTexts = LinearLayout(context).apply { orientation = VERTICAL }
    private val paymentTitle = ZTextView(context)
    private val paymentSubtitle1 = ZTextView(context)
    private val paymentSubtitle2 = ZTextView(context)
    private val checkoutSection = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
    private val checkoutTexts = LinearLayout(context).apply { orientation = VERTICAL }
    private val checkoutTitle = ZTextView(context)
    private val checkoutSubtitle = ZTextView(context)
    private val actionText = ZTextView(context).apply { id = R.id.tv_action_text }
    private val arrow = ZTextView(context).apply { text = "\u203A" }
    private val progress = ProgressBar(context).apply { visibility = View.GONE }
    private val messageText = ZTextView(context).apply { id = R.id.tv_cart_message; visibility = View.GONE }

    private var buttonListener: CartButtonListener? = null
    private var interaction: Interaction? = null
    private var currentState: CartState? = null

    var currentButtonData: ButtonData? = null
        private set

    init {
        orientation = VERTICAL
        paymentTexts.addView(paymentTitle)
        paymentTexts.addView(paymentSubtitle1)
        paymentTexts.addView(paymentSubtitle2)
        paymentSection.addView(paymentImage)
        paymentSection.addView(paymentTexts)
        checkoutTexts.addView(checkoutTitle)
        checkoutTexts.addView(checkoutSubtitle)
        checkoutSection.addView(checkoutTexts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        checkoutSection.addView(actionText)
        checkoutSection.addView(arrow)
        checkoutSection.addView(progress)
        container.addView(leftIcon)
        container.addView(paymentSection, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        container.addView(checkoutSection, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(messageText)

        paymentSection.setOnClickListener {
            buttonListener?.onPaymentSectionClicked()
            buttonListener?.onChangePayment()
            interaction?.onPayClicked()
        }
        checkoutSection.setOnClickListener {
            if (!checkoutSection.isEnabled) return@setOnClickListener
            buttonListener?.onCheckoutClicked()
            interaction?.onCheckoutClicked()
        }
    }

    private fun ZTextView.showText(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setCheckoutSection(data: CheckoutSectionData?) {
        checkoutTitle.showText(data?.checkoutTitle)
        checkoutSubtitle.showText(data?.checkoutSubtitle)
        actionText.showText(data?.actionText)
    }

    fun setCheckoutActionTextAlignment(gravity: Int) {
        actionText.gravity = gravity
        checkoutSection.gravity = gravity or Gravity.CENTER_VERTICAL
    }

    fun showCheckoutSection(show: Boolean) {
        checkoutSection.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setCheckoutEnabled(enabled: Boolean) {
        checkoutSection.isEnabled = enabled
        checkoutSection.alpha = if (enabled) 1f else 0.5f
    }

    /** Shows or hides the checkout (primary) button. */
    fun showPrimaryButton(show: Boolean) = showCheckoutSection(show)

    /** A second checkout-like section replacing the payment side; null with show false clears it. */
    fun setComplexButtonSection(data: CheckoutSectionData?, show: Boolean) {
        if (!show) {
            paymentSection.visibility = View.GONE
            return
        }
        if (data == null) return
        paymentSection.visibility = View.VISIBLE
        paymentImage.visibility = View.GONE
        paymentTitle.showText(data.checkoutTitle)
        paymentSubtitle1.showText(data.checkoutSubtitle)
        paymentSubtitle2.showText(data.actionText)
        paymentSection.setOnClickListener { buttonListener?.onSecondaryButtonClicked() }
    }

    fun setPaymentSection(data: PaymentSectionData?) {
        showPayment(data?.imageUrl, data?.title, data?.subtitle1, data?.subtitle2, data != null)
    }

    private fun showPayment(imageUrl: String?, title: String?, subtitle1: String?, subtitle2: String?, show: Boolean) {
        paymentSection.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        paymentSection.setOnClickListener {
            buttonListener?.onPaymentSectionClicked()
            buttonListener?.onChangePayment()
            interaction?.onPayClicked()
        }
        if (imageUrl.isNullOrEmpty()) {
            paymentImage.visibility = View.GONE
        } else {
            paymentImage.visibility = View.VISIBLE
            Glide.with(paymentImage).load(imageUrl).into(paymentImage)
        }
        paymentTitle.showText(title)
        paymentSubtitle1.showText(subtitle1)
        paymentSubtitle2.showText(subtitle2)
    }

    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        actionText.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /** The button's background: its colour and corners (top corners square when a banner sits above). */
    private val background = android.graphics.drawable.GradientDrawable()
    private val cornerRadius = resources.getDimension(R.dimen.sushi_spacing_base)

    fun setCheckoutBackgroundColor(color: Int) {
        background.setColor(color)
        if (checkoutSection.background !== background) setTopCornersRounded(true)
    }

    /** Rounds the top corners, or squares them so the button joins a banner above it. */
    fun setTopCornersRounded(rounded: Boolean) {
        val top = if (rounded) cornerRadius else 0f
        background.cornerRadii = floatArrayOf(top, top, top, top, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        checkoutSection.background = background
    }

    fun setButtonListener(listener: CartButtonListener?) {
        buttonListener = listener
    }

    fun setCartButtonListener(listener: CartButtonListener?) = setButtonListener(listener)

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    fun setInteractionListener(interaction: Interaction?) = setInteraction(interaction)

    fun setLeftIcon(drawableRes: Int?) {
        if (drawableRes == null) {
            leftIcon.visibility = View.GONE
            leftIcon.setImageDrawable(null)
        } else {
            leftIcon.visibility = View.VISIBLE
            leftIcon.setImageResource(drawableRes)
        }
    }

    fun setArrowHidden(hidden: Boolean) {
        arrow.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    fun setData(data: ButtonData?) {
        currentButtonData = data
        data ?: return
        setCheckoutSection(data.checkoutSectionData)
        val cart = data.cartData
        showPayment(cart?.imageUrl, cart?.title, cart?.subtitle1, cart?.subtitle2, cart != null)
        setCheckoutEnabled(data.isCheckoutEnabled)
        messageText.showText(data.footerText?.text)
    }

    fun setButtonData(data: ButtonData?) = setData(data)

    fun setData(data: CartButtonData?) {
        data ?: return
        setCheckoutSection(data.checkoutSectionData)
        if (data.showPaymentMethod) setPaymentSection(data.paymentSectionData) else setPaymentSection(null)
        setCheckoutEnabled(!data.isDisabled && !data.isPaymentMethodRequired)
        messageText.showText(data.textData?.text)
    }

    /**
     * Shows [data] as [setData] does; null data with [clearWhenNull] empties the button (sections,
     * payment and caption) so that only what is set next, e.g. the loader, shows.
     */
    fun setData(data: CartButtonData?, clearWhenNull: Boolean) {
        if (data != null || !clearWhenNull) {
            setData(data)
            return
        }
        setCheckoutSection(null)
        setPaymentSection(null)
        messageText.showText(null)
    }

    /** Applies [state]; unchanged states are skipped unless [CartState.forceUpdate] is set. */
    fun updateState(state: CartState) {
        if (!state.forceUpdate && state === currentState) return
        currentState = state
        visibility = if (state.isVisible) View.VISIBLE else View.GONE
        state.buttonData?.let { setData(it) }
        state.itemData?.let { item ->
            checkoutTitle.showText(item.title)
            checkoutSubtitle.showText(item.subtitle)
        }
        setCheckoutEnabled(state.isEnabled && (state.buttonData?.isCheckoutEnabled ?: true))
    }
}
