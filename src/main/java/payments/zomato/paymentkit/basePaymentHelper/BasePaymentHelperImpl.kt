package payments.zomato.paymentkit.basePaymentHelper

import android.content.Context
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * What every cart's payment helper shares: the screen's context ([contextRef], held weakly), the
 * payment method picked so far, the payments SDK data of the cart, what the cart does next, and the
 * pay button in each of its states. A cart's helper decides which state applies (it knows its own
 * flags) and posts the button the matching creator builds.
 */
abstract class BasePaymentHelperImpl(val contextRef: WeakReference<Context>) {

    /** The payment method the cart pays with; null until one is picked. */
    var selectedPaymentInstrument: PaymentInstrument? = null

    /** What the payments SDK needs to pick and pay with a method for this cart. */
    var paymentSdkData: GenericPaymentSdkData? = null

    /** What a tap on the pay button does next. */
    var nextActionType: NextActionType = NextActionType.NONE

    /** Whether the cart shows a pay button at all. */
    var shouldShowCartButton: Boolean = true

    /** Hides the button for a while (e.g. while a sheet covers the cart). */
    var shouldHideCartButton: Boolean = false

    /** The last payment failed in a way that a reload and a retry may fix. */
    var shouldReloadAndRetry: Boolean = false

    /** A payment is on its way. */
    var isProcessing: Boolean = false

    /** The reply of the order placed last, whose payment is being made. */
    var placeOrderResult: PlaceOrderResult? = null

    /** The button last posted. */
    var cartButtonData: GenericCartButton.CartButtonData? = null

    val context: Context?
        get() = contextRef.get()

    /** The picked method as the button's payment section shows it (none without a method). */
    protected fun paymentSection(): GenericCartButton.PaymentSectionData? {
        val instrument = selectedPaymentInstrument ?: return null
        return GenericCartButton.PaymentSectionData(
            imageUrl = instrument.imageURL,
            title = instrument.displayText,
            subtitle1 = instrument.subtitle,
            subtitle2 = instrument.description
        )
    }

    private fun checkout(actionText: String?): GenericCartButton.CheckoutSectionData =
        GenericCartButton.CheckoutSectionData(
            checkoutTitle = paymentSdkData?.amount,
            checkoutActionText = actionText
        )

    /** No button: the cart shows none. */
    open fun createHideButtonType(): GenericCartButton.CartButtonData =
        GenericCartButton.CartButtonData().apply {
            showPaymentMethod = false
            isDisabled = true
        }

    /** No method picked yet: the button asks to pick one. */
    open fun createProceedToPayButtonType(): GenericCartButton.CartButtonData =
        GenericCartButton.CartButtonData(
            checkoutSectionData = checkout(ResourceHelper.getString(R.string.payment_proceed_to_pay, ""))
        ).apply {
            showPaymentMethod = false
            isPaymentMethodRequired = true
        }

    /** The picked method cannot be used: the button asks for another one. */
    open fun createErrorButtonType(): GenericCartButton.CartButtonData =
        GenericCartButton.CartButtonData(
            checkoutSectionData = checkout(ResourceHelper.getString(R.string.payment_add_payment)),
            paymentSectionData = paymentSection()
        ).apply {
            isPaymentMethodRequired = true
        }

    /** The last try failed: the button reloads the cart and pays again. */
    open fun createReloadAndRetryButtonType(): GenericCartButton.CartButtonData =
        GenericCartButton.CartButtonData(
            checkoutSectionData = checkout(ResourceHelper.getString(R.string.retry_generic)),
            paymentSectionData = paymentSection()
        )

    /** A payment is on its way: the button waits (disabled, with the SDK's processing text when given). */
    open fun createProcessingButtonData(): GenericCartButton.CartButtonData =
        GenericCartButton.CartButtonData(
            checkoutSectionData = checkout(
                paymentSdkData?.processingPaymentText
                    ?: selectedPaymentInstrument?.cartCheckoutText
                    ?: ResourceHelper.getString(R.string.place_order)
            ),
            paymentSectionData = paymentSection()
        ).apply {
            isDisabled = true
        }

    /** Ready: the button places the order with the picked method. */
    open fun createPlaceOrderButtonType(): GenericCartButton.CartButtonData =
        GenericCartButton.CartButtonData(
            checkoutSectionData = checkout(
                selectedPaymentInstrument?.cartCheckoutText ?: ResourceHelper.getString(R.string.place_order)
            ),
            paymentSectionData = paymentSection()
        )
}
