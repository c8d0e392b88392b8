package com.daldelia.quickdelivery.ui.screens.cart

import com.daldelia.quickdelivery.ui.TrackingUtils
import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.preferences.PreferenceProvider
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripViewHolder
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.daldelia.quickdelivery.ui.base.payments.PaymentViewModel
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResult
import com.daldelia.quickdelivery.ui.screens.cart.models.CartState
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutState
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutStateData
import com.daldelia.quickdelivery.ui.screens.cart.models.GiftDetails
import com.daldelia.quickdelivery.ui.screens.cart.views.CartSnippetInteraction
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.commons.model.PaymentResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The quick-delivery cart page's state: the cart fetched from [repository] (with the stored cart id
 * and promo code), its widgets as list items, the footer's checkout state ([payStripData]) worked
 * out from the cart, the user and the default payment, and the payment flow's status. Snippet
 * taps go through [interaction]; the promo strip's come here.
 */
class CartViewModel(
    private val interaction: CartSnippetInteraction,
    private val repository: CartRepository = CartRepository()
) : PaymentViewModel(), ViewModelContract<CartResponse>, ActivityHandler by interaction,
    CartPromoStripViewHolder.CartPromoStripActionListener {

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    /** Every cart answer, the first load and validations flagged. */
    val cartResponseLd = MutableLiveData<CartResult>()

    /** The cart answer before the latest one (null before the second answer). */
    val lastCartResponseLd = MutableLiveData<CartResponse?>()

    /** The payment's outcome for the cart (SUCCESS once paid). */
    val cartStatusLd = MutableLiveData<CartStatus>()

    /** Whether the latest cart still holds the stored print order (false when none is stored). */
    val printResponseLd = MutableLiveData<Boolean>()

    /** The gift details of the latest cart; null when the cart is not a gift. */
    val giftCartResponseLd = MutableLiveData<GiftDetails?>()

    /** What the checkout footer shows. */
    val payStripData = MutableLiveData<CheckoutStateData>()

    /** Whether the payments client was asked for once the checkout started. */
    var isClintInitializationAttempted: Boolean = false

    /** The device's last known location, for the distance shown on the address strip. */
    var currentLocation: Location? = null

    private var applyCredits = false
    private var isFirstCall = true

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() = loadCart()

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    override fun onAddressChange(locationAndAddress: LocationAndAddress) = loadCart()

    override fun onUserAccessTokenRefresh() = loadCart()

    override fun onUserLogout() = loadCart()

    override fun onExpressEtaUpdated() = loadCart()

    /** The promo strip's tap: the interaction opens the promotions page (the login when signed out). */
    override fun onCartPromoStripClicked(item: CartPromoStripData) = interaction.onCartPromoStripClicked(item)

    /** The promo strip's remove: the stored promo code is dropped and the cart fetched without it. */
    override fun onPromoRemoveClicked(item: CartPromoStripData) {
        PreferenceProvider.preferences.putString("promo_code", "")
        loadCart()
    }

    /** Fetches the cart again. */
    fun loadCart() = fetch(validate = false)

    /** Same as [loadCart], after a payment method change. */
    fun reloadCart() = loadCart()

    /** Checks the cart just before paying; the answer comes flagged as a validation. */
    fun validateCart() = fetch(validate = true)

    /** Turns credits on or off and fetches the cart with that choice. */
    fun applyCredits(isChecked: Boolean) {
        applyCredits = isChecked
        loadCart()
    }

    fun postCartStatusLD(status: CartStatus) {
        cartStatusLd.postValue(status)
    }

    /** The payment went through: the cart is fetched again to learn its order. */
    fun onPaymentCompletion() {
        postCartStatusLD(CartStatus.SUCCESS)
        loadCart()
    }

    /** Shows or hides the loading shimmer over the cart list. */
    fun setShimmerLoadingOverlay(show: Boolean) {
        loadingErrorOverlayDataType.value = if (show) {
            LoadingErrorOverlayDataType.getLoadingData(getScreenType(), getShimmerId(), getOverlaySizeType())
        } else {
            LoadingErrorOverlayDataType.getContentData(getScreenType())
        }
    }

    /** The default payment arrived: the footer is worked out again with it. */
    fun onDefaultPaymentFetched(defaultPayment: PaymentResult?) {
        cartResponseLd.value?.let { payStripData.value = checkoutStateOf(it.cartResponse, defaultPayment) }
    }

    /** The amount to pay, from the latest cart's bill (0 before the cart is loaded). */
    override fun getCartAmount(): Float =
        cartResponseLd.value?.cartResponse?.cartData?.billDetails?.payableAmount?.toFloat() ?: 0f

    private fun fetch(validate: Boolean) {
        isPageRenderComplete.value = false
        if (isFirstCall) setShimmerLoadingOverlay(true)
        val preferences = PreferenceProvider.preferences
        val cartId = preferences.getString("cart_id", "")
        val promoCode = preferences.getString("promo_code", "")
        viewModelScope.launch {
            val response = try {
                if (validate) repository.validateCart(cartId, promoCode, applyCredits)
                else repository.fetchCart(cartId, promoCode, applyCredits)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(
                    LoadingErrorState.ERROR, ApiRequestType.DEFAULT, getScreenType()
                )
                payStripData.value = CheckoutStateData(CheckoutState.DISABLED)
            } else {
                cartResponseLd.value?.let { lastCartResponseLd.value = it.cartResponse }
                val result = CartResult(response, isFirstCall = isFirstCall, isValidation = validate)
                isFirstCall = false
                cartResponseLd.value = result
                onCartResultChanged(this@CartViewModel, result)
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            }
            isDataTransformationOrErrorComplete.value = true
        }
    }

    /**
     * The footer's state for [response]: log in first, then an address, then the gift's details,
     * then a cart the server allows to check out, then a payment method; all there means checkout.
     */
    private fun checkoutStateOf(response: CartResponse, payment: PaymentResult?): CheckoutStateData {
        val cartData = response.cartData
        val state = when {
            !CartUtils.isLoggedIn() -> CheckoutState.LOGIN
            cartData?.address?.name.isNullOrEmpty() && cartData?.address?.line1.isNullOrEmpty() ->
                CheckoutState.SELECT_ADDRESS
            cartData?.giftDetails != null && cartData.giftDetails.recipientMobileNumber.isNullOrEmpty() ->
                CheckoutState.COMPLETE_GIFTING_DETAILS
            response.cartState == CartState.FAILURE -> CheckoutState.CHECKOUT_DISABLED
            payment == null -> CheckoutState.NO_PAYMENT_OPTION
            else -> CheckoutState.PROCEED_TO_CHECKOUT
        }
        return CheckoutStateData(state = state, paymentResult = payment)
    }

    companion object {
        /**
         * Applies a cart answer: its widgets become the list (each through its widget type's
         * transformer), the gift details and print state are published, and the footer is worked
         * out with the default payment held. Null does nothing.
         */
        @JvmStatic
        fun onCartResultChanged(viewModel: CartViewModel, result: CartResult?) {
            val response = result?.cartResponse ?: return
            val items = TrackingUtils.convertWidgets(response.objects).filterIsInstance<UniversalRvData>()
            viewModel.universalListUpdateEvent.value = { adapter -> adapter.submitList(items) }
            viewModel.giftCartResponseLd.value = response.cartData?.giftDetails
            val printId = PreferenceProvider.preferences.getInt("print_id")
            viewModel.printResponseLd.value = printId > 0 && response.cartData?.items?.any { it.productId == printId } == true
            viewModel.payStripData.value = viewModel.checkoutStateOf(
                response, viewModel.selectedDefaultPaymentInformation.value?.paymentResult
            )
        }
    }
}
