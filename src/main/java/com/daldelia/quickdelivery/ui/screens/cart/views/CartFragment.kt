/*
 * Drives the cart screen. It builds the cart list, the footer payment strip, and the address and
 * information sections from the CartViewModel's LiveData, and turns checkout taps into address
 * selection, login, gifting, promotions or payment. observeViewModel runs once for each view. It
 * creates the recycler initializer, attaches observer classes (each given this fragment) to the
 * view model and cart-database LiveData, and wires the button listeners and back handling.
 * Promotions and gifting return through one launcher into onActivityResult, which reloads the cart
 * or stores gift details. When an order completes, the stored cart id, promo code and creation
 * time are reset and the local cart is cleared.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.preferences.PreferenceProvider
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.GenericViewModelFactory
import com.calvizo.calvizoCommonsKit.common.models.LocationUpdateType
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig
import com.calvizo.calvizoCommonsKit.utils.ClickUtils
import com.daldelia.blinkitanalytics.AnalyticsHelper
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.ClickEvent
import com.daldelia.blinkitanalytics.events.core.CustomEvent
import com.daldelia.blinkitanalytics.identification.UserIdentification
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.BackgroundServiceManager
import com.daldelia.quickdelivery.base.rv.updater.BaseRvUpdater
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.QdFragmentCartCalvizoBinding
import com.daldelia.quickdelivery.ui.base.payments.utils.CalvizoPaymentKit
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentRequestFactory
import com.daldelia.quickdelivery.ui.base.payments.views.PaymentFragment
import com.daldelia.quickdelivery.ui.screens.cart.CartViewModel
import com.daldelia.quickdelivery.ui.screens.cart.helpers.CartSpacingConfig
import com.daldelia.quickdelivery.ui.screens.cart.helpers.CartSpacingProvider
import com.daldelia.quickdelivery.ui.screens.cart.models.CartImageTextData
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResult
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutState
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutStateData
import com.daldelia.quickdelivery.ui.screens.cart.models.GiftAddressActionData
import com.daldelia.quickdelivery.ui.screens.cart.models.GiftDetails
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingActivity
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingFragment
import com.daldelia.quickdelivery.ui.screens.gifting.models.ContactData
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaData
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager
import com.daldelia.quickdelivery.ui.screens.promotions.views.PromotionsActivity
import com.library.zomato.ordering.utils.CommonsKitHolder
import com.library.zomato.ordering.utils.RendererProvider
import com.library.zomato.ordering.utils.ThemeUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.commons.model.PaymentResult
import java.lang.ref.WeakReference

/**
 * Payment hooks such as onPaymentSuccess, onPaymentsClientReady and onPaymentComplete are
 * overrides of PaymentFragment. Methods such as openPromotions and openGifting are overrides
 * offered to others through CartActionListener.
 */
class CartFragment : PaymentFragment<QdFragmentCartCalvizoBinding, CartResponse>(), CartActionListener {

    /**
     * Built on first access. The snippet interaction holds the fragment only through a
     * WeakReference, so whatever keeps the interaction does not stop the fragment from being
     * collected. The provider is scoped to this fragment, so it returns the same CartViewModel for
     * as long as the fragment's ViewModelStore lives.
     */
    private val viewModelLazy = lazy {
        val interaction = CartSnippetInteraction(WeakReference(this))
        ViewModelProvider(
            this,
            GenericViewModelFactory(CartViewModel::class.java, CartViewModelCreator(interaction))
        ).get(CartViewModel::class.java)
    }
    override fun getViewModel(): CartViewModel = cartViewModel

    /**
     * Read once from the "model" argument. It is null when there are no arguments or the value is
     * not a CartModel, and the cached value stays even if the arguments change later.
     */
    private val cartModelLazy = lazy { arguments?.getSerializable("model") as? CartModel }
    val cartModel: CartModel? get() = cartModelLazy.value

    /**
     * A non-null result means an instrument is chosen, so the cart is validated. A null result
     * means there is no instrument, so the flow goes to onPaymentFlowCancelledManually instead.
     */
    val onProceedToPay: (PaymentResult?) -> Unit = ClickUtils.wrapClick { paymentResult: PaymentResult? ->
        if (paymentResult != null) {
            cartViewModel.validateCart()
        } else {
            onPaymentFlowCancelledManually()
        }
    }

