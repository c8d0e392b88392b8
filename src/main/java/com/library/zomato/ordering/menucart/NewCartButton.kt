package com.library.zomato.ordering.menucart

import android.animation.Animator
import android.animation.ObjectAnimator
import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setImageData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import java.io.Serializable

/**
 * The cart page's bottom checkout button. From top to bottom: the message strip (payment method
 * note or what is still needed), the minimum-order snack bar, and the button row with the total on
 * the left and the checkout text on the right. Above the button sit the bottom sticky snippet
 * views the cart page attaches its own views to.
 *
 * [setData] binds a [CartButtonData] built by the cart's view model; a tap on the button reports
 * [source] and the bound data to the [CartButtonClickListener], and [setState] turns the button
 * into a loader while the cart recalculates.
 */
class NewCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** What the button shows, with the step the checkout goes to next. */
    class CartButtonData(
        val cartButtonCheckoutData: CartButtonCheckoutData?,
        val nextActionType: NextActionType?
    ) : Serializable {
        /** The strip above the button; empty for none. */
        var messageText: String? = null
        var messageTextColor: ZColorData? = null
        var messageBgColor: ZColorData? = null
        /** The minimum-order (or limit) snack bar; null when there is none. */
        var snackBarMovCheckoutData: SnackBarMovCheckoutData? = null
        /** The selected payment method shown on the button; null without one. */
        var cartButtonPaymentData: CartPaymentData? = null
        /** True while the cart recalculates; the button shows a loader meanwhile. */
        var loader: Boolean? = null

        /** The button row: [leftTitleText] is the checkout text, [rightTitleText] the total with [subtitleText] under it. */
        class CartButtonCheckoutData(
            val leftTitleText: String?,
            val rightTitleText: String?,
            val subtitleText: String?,
            val showCheckoutPseudoButton: Boolean
        ) : Serializable {
            /** The text the user taps to check out, as tracked for the glow tap. */
            val placeOrderText: String?
                get() = leftTitleText
        }

        /** The payment method row of the button: the method's image, name and subtitles. */
        class CartPaymentData(
            val paymentMethodData: payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData?
        ) : Serializable

        /** The snack bar above the button: text, optional image and background colour. */
        class SnackBarMovCheckoutData(
            val text: ZTextData?,
            val image: ZImageData?,
            val bgColor: ColorData?
        ) : Serializable
    }

    /** Told when a cart button asks for a plain click. */
    interface ClickListener {
        fun onClick()
    }

    /** Told which checkout step to run when the button is tapped. */
    interface CartButtonListener {
        fun onNextAction(nextActionType: NextActionType, data: CartButtonData?)
    }

    /** Told when the button is tapped, with where the button is shown and what it showed. */
    interface CartButtonClickListener {
        fun onCartButtonClicked(source: String?, data: CartButtonData?)
    }

    /** The button's own views, as the cart pages and their click handlers reach them. */
    inner class Binding {
        val cartContainer: View get() = this@NewCartButton.cartContainer
        val checkoutNudgeView: View get() = this@NewCartButton.checkoutNudgeView
    }

    val binding = Binding()

    /** Where the button is shown (the cart page's mode), reported with each tap. */
    var source: String? = null

    var cartButtonClickListener: CartButtonClickListener? = null

    /** The data last bound, read back by the click and nudge handlers. */
    var cartButtonData: CartButtonData? = null
        private set

    val cartData: CartButtonData?
        get() = cartButtonData

    /** When the button was last tapped (ms); 0 once the glow tap for it was tracked. */
    var lastClickTime: Long = 0L

    /** The checkout nudge: whether it may show, when it last showed and its running animation. */
    var isNudgeEnabled: Boolean = true
    var lastNudgeShownAt: Long = 0L
    var nudgeAnimation: ObjectAnimator? = null

    /** The glow animation running on the button, stopped when the button is tapped. */
    var animationView: Animator? = null

    private val messageView = ZTextView(context).apply { id = R.id.tv_top_message }
    private val snackBarContainer = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val snackBarImage = ImageView(context)
    private val snackBarText = ZTextView(context)
    private val separator = View(context).apply { id = R.id.bottom_sticky_snippet_separator }
    private val containerData = LinearLayout(context).apply {
        id = R.id.container_data
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    /** The left view: the picked payment method's image and name ([CartButtonData.cartButtonPaymentData]). */
    private val paymentImage = ImageView(context)
    private val paymentTitle = ZTextView(context)
    private val paymentView = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
    private val totalView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val checkoutView = ZTextView(context).apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
    private val cartContainer: View = FrameLayout(context).apply { id = R.id.cart_container }
    private val checkoutNudgeView: View = View(context)

    init {
        orientation = VERTICAL
        addView(FrameLayout(context).apply { id = R.id.bottom_sticky_snippet_container })
        addView(FrameLayout(context).apply { id = R.id.bottom_sticky_snippet })
        addView(separator, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        snackBarContainer.addView(snackBarImage)
        snackBarContainer.addView(snackBarText)
        addView(snackBarContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val totals = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(totalView)
            addView(subtitleView)
        }
        val imageSize = resources.getDimensionPixelSize(R.dimen.dimen_24)
        paymentView.addView(paymentImage, LayoutParams(imageSize, imageSize))
        paymentView.addView(paymentTitle)
        containerData.addView(paymentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        containerData.addView(totals, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        containerData.addView(checkoutView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val buttonRow = FrameLayout(context)
        buttonRow.addView(containerData)
        buttonRow.addView(cartContainer)
        buttonRow.addView(checkoutNudgeView)
        addView(buttonRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        cartContainer.visibility = View.GONE
        checkoutNudgeView.visibility = View.GONE
        messageView.visibility = View.GONE
        paymentView.visibility = View.GONE
        snackBarContainer.visibility = View.GONE
        containerData.setOnClickListener { onButtonClicked() }
    }

    /** Binds [data]: the message strip, the snack bar and the button row. */
    fun setData(data: CartButtonData) {
        cartButtonData = data
        val message = data.messageText
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        data.messageTextColor?.let { messageView.setTextColor(it.getColor(context)) }
        data.messageBgColor?.let { messageView.setBackgroundColor(it.getColor(context)) }

        val snackBar = data.snackBarMovCheckoutData
        snackBarContainer.visibility = if (snackBar?.text?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        snackBarText.setTextData(snackBar?.text)
        setImageData(snackBarImage, snackBar?.image)
        snackBarImage.visibility = if (snackBar?.image == null) View.GONE else View.VISIBLE
        getColorFromData(context, snackBar?.bgColor)?.let { snackBarContainer.setBackgroundColor(it) }

        val payment = data.cartButtonPaymentData?.paymentMethodData
        paymentView.visibility = if (payment == null) View.GONE else View.VISIBLE
        paymentTitle.text = payment?.title
        setImageData(paymentImage, payment?.imageUrl?.let { ZImageData(url = it) })

        val checkout = data.cartButtonCheckoutData
        totalView.text = checkout?.rightTitleText
        subtitleView.text = checkout?.subtitleText
        subtitleView.visibility = if (checkout?.subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        checkoutView.text = checkout?.leftTitleText
        data.loader?.let { setState(it) }
    }

    /** The same as [setData], for pages that bind nullable data. */
    fun setCartButtonData(data: CartButtonData?) {
        data?.let { setData(it) }
    }

    /** [isLoading] swaps the button row for the loader container and disables taps meanwhile. */
    fun setState(isLoading: Boolean) {
        cartContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        containerData.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        containerData.isEnabled = !isLoading
    }

    /** The button's running animation, so a leaving page can drop its listeners. */
    fun getAnimator(): Animator? = animationView ?: nudgeAnimation

    /** The action to run once the button's running animation ends; null for none. */
    var animationEndAction: ActionItemData? = null

    /** Tells [listener] of [animationEndAction] each time the button's running animation ends. */
    fun addCartButtonAnimationListener(listener: (ActionItemData?) -> Unit) {
        getAnimator()?.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener(animationEndAction)
            }
        })
    }

    private fun onButtonClicked() {
        if (cartContainer.visibility == View.VISIBLE) return
        lastClickTime = System.currentTimeMillis()
        cartButtonClickListener?.onCartButtonClicked(source, cartButtonData)
    }
}
