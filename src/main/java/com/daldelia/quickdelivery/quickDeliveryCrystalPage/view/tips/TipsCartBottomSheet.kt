/*
 * Shows a bottom sheet where the user picks a tip, lists the tip options in a RecyclerView and
 * pays the chosen amount through a checkout button. setupView reads a TipsCartInitModel from the
 * "extra_data" argument, sets up the list, registers observers on TipsCartVMImpl and
 * PaymentsHelperViewModel LiveData, sizes the sheet and then asks the view model to load the cart.
 * The payment flow runs through PaymentsHelper, whose static intentLauncher is set in setupView
 * and cleared, with paymentKit, in onDestroy. The tipAmount field feeds the cart items, the
 * checkout caption and whether checkout is enabled, while cartButtonData and checkoutEnabled
 * decide which button layout updateCartButton shows.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.CartModelObserverDispatcher
import com.application.zomato.feedingindia.cartPage.view.CartObserverDispatcher
import com.application.zomato.login.v2.PaymentsViewModelCreator
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipRenderer
import com.calvizo.calvizoCommonsKit.utils.util.inappreview.CallbackDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.common.payments.PaymentStateObserver
import com.daldelia.quickdelivery.common.payments.PaymentsHelper
import com.daldelia.quickdelivery.common.payments.SdkInitObserver
import com.daldelia.quickdelivery.common.payments.data.OrderPaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.databinding.QdBottomSheetTipsCartBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartInitModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.viewModel.TipsCartVMImpl
import com.daldelia.quickdelivery.ui.screens.cart.models.CartImageTextData
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.OrderingUtils
import com.library.zomato.ordering.utils.ResourceUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * Acts as the PaymentHost passed to PaymentsHelper and the payment observers, so the overrides
 * below are how payment errors, retries and completion come back into this sheet.
 */