    override fun getExtraTrackingParams(): HashMap<String, Any>? = null

    /**
     * Only posts SUCCESS to cartStatusLd; whatever reacts to that status does the rest.
     */
    override fun onPaymentSuccess() {
        cartViewModel.postCartStatusLD(CartStatus.SUCCESS)
    }

    override fun onCreditsSwitchChange(isChecked: Boolean) {
        cartViewModel.applyCredits(isChecked)
    }

    /**
     * Mirrors the last showLoading value passed to updateLoadingState.
     */
    var isShimmerLoading = false

    /**
     * Applies one value to all three sections together, which keeps them in step for
     * areSectionsVisible.
     */
    fun setSectionsVisibility(visibility: Int) {
        vb.cartAddressStripContainer.visibility = visibility
        vb.checkoutPaymentContainer.visibility = visibility
        vb.informationStripContainer.visibility = visibility
    }

    /**
     * True only if all three sections are visible; a single hidden one makes it false.
     */
    fun areSectionsVisible() = vb.cartAddressStripContainer.isVisible &&
            vb.checkoutPaymentContainer.isVisible && vb.informationStripContainer.isVisible

    val rvUpdater = BaseRvUpdater()

    /**
     * observeViewModel replaces this initial lazy before calling init, so rvInitializer reflects
     * the latest view.
     */
    private var rvInitializerLazy: Lazy<RecyclerViewInitializer> = createRvInitializerLazy()

    /**
     * Wires the cart recycler with the shared renderers plus CartPromoStripRenderer, the
     * loading/error and sticky overlays from the binding, CartSpacingProvider for spacing, and
     * getSpacingConfigProvider as the decoration source.
     */
    private fun createRvInitializerLazy(): Lazy<RecyclerViewInitializer> =
        lazy {
            BaseRecyclerViewInitializerImpl(
                view?.findViewById<RecyclerView>(R.id.cart_rv2)!!,
                this,
                cartViewModel,
                RendererProvider.getRenderers(cartViewModel).apply { add(CartPromoStripRenderer(cartViewModel)) },
                requireActivity(),
                decorationProvider = ::getSpacingConfigProvider,
                loadingErrorOverlay = vb.loadingErrorOverlay,
                stickyOverlay = vb.stickyOverlay,
                spacingConfig = CartSpacingProvider()
            )
        }

    val rvInitializer: RecyclerViewInitializer get() = rvInitializerLazy.value

    /**
     * Spacing for the adapter comes from CartSpacingConfig.
     */
    override fun createSpacingConfig(adapter: UniversalAdapter): SpacingConfig {
        return CartSpacingConfig(adapter)
    }

    /**
     * Builds at most two header items from the latest cart response: a pay line and a deliver-to
     * line. The list is empty until a response has arrived.
     */
    override fun getCartImageTextItems(): List<CartImageTextData> {
        val cartResponse = cartViewModel.cartResponseLd.value?.cartResponse ?: return emptyList()
        val list = ArrayList<CartImageTextData>()

        // A null payable amount gives "", so no pay item is added. Otherwise the amount, e.g. 249,
        // is formatted into qd_pay_amount.
        val amount = cartResponse.cartData?.billDetails?.payableAmount?.toString() ?: ""
        if (amount.isNotEmpty()) {
            val payText = ResourceHelper.getString(R.string.qd_pay_amount).format(amount)
            val payIcon = ResourceHelper.getString(R.string.qd_payment_icon)
            list.add(CartImageTextData(payIcon, payText))
        }

        // The address item needs a non-empty name or line1; when both are missing it is skipped.
        if (!cartResponse.cartData?.address?.name.isNullOrEmpty() || !cartResponse.cartData?.address?.line1.isNullOrEmpty()) {
            var icon = ""
            val addressText = cartResponse.cartData?.address?.name

            val city = cartResponse.cartData?.address?.line1
            val area = cartResponse.cartData?.address?.line2

            // Matching is exact and case-sensitive. Only "home" and "office" get their own icons;
            // any other label, or null, gets the other-label icon.
            when (cartResponse.cartData?.address?.label) {
                "home" -> icon = ResourceHelper.getString(R.string.qd_home_label_icon)
                "office" -> icon = ResourceHelper.getString(R.string.qd_office_label_icon)
                else -> icon = ResourceHelper.getString(R.string.qd_other_label_icon)
            }
            val addressSubTitle = ResourceHelper.getString(R.string.qd_deliver_to_address).format(addressText ?: "")
            // Joined as line1, a space, then line2. For example, "Block A" and "Sector 5" give
            // "Block A Sector 5", and a null line2 gives "Block A ". A null line1 makes the whole
            // line null even if line2 is set.
            val addressLine = city?.plus(" ")?.plus(area ?: "")
            list.add(CartImageTextData(icon, addressSubTitle, addressLine))
        }
        return list
    }