class TipsCartBottomSheet :
    ViewBindingBottomSheetFragment<QdBottomSheetTipsCartBinding>(),
    PaymentHost {

    /**
     * Built on first access, which also creates viewModel because the renderer needs it; setupView
     * is the first place that touches it.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(listOf(CartTipRenderer(viewModel)))
    }
    /**
     * Stays at (0, 0) until setBottomSheetHeight fills it once with the display's real size.
     */
    val screenSize = Point()
    var initModel: TipsCartInitModel? = null
    /**
     * Whole-unit tip; DEFAULT_TIP_AMOUNT (0) means no tip, and updateCartButton then disables
     * checkout.
     */
    @JvmField
    var tipAmount: Int = DEFAULT_TIP_AMOUNT
    var cartButtonData: GenericCartButton.CartData? = null
    /**
     * Makes the slide-in animation in updateCartButton play only the first time button data is
     * shown.
     */
    var hasAnimated = false
    var listener: TipsCartListener? = null
    var isPaymentInProgress = false
    /**
     * Null until updateCartButton runs, and setCartButtonVisibility treats null as not ready, so
     * the shimmer stays up until then.
     */
    var checkoutEnabled: Boolean? = null

    /**
     * Reads the argument itself rather than initModel, so it works even if used before setupView;
     * a missing model or order id falls back to an empty id.
     */
    val paymentsData: OrderPaymentsData by lazy {
        val model = arguments?.getSerializable("extra_data") as? TipsCartInitModel
        OrderPaymentsData(model?.orderId ?: "", "order", "2", "generic_payment")
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the payment observers and the
     * button listener share one instance.
     */
    val paymentViewModel: PaymentsHelperViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(PaymentsHelperViewModel::class.java, PaymentsViewModelCreator())
        ).get(PaymentsHelperViewModel::class.java)
    }

    /**
     * The factory gets this fragment through TipsCartViewModelProvider; created lazily on first
     * use by the adapter or setupView.
     */
    val viewModel: TipsCartVMImpl by lazy {
        ViewModelProvider(this, ViewModelFactory(TipsCartVMImpl::class.java, TipsCartViewModelProvider(this))).get(
            TipsCartVMImpl::class.java
        )
    }

    /**
     * Hides the loader and brings the cart button back before posting the message; postValue lets
     * this run off the main thread.
     */
    override fun showError(msg: String?) {
        setProcessingState(false)
        viewModel.errorLiveData.postValue(msg)
    }

    /**
     * Sends the retry as an event on retryLiveData, which setupView observes with
     * ScreenEventObserver.
     */
    override fun onRetryClicked() {
        viewModel.retryLiveData.postValue(true)
    }

    override fun onPaymentCompleted() {
        viewModel.onPaymentCompletion()
    }

    override fun onRetryAction() {}

    override fun getBaseViewModel(): BaseViewModel? = null

    override fun getEventName(): String? = ScreenEventName.TipsBottomSheet.event

    /**
     * PaymentHost wants a Float, so the whole-unit tip is converted here.
     */
    override fun getTipAmount(): Float = tipAmount.toFloat()

    /**
     * Always returns one row: an icon string and the qd_pay_amount text formatted with the current
     * tip, e.g. with tipAmount 20 the text is that format filled with 20.
     */
    override fun getCartItems(): List<CartImageTextData> {
        val list = arrayListOf<CartImageTextData>()
        list.add(
            CartImageTextData(
                ResourceHelper.getString(R.string.qd_payment_icon),
                String.format(ResourceHelper.getString(R.string.qd_pay_amount), tipAmount)
            )
        )
        return list
    }

    override fun getExtras(): HashMap<String, Any>? = null
    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode? = ScreenVisitTrackMode.AUTO
    override fun getScreenType(): ScreenType? = ScreenType.CouponsScreen

    override fun getTheme(): Int = R.style.QDCustomBottomSheetDialogTheme

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdBottomSheetTipsCartBinding =
        QdBottomSheetTipsCartBinding::inflate

    /**
     * Arguments are read first because tipAmount must be set before the list and button use it,
     * and observers are registered before loadCart so its updates have listeners.
     */
    override fun setupView() {
        initModel = arguments?.getSerializable("extra_data") as? TipsCartInitModel
        initModel?.orderId
        // A missing model or amount leaves the tip at 0.
        tipAmount = initModel?.tipAmount?.toInt() ?: DEFAULT_TIP_AMOUNT
        dialog?.setCanceledOnTouchOutside(true)
        binding.apply {
            FeedActionHelper.styleBottomSheet(dialog, dataContainer, crossButtonContainer, crossButton) {
                // Dismiss only while attached to a live activity
                val fragment: Fragment? = if (isAdded) this@TipsCartBottomSheet else null
                fragment?.activity?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        this@TipsCartBottomSheet.dismiss()
                    }
                }
            }
            // The layout animation plays when the RecyclerView first lays out its rows.
            tipsCartRv.itemAnimator = TipsItemAnimator()
            tipsCartRv.adapter = adapter
            tipsCartRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            tipsCartRv.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        }

        // TipsCartStateObserver and TipsCartListObserver are each registered twice, with selector
        // 0 here and 1 below, so one observer class serves two streams.
        viewModel.loadingErrorOverlayDataType.observe(viewLifecycleOwner, TipsCartStateObserver(this, 0))
        viewModel.cartItemsLiveData.observe(viewLifecycleOwner, TipsCartListObserver(this, 0))
        viewModel.errorLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
        viewModel.tipAmountLiveData.observe(viewLifecycleOwner, TipAmountObserver(this))
        viewModel.retryLiveData.observe(viewLifecycleOwner, ScreenEventObserver(this, 0))
        // paymentStateLiveData is observed here and again by PaymentStateObserver further down, so
        // each state change reaches both observers.
        paymentViewModel.paymentStateLiveData.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 4))

        viewModel.stateLiveData.observe(viewLifecycleOwner, TipsCartStateObserver(this, 1))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, TipsCartListObserver(this, 1))
        // Peek height is 43% of screen height, e.g. 1032 px on a 2400 px tall screen.
        setBottomSheetHeight(0.43f)
        viewModel.loadCart()
        (binding.genericCartButton)
            .apply {
                setCheckoutBackgroundColor(
                    OrderingHelpers.getThemeColor(
                        R.attr.themeColor500,
                        context
                    )
                )
                // cartButtonListener is a property initializer, so it is already built when the
                // fragment is constructed, even though it is declared lower in the class.
                setInteraction(cartButtonListener)
            }

        // Reading both lazy properties here creates the payment view model and data before any
        // observer needs them.
        val paymentsHelperViewModel = paymentViewModel
        val paymentData = paymentsData
        // Payment observers are registered only while the fragment can host them
        if (PaymentsHelper.isFragmentValid(this)) {
            // The launcher is stored in a static slot on PaymentsHelper, and activity results go
            // to CallbackDispatcher together with the view model and payment data.
            PaymentsHelper.intentLauncher = registerForActivityResult(
                androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                CallbackDispatcher(this, paymentsHelperViewModel, paymentData)
            )
            // A null answer counts as disabled because of the == true comparison.
            if (OrderingHelpers.calvizoCommonsKitCallback.isPaymentsClientEnabled() == true) {
                paymentsHelperViewModel.createPaymentsClient()
            }
            if (PaymentsHelper.isFragmentValid(this)) {
                paymentsHelperViewModel.sdkInitLiveData.observe(
                    viewLifecycleOwner,
                    SdkInitObserver(this, paymentsHelperViewModel, paymentData)
                )
            }
            if (PaymentsHelper.isFragmentValid(this)) {
                paymentsHelperViewModel.fetchDefaultLiveData.observe(
                    viewLifecycleOwner,
                    androidx.camera.camera2.internal.t(this, 29)
                )
            }
            if (PaymentsHelper.isFragmentValid(this)) {
                paymentsHelperViewModel.paymentIntentLiveData.observe(
                    viewLifecycleOwner,
                    CartObserverDispatcher(this, 6, paymentsHelperViewModel)
                )
                paymentsHelperViewModel.paymentErrorLiveData.observe(
                    viewLifecycleOwner,
                    CartModelObserverDispatcher(this, 3, paymentsHelperViewModel)
                )
            }
            if (PaymentsHelper.isFragmentValid(this)) {
                paymentsHelperViewModel.paymentStateLiveData.observe(
                    viewLifecycleOwner,
                    PaymentStateObserver(this, paymentsHelperViewModel, paymentData, this)
                )
            }
        }
    }

    /**
     * Clears the static launcher and payment kit so no later screen reaches this fragment through
     * PaymentsHelper.
     */
    override fun onDestroy() {
        super.onDestroy()
        PaymentsHelper.intentLauncher = null
        PaymentsHelper.paymentKit = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setCartButtonVisibility(visible: Boolean) {
        // The container is shown only when asked and checkoutEnabled is non-null; the branches
        // also switch the shimmer to the opposite visibility, so exactly one of the two is
        // visible.
        binding.cartButtonContainer.visibility = if (visible && checkoutEnabled != null) {
            binding.cartButtonShimmer.root.visibility = View.GONE
            View.VISIBLE
        } else {
            binding.cartButtonShimmer.root.visibility = View.VISIBLE
            View.GONE
        }
    }

    fun setBottomSheetHeight(ratio: Float) {
        // Runs only while both coordinates are still zero, so the display is queried once;
        // getRealSize includes system bars.
        if (screenSize.x <= 0 && screenSize.y <= 0) {
            val wm = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            @Suppress("DEPRECATION")
            val display = wm.defaultDisplay
            display.getRealSize(screenSize)
        }
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            if (behavior != null) {
                behavior.setHideable(true)
                // The sheet opens collapsed at the peek height, and setHideable lets a drag close
                // it.
                behavior.setPeekHeight((screenSize.y * ratio).toInt())
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
        // Content height is the peek height minus the qd_margin_56 dimension, e.g. 1032 px minus
        // that value in pixels.
        val parallaxHeight =
            ((screenSize.y * ratio).toInt() - ResourceHelper.getDimen(R.dimen.qd_margin_56))
        OrderingUtils.setHeight(parallaxHeight, binding.dataContainer)
    }

    /**
     * The loader and the cart button are shown in turn, never together.
     */
    fun setProcessingState(isProcessing: Boolean) {
        binding.loaderContainer.visibility = if (isProcessing) View.VISIBLE else View.GONE
        setCartButtonVisibility(!isProcessing)
    }

    companion object {
        private const val DEFAULT_TIP_AMOUNT = 0
    }

    /**
     * With cartButtonData it builds a full checkout button; without it, it shows a select-payment
     * prompt with the arrow hidden.
     */
    fun updateCartButton() {
        val btnData = cartButtonData
        if (btnData != null) {
            val perOrderCaption = GenericCartButton.CheckoutSectionData(
                String.format(ResourceHelper.getString(R.string.qd_price_format), tipAmount.toString()),
                ResourceHelper.getString(R.string.tip_checkout_subtitle_text),
                ResourceHelper.getString(R.string.tip_checkout_action_text)
            )
            // Set before setCartButtonVisibility(true) so the non-null check there passes.
            checkoutEnabled = true
            val buttonData = GenericCartButton.ButtonData().also {
                it.checkoutSectionData = perOrderCaption
                it.cartData = btnData
            }
            setCartButtonVisibility(true)
            // A zero tip leaves the button visible but checkout disabled; the flag is set before
            // setData so the button receives it.
            buttonData.isCheckoutEnabled = tipAmount != 0

            binding.genericCartButton.setData(buttonData)
            binding.genericCartButton.setArrowHidden(false)

            if (!hasAnimated) {
                hasAnimated = true
                AnimationUtils.loadAnimation(
                    binding.cartButtonContainer.context,
                    R.anim.item_animation_slide_from_bottom
                ).also {
                    binding.cartButtonContainer.startAnimation(it)
                }
            }
            // A non-empty footer text needs the taller size_100 container, otherwise size_80.
            val heightRes = when (buttonData.footerText?.text?.isNotEmpty() == true) {
                true -> R.dimen.size_100
                false -> R.dimen.size_80
            }
            val container = binding.cartButtonContainer
            val height = ResourceHelper.getDimen(heightRes)
            val layoutParams = container.layoutParams
            // layoutParams are only reassigned when the height changes, which avoids an extra
            // layout pass.
            if (layoutParams != null && layoutParams.height != height) {
                layoutParams.height = height
                container.layoutParams = layoutParams
            }
        } else {
            checkoutEnabled = false
            binding.genericCartButton.setCheckoutSection(
                GenericCartButton.CheckoutSectionData(
                    checkoutAction = ResourceHelper.getString(R.string.qd_select_payment_option_text)
                )
            )
            binding.cartButtonContainer.visibility = View.VISIBLE
            binding.cartButtonShimmer.root.visibility = View.GONE
            binding.genericCartButton.setArrowHidden(true)
        }
    }

    val cartButtonListener = object : GenericCartButton.Interaction {
        override fun onPayClicked() {
            PaymentsHelper.startPayment(
                this@TipsCartBottomSheet,
                paymentsData
            )
        }

        // Decides from the latest payment state: a chosen instrument means pay now, otherwise open
        // payment selection.
        override fun onCheckoutClicked() {
            val paymentInstrument = paymentViewModel.paymentStateLiveData.value?.paymentResult?.paymentInstrument

            if (paymentInstrument != null) {
                // user has selected payment, execute payment
                setProcessingState(true)
                PaymentsHelper.processPayment(
                    this@TipsCartBottomSheet,
                    paymentViewModel,
                    paymentsData
                )
            } else {
                // user hasn't selected payment, start payment
                PaymentsHelper.startPayment(
                    this@TipsCartBottomSheet,
                    paymentsData
                )
            }
        }

        override fun onCheckoutDismissed() {

        }
    }

    /**
     * Callbacks a host can attach through the listener field: a tip change in whole units and a
     * tapped action item.
     */
    interface TipsCartListener {
        fun onTipChanged(amount: Int)
        fun onActionClicked(actionItemData: ActionItemData)
    }
}