    /**
     * One launcher serves both promotions and gifting, and every result is forwarded with
     * requestCode 0. onActivityResult therefore tells the screens apart only by resultCode and the
     * extras. As a property initializer it is registered before the fragment starts, as the result
     * API requires.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResult(0, it.resultCode, it.data)
    }

    /**
     * The gifting page's Proceed hands back the gift's details: the cart shows them (its recipient).
     * The promotions page's apply (result 1010) stored a new promo code: the cart is fetched with it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result carrying 1010 reloads the cart, whichever screen returned it.
        if (resultCode == 1010) cartViewModel.loadCart()
        // Without gifting data the method stops here; a 1010 result that also carries gifting data
        // does both steps.
        val gift = data?.getSerializableExtra(GiftingFragment.GIFTING_DATA_KEY) as? GiftingData ?: return
        // The page URL is kept from the current gift details; only the phone number, message and
        // sender name come from the result.
        cartViewModel.giftCartResponseLd.value = GiftDetails(cartViewModel.giftCartResponseLd.value?.pageUrl,
            gift.contactData?.phoneNumber, gift.messageData?.message, gift.messageData?.senderName)
    }

    /**
     * Shared by the payment strip and the plain cart button, so both run the same tracking and the
     * same state dispatch.
     */
    private val checkoutButtonListener = object : GenericCartButton.CartButtonListener {
        override fun onCheckoutClicked() {
            // click_source is the current checkout state's name, or "" when there is no strip data
            // yet. The same state also picks the branch below.
            val addressListClicked = cartViewModel.payStripData.value?.state?.name ?: ""

            val eventMap = hashMapOf<String, Any?>(
                "event_name" to AnalyticsEvent.CartFooterStripClicked.event,
                "click_source" to addressListClicked
            )

            val isProceedToCheckout = addressListClicked == CheckoutState.PROCEED_TO_CHECKOUT.name
            // Only for PROCEED_TO_CHECKOUT are the shown address subtitle and the payment method
            // type added to the event.
            if (isProceedToCheckout) {
                eventMap["selected_address"] = vb.cartAddressStrip.subtitle.text
                eventMap["selected_payment_method"] = cartViewModel.payStripData.value?.paymentResult?.instrument?.paymentMethodType
            }
            // Tracking errors are logged and swallowed, so the checkout action below still runs.
            try {
                val eventName = eventMap["event_name"]
                if (eventName != null) {
                    AnalyticsManager.trackEvent(ClickEvent(eventName as String, eventMap))
                }
            } catch (e: Exception) {
                AnalyticsInitializer.callback?.logAndPrintException(e)
            }
            // A null state, or any state not listed, does nothing beyond the tracking above.
            when (cartViewModel.payStripData.value?.state) {
                CheckoutState.SELECT_ADDRESS -> {
                    activity?.let {
                        QuickDeliveryLib.getCommunicator().openAddressSelection(it)
                    }
                }
                CheckoutState.PROCEED_TO_CHECKOUT -> {
                    // Pays with selectedDefaultPaymentInformation, not with the payStripData
                    // result that was read for tracking.
                    onProceedToPay(cartViewModel.selectedDefaultPaymentInformation.value?.paymentResult)
                }
                CheckoutState.LOGIN -> {
                    val calvizoCommonsKit = QuickDeliveryLib.getCommunicator()
                    calvizoCommonsKit.openLogin()
                }
                CheckoutState.NO_PAYMENT_OPTION -> {
                    onPaymentFlowCancelledManually()
                }
                // Prefills the gifting page from the gift details in the cart response. Missing
                // details give empty ContactData and MessagaData rather than skipping the page.
                CheckoutState.COMPLETE_GIFTING_DETAILS -> {
                    val giftDetails: GiftDetails? = cartViewModel.cartResponseLd.value?.cartResponse?.cartData?.giftDetails
                    val pageUrl = giftDetails?.pageUrl
                    val contactData =
                        ContactData(phoneNumber = giftDetails?.recipientMobileNumber)
                    val messageData =
                        MessagaData(message = giftDetails?.message, senderName = giftDetails?.senderName)
                    openGifting(
                        pageUrl,
                        GiftingData(contactData, messageData)
                    )
                }
                else -> {}
            }
        }

        // Tapping the payment section takes the same path as the no-payment-option state.
        override fun onPaymentSectionClicked() {
            onPaymentFlowCancelledManually()
        }

        override fun onSecondaryButtonClicked() {}
    }

    /**
     * Rebuilds the footer strip from the checkout state. The payment section replaces the primary
     * button only when the result has an instrument; otherwise the primary button is shown.
     */
    fun updatePayStrip(checkoutState: CheckoutStateData, showLoading: Boolean) {
        val state = checkoutState.checkoutSection
        var isPayDetailsAdded = false
        var payDetailsSection: GenericCartButton.PaymentSectionData? = null
        val paymentResult = checkoutState.paymentResult
        if (paymentResult != null) {
            // A paymentResult without an instrument leaves payDetailsSection null.
            payDetailsSection = paymentResult.instrument?.let { instrument ->
                val methodData = PaymentRequestFactory.createPaymentMethodData(instrument)

                GenericCartButton.PaymentSectionData(
                    methodData.imageUrl.ifEmpty {
                        ResourceHelper.getString(R.string.qd_default_payment_icon)
                    },
                    ResourceHelper.getString(R.string.qd_pay_using_text),
                    methodData.subtitle1,
                    methodData.subtitle2
                )
            }
        }

        // Tracked before the sections are made visible, so the impression fires only when they
        // were hidden, not on every refresh while they are shown.
        trackFooterStripShown()
        setSectionsVisibility(View.VISIBLE)
        // Hides the shimmer and shows the real strip.
        showTopAndBottomSection(false)

        with(vb.checkoutPaymentStrip) {
            // updateCheckoutEnabled(false) enables checkout only if the payments client is enabled
            // and its initialization was not yet attempted; the new section is set after that.
            if (state != null) {
                updateCheckoutEnabled(false)
                setCheckoutSection(state)
            }

            if (payDetailsSection != null) {
                // With payment details, the primary button and the complex button section are
                // cleared in favour of the payment section.
                showPrimaryButton(false)
                setComplexButtonSection(null, false)
                setPaymentSection(payDetailsSection)
                isPayDetailsAdded = true
            }

            if (!isPayDetailsAdded) {
                showPrimaryButton(true)
            }
            // Loading is applied last, whichever branch ran.
            setLoading(showLoading)
        }
    }

    override fun openPromotions() {
        // Goes through activityLauncher, so the result lands in onActivityResult.
        activityLauncher.launch(Intent(activity, PromotionsActivity::class.java))
    }

    /** Shows the payment strip (true) or the plain cart button with its checkout section (false). */
    fun setPaymentStripVisible(visible: Boolean) {
        vb.checkoutPaymentStrip.isVisible = visible
        vb.cartButton.isVisible = !visible
    }

    /** The checkout validation failed: the cart is fetched again to show what changed. */
    fun onValidationFailed() {
        cartViewModel.loadCart()
    }

    /** Opens [deeplink] (e.g. the track-order page of a paid cart). */
    fun openDeeplink(deeplink: String) {
        // requireContext throws if the fragment is no longer attached.
        ZomatoCrystalUtils.openDeeplink(requireContext(), CalvizoDeeplinkActionData(deeplink))
    }

    // Swaps the checkout strip for its shimmer placeholder.
    fun showTopAndBottomSection(show: Boolean) {
        vb.checkoutPaymentStripShimmer.root.isVisible = show
        vb.checkoutPaymentStrip.isVisible = !show
    }

    /**
     * Sends the footer-strip impression only while at least one of the three sections is hidden.
     */
    fun trackFooterStripShown() {
        if (!areSectionsVisible()) {
            val eventMap = hashMapOf<String, Any>(
                "event_name" to AnalyticsEvent.CartFooterStripShown.event
            )
            AnalyticsHelper.trackImpression(eventMap)
        }
    }

    override fun getScreenType(): ScreenType = ScreenType.Cart
    override fun getScreenEvent(): String = ScreenEventName.Cart.event
    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.MANUAL
    override val hostActivity get() = activity

    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> QdFragmentCartCalvizoBinding = QdFragmentCartCalvizoBinding::inflate

    /**
     * The same reload that onValidationFailed and a 1010 result trigger.
     */
    override fun loadCart() {
        cartViewModel.loadCart()
    }

    /**
     * Nothing to read here; the cart model comes lazily from the arguments instead.
     */
    override fun initExtras() {}

    /**
     * Runs for each view. Every observer is bound to viewLifecycleOwner, so it is removed when the
     * view is destroyed and added again with the next view.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // Product ids arrive as a comma-separated string; for example, "12,7" syncs [12, 7] to the
        // cart database. A non-numeric piece throws NumberFormatException.
        cartModelLazy.value?.productIds?.let { productIds ->
            QuickDeliveryLib.getCartDBManager().syncProductIds(productIds.split(",").map { it.toInt() })
        }
        // A fresh lazy initializer for each view; its first access looks up cart_rv2 from the
        // fragment view, so it must not be read before the view is inflated.
        rvInitializerLazy = createRvInitializerLazy()
        rvInitializerLazy.value.init()
        // Set on the binding's cart_rv2, the same RecyclerView the initializer looked up.
        vb.cartRv2.itemAnimator = CartItemAnimator()

        // cartItemsLd is observed here with ProductIdsObserver and again below with
        // CartItemsObserver, so one change reaches both.
        cartViewModel.payStripData.observe(viewLifecycleOwner, CheckoutStateObserver(this))
        QuickDeliveryLib.getCartDBManager().cartItemsLd
            .observe(viewLifecycleOwner, ProductIdsObserver(this, activity))
        cartViewModel.cartStatusLd.observe(viewLifecycleOwner, CartStatusObserver(this))
        cartViewModel.cartResponseLd.observe(viewLifecycleOwner, CartResultObserver(this))
        cartViewModel.lastCartResponseLd.observe(viewLifecycleOwner, LastCartResponseObserver(this))
        cartViewModel.printResponseLd.observe(viewLifecycleOwner, PrintResponseObserver(this))

        // Sent each time observeViewModel runs, that is once per created view, as a CustomEvent.
        val printEventMap = hashMapOf<String, Any>(
            "event_name" to AnalyticsEvent.PrintOrderTriggered.event
        )
        try {
            val eventName = printEventMap["event_name"]
            if (eventName != null) {
                AnalyticsManager.trackEvent(CustomEvent(eventName as String, printEventMap))
            }
        } catch (e: Exception) {
            AnalyticsInitializer.callback?.logAndPrintException(e)
        }

        cartViewModel.giftCartResponseLd.observe(
            viewLifecycleOwner,
            GiftCartResponseObserver(this)
        )
        // Reload requests from BackgroundServiceManager reach the cart through CartReloadObserver.
        BackgroundServiceManager.reloadCartLd.observe(
            viewLifecycleOwner,
            CartReloadObserver(this@CartFragment)
        )

        with(vb.checkoutPaymentStrip) {
            // The checkout colour is the themeColor500 attribute, resolved against the strip's
            // context.
            setCheckoutBackgroundColor(ThemeUtils.getColorFromAttr(R.attr.themeColor500, context))
            setButtonListener(checkoutButtonListener)
        }
        // The button shown instead of the strip (log in, address, gift details) runs the same checkout step.
        vb.cartButton.setButtonListener(checkoutButtonListener)

        vb.stickyOverlay.getStickyContainer(StickyType.HEADER)
            .attachStickyContent(StickyHeaderListener(this))

        // Because the callback is bound to viewLifecycleOwner, the dispatcher drops it when the
        // view is destroyed, so back handlers do not pile up across views.
        activity?.onBackPressedDispatcher?.let {
            with(it) {
                addCallback(viewLifecycleOwner, CartBackPressCallback(this@CartFragment))
            }
        }

        // The cast throws ClassCastException if the strip is another type. setPadding replaces all
        // four sides, leaving only a dimen_16 bottom padding.
        val cartItemInfoData = vb.informationStripLayout.informationStrip as InformationStripSnippetType
        val paddingBottom = ResourceHelper.getDimensionPixelSize(R.dimen.dimen_16)
        cartItemInfoData.binding.container.setPadding(0, 0, 0, paddingBottom)

        // A one-shot location request; nothing is requested when the fragment has no activity.
        activity?.let {
            QuickDeliveryLib.getCommunicator().requestLocationUpdate(
                it,
                CartLocationListener(this),
                LocationUpdateType.ONE_SHOT
            )
        }
        QuickDeliveryLib.getCartDBManager().cartItemsLd.observe(
            viewLifecycleOwner,
            CartItemsObserver(this)
        )
    }

    // Lets updated items reuse their view holder.
    class CartItemAnimator : DefaultItemAnimator() {
        /**
         * Returning true makes change animations run in place on the same holder instead of
         * crossfading two holders.
         */
        override fun canReuseUpdatedViewHolder(holder: RecyclerView.ViewHolder): Boolean = true
    }

    override fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The same instance as getViewModel, handed to the base class as its BaseViewModel.
     */
    override fun getBaseViewModel(): BaseViewModel? = cartViewModel

    val cartViewModel: CartViewModel get() = viewModelLazy.value

    /**
     * Enabled when isFirstFetch is true. Otherwise it is enabled only if isPaymentsClientEnabled()
     * returns exactly true (null counts as false) and isClintInitializationAttempted is false.
     */
    fun updateCheckoutEnabled(isFirstFetch: Boolean) {
        vb.checkoutPaymentStrip.setCheckoutEnabled(
            isFirstFetch || (CommonsKitHolder.calvizoCommonsKitCallback.isPaymentsClientEnabled() == true &&
                    !cartViewModel.isClintInitializationAttempted)
        )
    }

    /**
     * Only a result flagged isFirstCall submits the default payment request, with the payment
     * options' additionalParams; later results are ignored. A view must exist here, since
     * viewLifecycleOwner throws without one.
     */
    override fun onPaymentsClientReady(calvizoPaymentKit: CalvizoPaymentKit?) {
        cartViewModel.cartResponseLd.observe(
            this.viewLifecycleOwner,
            object : Observer<CartResult> {
                override fun onChanged(result: CartResult) {
                    if (result.isFirstCall) {
                        submitDefaultPaymentRequest(
                            additionalParams = result.cartResponse.cartData?.paymentOptionsDetails?.additionalParams
                        )
                    }
                }

            }
        )
    }

    /**
     * Ends a paid cart in order: notify the library component, track the order, open the order
     * deeplink, then reset the stored cart state.
     */
    fun onOrderCompleted(orderId: String) {
        with(QuickDeliveryLib.lazyComponent.value) {
            onOrderPlaced()
        }

        // cart_id is read before it is cleared further down, so the event carries the finished
        // cart's id.
        val dataMap = hashMapOf<String, Any?>(
            "event_name" to AnalyticsEvent.OrderCompleted.event,
            "cart_id" to PreferenceProvider.preferences.getString("cart_id", ""),
            "price" to cartViewModel.getCartAmount()
        )
        try {
            val eventName = dataMap["event_name"]
            if (eventName != null) {
                AnalyticsManager.trackEvent(CustomEvent(eventName as String, dataMap))
            }
        } catch (e: Exception) {
            AnalyticsInitializer.callback?.logAndPrintException(e)
        }

        val context = requireContext()
        // Track-order deeplinks get a checkout flag appended. For example, "track-order?id=9"
        // becomes "track-order?id=9&is_from_checkout=true"; any other id opens unchanged.
        val finalOrderId = if (orderId.startsWith("track-order")) {
            orderId + "&is_from_checkout=true"
        } else {
            orderId
        }
        ZomatoCrystalUtils.openDeeplink(context, CalvizoDeeplinkActionData(finalOrderId))

        // The reset happens after the deeplink is opened. cart_created_time is set to -1 through
        // the raw SharedPreferences editor, and apply() writes it asynchronously.
        val preferences = PreferenceProvider.preferences
        preferences.putString("cart_id", "")
        preferences.putString("promo_code", "")
        // The lock is on the preferences object, so it only excludes other blocks synchronized on
        // that same object.
        synchronized(preferences) {
            preferences.sharedPreferences?.edit()?.putLong("cart_created_time", -1L)?.apply()
        }
        QuickDeliveryLib.getCartDBManager().clearCart()
        PrintCartManager.clear()
    }

    override fun onPaymentComplete() {
        cartViewModel.onPaymentCompletion()
    }

    /**
     * Gift address actions reopen gifting, prefilled with the recipient, message and address.
     * Anything else, including null, opens the address picker. Each branch's final string becomes
     * click_source.
     */
    fun handleAddressAction(actionItemData: ActionItemData?) {
        val clickSource = when (actionItemData?.actionData) {
            is GiftAddressActionData -> {
                val actionData = actionItemData.actionData as GiftAddressActionData
                val pageUrl = actionData.deeplink
                val contactData =
                    ContactData(phoneNumber = actionData.recipientMobileNumber)
                val messageData =
                    MessagaData(message = actionData.message, senderName = actionData.senderName)
                // Missing coordinates fall back to 0.0 for both latitude and longitude, while the
                // address is passed as it stands, possibly null.
                openGifting(
                    pageUrl,
                    GiftingData(
                        contactData,
                        messageData,
                        LocationAndAddress(
                            location = LocationDetails(
                                latitude = actionData.address?.location?.latitude
                                    ?: 0.0,
                                longitude = actionData.address?.location?.longitude
                                    ?: 0.0
                            ),
                            address = actionData.address
                        )
                    )
                )
                "gifting"
            }
            else -> {
                // "address" is tracked even when no activity is attached and nothing opens.
                activity?.let {
                    QuickDeliveryLib.getCommunicator().openAddressSelection(it)
                }
                "address"
            }
        }

        val eventMap = hashMapOf<String, Any?>(
            "event_name" to AnalyticsEvent.AddressWidget.event,
            "click_source" to clickSource
        )
        try {
            val eventName = eventMap["event_name"]
            if (eventName != null) {
                AnalyticsManager.trackEvent(ClickEvent(eventName as String, eventMap))
            }
        } catch (e: Exception) {
            AnalyticsInitializer.callback?.logAndPrintException(e)
        }
    }

    /**
     * The extras are keyed "gifting_data_key" and "pageUrl"; the result returns through
     * activityLauncher to onActivityResult.
     */
    override fun openGifting(pageUrl: String?, giftingData: GiftingData?) {
        activityLauncher.launch(
            Intent(activity, GiftingActivity::class.java)
                .putExtra("gifting_data_key", giftingData)
                .putExtra("pageUrl", pageUrl)
        )
    }

    companion object {
        /**
         * Hides the three sections while loading. When loading ends they return only if all three
         * were visible before; for example, one hidden section turns all three GONE. Also toggles
         * the shimmer overlay and records isShimmerLoading.
         */
        @JvmStatic
        fun updateLoadingState(cartFragment: CartFragment, showLoading: Boolean) {
            val areSectionsVisible = cartFragment.areSectionsVisible()
            cartFragment.setSectionsVisibility(if (!showLoading && areSectionsVisible) View.VISIBLE else View.GONE)
            val viewModel = cartFragment.cartViewModel
            viewModel.setShimmerLoadingOverlay(showLoading)
            cartFragment.isShimmerLoading = showLoading
        }

        /**
         * Null and empty ids both store "". In every case the value goes to the
         * user-identification cart attributes, which are saved, and to the "cart_id" preference,
         * keeping the two in step.
         */
        @JvmStatic
        fun setCartId(cartId: String?) {
            if (cartId.isNullOrEmpty()) {
                val cartAttributes = UserIdentification.instance.cartAttributes
                cartAttributes.data.cartId = ""
                cartAttributes.save()
                PreferenceProvider.preferences.putString("cart_id", "")
            } else {
                val cartAttributes = UserIdentification.instance.cartAttributes
                cartAttributes.data.cartId = cartId
                cartAttributes.save()
                PreferenceProvider.preferences.putString("cart_id", cartId)
            }
        }
    }
}
