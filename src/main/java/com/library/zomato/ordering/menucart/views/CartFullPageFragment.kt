/*
 * Shows the cart as a full-page fragment. onAttach requires the host activity to implement the
 * cart event interface, then builds the cart, audio player and audio recording view models and a
 * payments helper. onActivityCreated binds a restaurant-name header, wires observers, views, the
 * list and click listeners, and only then asks the view model to load the cart. Rendering flows
 * from view model LiveData into the BaseCartFragment defaults, while the many overrides map that
 * interface's getters and setters onto the lateinit views and view holders filled at view
 * creation. User actions from dialogs, bottom sheets and snippet dialogs all end in
 * onGenericSnippetAction, which either dismisses the snippet dialog or hands the action to the
 * view model.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.crystal.viewmodel.CrystalStatusListener
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.repo.UpdateCartData
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.tracking.CancelTapTrackHelper
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.viewmodel.CrystalSeekBarListener
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import android.view.Window
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.helpers.MenuCartGoldActionHelper
import com.library.zomato.ordering.menucart.gold.views.GoldElementHandler
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.viewholders.GatewayFailureViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.newpromos.repo.NewPromosRepoManager
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.library.zomato.ordering.utils.PeriodicTaskRunner
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetListener
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventObserver
import com.zomato.commons.events.AppEvent
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.repository.AudioRecordingApi
import com.zomato.crystal.viewmodel.AudioPlayerViewModel
import com.zomato.crystal.viewmodel.AudioRecordingViewModel
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ConfettiAnimationHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.snippets.ZIconWithTextView
import com.zomato.zdatakit.utils.ActivityRouter
import java.lang.ref.WeakReference

class CartFullPageFragment :
    BaseFragment(),
    BaseCartFragment,
    GenericSnippetListener,
    GenericBottomSheetListener,
    SnippetInteractionListener {

    companion object

    val confettiAnimationHelper: ConfettiAnimationHelper = ConfettiAnimationHelper()

    /**
     * A zero or negative value falls back to 150. Setting 0 or -5 leaves 150, and setting 300
     * keeps 300, so the duration is always positive.
     */
    override var scrollDuration: Int = 150
        set(value) {
            field = if (value <= 0) 150 else value
        }

    override val eventObserver: Observer<in CommonsEvent> = com.application.zomato.zpl.ZplCallbackDispatcher(this, 27)

    /**
     * Assigned in onAttach only when a CartSharedModel is found; otherwise it stays null. Every
     * use here goes through ?., so without a view model the cart calls are skipped.
     */
    override var cartViewModel: CartFragmentViewModel? = null

    /** Plays the cart's duplicate-view animation (the page observes the view model's requests). */
    val duplicateViewAnimator = com.zomato.ui.atomiclib.animation.ConfettiAnimationHelper()
    /**
     * onCreateView reads closeButtonContainer right after BaseCartFragment.DefaultImpls.createView
     * returns, so that call has to assign at least that field. Any of these lateinit fields read
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var adapter: UniversalAdapter
    override lateinit var recyclerView: RecyclerView
    override lateinit var cartButton: NewCartButton
    override lateinit var schedulingHeader: View
    override lateinit var locationHeaderView: View
    override lateinit var locationView: View
    override lateinit var bottomStickySnippetView: View
    override lateinit var bottomStickySnippetContainer: View
    override lateinit var stickyHeaderView1: View
    override lateinit var stickyHeaderView2: View
    override lateinit var stickyCartBillItemView: View
    override lateinit var stickyCartBillItemSeparator: View
    override lateinit var stickyHeaderSnippetType7: ZHeaderSnippetType7
    override lateinit var cartRoot: LinearLayout
    override lateinit var cartResHeaderLayout: LinearLayout
    override lateinit var cartResHeaderTitle: ZTextView
    override lateinit var cartResHeaderLeftButton: ZIconFontTextView
    override lateinit var cartResHeaderRightButtonContainer: LinearLayout
    override lateinit var cartResHeaderSeparator: ZSeparator
    lateinit var cartFloatingViewContainer: FrameLayout
    override lateinit var stickyHeadContainer: StickyHeadContainer
    override lateinit var cartConstraintLayout: ConstraintLayout
    override lateinit var closeButtonContainer: FrameLayout
    /**
     * Assigned from the host context in onAttach. onDestroy and onDetach call into it, so they
     * rely on onAttach having completed.
     */
    override lateinit var communicator: MenuCustomizationViewEvents
    override lateinit var cartLocation: CartItemViewHolder
    override lateinit var bottomStickySnippetVH: CartItemViewHolder
    override lateinit var stickyHeaderVH1: CartItemViewHolder
    override lateinit var stickyHeaderVH2: CartItemViewHolder
    override lateinit var stickyCartBillItemVH: CartBillItemViewHolder
    override lateinit var cartHeaderLocation: CartActionViewHolder
    override lateinit var cartScheduling: CartActionViewHolder
    override lateinit var overlayView: NitroOverlay<NitroOverlayData>
    override lateinit var paymentFailureView: GatewayFailureViewHolder
    override lateinit var smoothScroller: LinearSmoothScroller
    override lateinit var lottieSuccessConfettiView: ZLottieAnimationView
    /**
     * Both audio view models are assigned only inside onAttach's CartSharedModel branch, so
     * without that model they stay unassigned.
     */
    override lateinit var audioPlayerViewModel: CrystalSeekBarListener
    override lateinit var audioRecordingViewModel: CrystalStatusListener
    override var topOffset: Int = 0
    override var scrollYOffset: Int = 0
    override var goldView: GoldElementHandler? = null
    override var closeCartFragmentActions: CloseCartFragmentActions? = null
    override var paymentKitHelper: PaymentKitHelper? = null
    override var stickyHeadListener: StickyHeadContainer.DataCallback? = null
    override var pageHeader: ZHeaderSnippetType7? = null
    /**
     * In onDestroy its pending callbacks are removed and the field is set to null.
     */
    override var handler: Handler? = null
    /**
     * Holds the last dialog opened by onGoldAction. The dismiss-type actions in
     * onGenericSnippetAction close it through this reference, and it is not cleared after
     * dismissal.
     */
    var genericSnippetDialog: GenericSnippetDialogFragment? = null

    /**
     * Returns early without a context. The popup shows only when the activity exists, is not
     * finishing and the fragment is visible.
     */
    override fun showCustomAlertPopup(data: CustomAlertPopupData) {
        val context = context ?: return
        val activity = activity
        if (activity != null && !activity.isFinishing && isVisible && context != null) {
            // The confetti view is passed only when the view model reports confetti as enabled;
            // otherwise null goes in. The repo is told the offer-unlock popup was shown only on
            // this branch, so a skipped popup is never recorded.
            PopupSnackbarHelper.showCustomAlertPopup(
                WeakReference(getActivity()),
                data,
                if (cartViewModel?.isConfettiEnabled() == true) lottieSuccessConfettiView else null,
                null,
            )
            cartViewModel?.cartRepo?.onOfferUnlockPopupShown(data)
        }
    }

    // Dismiss actions are handled by the generic snippet dialog, everything else goes to the view model
    override fun onGenericSnippetAction(actionItemData: ActionItemData?) {
        when (actionItemData?.actionType) {
            "dismiss" -> {
                genericSnippetDialog?.dismiss()
            }

            "remove_pro" -> {
                genericSnippetDialog?.dismiss()
                // The snippet dialog is closed first, then the gold plan is cleared by passing
                // null.
                cartViewModel?.updateGoldPlan(null)
            }

            "dismiss_page" -> {
                genericSnippetDialog?.dismiss()
                // The nested actionData is run back through this same method. For example,
                // dismiss_page wrapping a remove_pro action dismisses the dialog and then clears
                // the gold plan. If actionData is not an ActionItemData, the safe cast gives null,
                // which reaches the else branch and is dropped.
                onGenericSnippetAction(actionItemData.actionData as? ActionItemData)
            }

            else -> {
                // A null action or a null action type with a null item ends here and does nothing.
                if (actionItemData != null) {
                    cartViewModel?.processActionData(actionItemData, null)
                }
            }
        }
    }

    /**
     * When the fragment has no context, the deeplink is dropped.
     */
    override fun openDeeplink(actionData: DeeplinkActionData) {
        val context = context2
        if (context != null) {
            ActivityRouter.openDeeplink(context, actionData.url, null)
        }
    }

    override val itemCount: Int get() {
        return ViewUtils.getScreenHeight()
    }

    /**
     * Recognises one identifier only, compared case-insensitively, and returns the container_data
     * child of the cart button. Any other identifier, including null, gives null, because
     * String?.equals is false for a null receiver.
     */
    override fun getViewForIdentifier(identifier: String?): View? {
        return if (identifier.equals("cart_checkout_button_payment_view", ignoreCase = true)) {
            cartButton.findViewById(R.id.container_data)
        } else {
            null
        }
    }

    override val fragmentActivity: FragmentActivity? get() {
        return activity
    }

    /**
     * Returns null until onAttach has built the view model.
     */
    override fun getCartMode(): CartMode? {
        return cartViewModel?.cartRepo?.cartMode
    }

    /**
     * The early return drops the request when the fragment is not added or has no activity.
     */
    override fun showGenericBottomSheet(data: GenericBottomSheetData) {
        val fragment = if (isAdded) this else null
        val activity = fragment?.activity ?: return
        if (!activity.isFinishing && !activity.isDestroyed) {
            // A sheet already in the child fragment manager under this tag is reused, so repeated
            // calls do not stack sheets. The data passed here only goes into a newly created
            // sheet; a reused sheet is shown as it is.
            var sheet = childFragmentManager.findFragmentByTag("GenericBottomSheet") as? GenericBottomSheet
            if (sheet == null) {
                sheet = GenericBottomSheet.newInstance(data)
            }
            if (!sheet.isAdded) {
                sheet.show(childFragmentManager, "GenericBottomSheet")
            }
            // The listener is set on every call, even when the sheet was already showing.
            sheet.bottomSheetListener = this
        }
    }

    override val context2: Context? get() {
        return context
    }

    /**
     * This is the view's lifecycle owner. Fragment throws IllegalStateException if it is read
     * before onCreateView or after onDestroyView.
     */
    override val lifecycleOwner: LifecycleOwner get() {
        return viewLifecycleOwner
    }

    override fun provideStickyHeadListener(): StickyHeadContainer.DataCallback? {
        return stickyHeadListener
    }

    override val adapterTwo: UniversalAdapter get() {
        return adapter
    }

    fun setupClickListeners() {
        initClickListeners()
    }

    /**
     * Called from onActivityCreated after bindResHeader. It captures cartViewModel as it is at
     * that moment, and creates no handler when the view or the goldSnackBarContainer child is
     * missing.
     */
    fun setupGoldSnackBar(view: View?) {
        if (view != null) {
            val container = view.findViewById<View>(R.id.goldSnackBarContainer)
            if (container != null) {
                goldView = GoldElementHandler(container, cartViewModel, 9)
            }
        }
    }

    fun setupViews() {
        initViews()
    }

    /** The sticky header container over the list reports to the page's sticky head listener. */
    private fun initViews() {
        stickyHeadContainer.setDataCallback(provideStickyHeadListener())
    }

    /** The restaurant header's back arrow leaves the cart page. */
    private fun initClickListeners() {
        // The back glyph comes from the icon font string resource, and the click goes through the
        // activity's back handling.
        cartResHeaderLeftButton.setText(R.string.icon_font_back)
        cartResHeaderLeftButton.setOnClickListener { activity?.onBackPressed() }
    }

    /**
     * The runnable is queued through the view, so it runs later on the UI thread rather than
     * inside this call.
     */
    override fun postOnView(view: View) {
        view.post(com.library.zomato.ordering.home.ViewActionRunnable(this, 13))
    }

    /** The overlay (loader, error) over the page; once laid out it is stretched to the screen's height. */
    fun getOverlayContainer(): View = overlayView

    /** The host asked for a fresh cart (a cart event came while the page is up). */
    fun onRefreshRequested() {
        // Does nothing when no view model was created in onAttach.
        cartViewModel?.loadCart()
    }

    /**
     * Every observer here is tied to viewLifecycleOwner. They stop at onDestroyView, so this must
     * run after the view exists; onActivityCreated calls it before loadCart.
     */
    override fun setupObservers() {
        super.setupObservers()
        communicator.getCartEventLiveData()?.observe(
            viewLifecycleOwner,
            com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher(this, 4),
        )
        // When a context exists, it sets the shared-pref flag and passes the response and the
        // source_tracking argument to CartUtils. Clearing the saved cart and finishing the
        // activity happen even when the context is null.
        cartViewModel?.onlineOrderLiveData?.observe(
            viewLifecycleOwner,
            EventObserver<MakeOnlineOrderResponse?> { response ->
                val context = context
                if (context != null) {
                    SharedPrefsHelper.putBoolean("is_from_cart_make_order", true)
                    CartUtils.handleMakeOrderResponse(context, response, arguments?.getString("source_tracking"))
                }
                ZUtilKT.clearSavedCart(cartViewModel?.sharedModel?.cartIdentifier)
                activity?.finish()
            },
        )
        cartViewModel?.genericDialogEvent?.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        cartViewModel?.genericPopupLiveData?.observe(viewLifecycleOwner, ResultObserver(this, 2))
        cartViewModel?.tabFloatingViewLiveData?.observe(
            viewLifecycleOwner,
            com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver(this, 24),
        )
        cartViewModel?.duplicateAnimatorLiveData?.observe(
            viewLifecycleOwner,
            com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver(this, 26),
        )
        // As on the bottom-sheet cart: the headers and bottom sticky, the loading overlay, the slot picker, the next
        // steps (to the host), the actions the app's resolver runs and the results of the pages the cart started.
        cartViewModel?.cartResHeaderLiveData?.observe(viewLifecycleOwner) { it?.let { header -> setCartHeader(header) } }
        // Null cart header data from cartResHeaderLiveData is skipped. The other streams pass
        // their values straight through, including null.
        cartViewModel?.cartHeaderLiveData?.observe(viewLifecycleOwner) { setHeaderData(it) }
        // The current pageHeader is passed in, and setHeaderSnippet stores it back before updating
        // the sticky header.
        cartViewModel?.headerSnippetLiveData?.observe(viewLifecycleOwner) { setHeaderSnippet(pageHeader, it) }
        // bottomStickySnippetVH is lateinit, so it must be set before the first bottom-sticky
        // value arrives.
        cartViewModel?.bottomStickyData?.observe(viewLifecycleOwner) { bottomStickySnippetVH.bindData(it) }
        cartViewModel?.integerLiveData?.observe(viewLifecycleOwner, BaseCartObserver2(this, 2))
        cartViewModel?.scheduleSelectorLiveData?.observe(viewLifecycleOwner, BaseCartObserver(this, 9))
        cartViewModel?.nextActionLiveData?.observe(viewLifecycleOwner, BaseCartObserver3(this, 6))
        cartViewModel?.intentLiveData?.observe(viewLifecycleOwner, BaseCartObserver3(this, 3))
        cartViewModel?.actionItemLiveData2?.observe(viewLifecycleOwner) {
            com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent(it, activity)
        }
        (activity as? com.zomato.android.zcommons.baseClasses.ActivityResultLiveDataProvider)?.getResultLiveData()
            ?.observe(viewLifecycleOwner, com.zomato.commons.common.ObserverWrapper(CartActivityResultAction(this)))
    }

    /**
     * The base setup runs first, so the page's scroll listener is added to an already configured
     * list.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        recyclerView.addOnScrollListener(CartFullPageScrollListener(this))
    }

    /**
     * Null or blank messages are dropped. showErrorMessage, showMessage, showErrorDialog and
     * showNonAvailableDialog all funnel into this method.
     */
    override fun showToast(message: String?) {
        if (!(message == null || message.isBlank())) {
            Toast.makeText(context2, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds one icon-with-text view per right button and appends it to the container. This method
     * does not clear the container, and a null button list returns before any view is made.
     */
    override fun setResHeaderRightButtons(data: CartResHeader) {
        val rightButtons = data.rightButtons ?: return
        for (buttonData in rightButtons) {
            // Offer snippet whose category matches the button, handed to the click listener
            val offerData = cartViewModel?.cartRepo?.cartDataLiveData?.value
                ?.promoCodeOfferSnippetData?.items
                ?.firstOrNull { it.offerCategory == buttonData.buttonType }
            val iconWithTextView = ZIconWithTextView(cartResHeaderRightButtonContainer.context)
            iconWithTextView.setTextData(
                ZTextData.create(
                    34,
                    TextData(buttonData.text, buttonData.color),
                    textColorId = R.color.sushi_blue_500,
                ),
            )
            // The icon takes its own colour when it has one; otherwise it takes the button's text
            // colour.
            iconWithTextView.bindIcon(
                buttonData.prefixIcon,
                buttonData.prefixIcon?.color ?: buttonData.color,
                ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_15),
            )
            // A button with neither background nor border colour gets no padding. A button with
            // either one gets macro spacing on all four sides, so the drawn shape has room around
            // the content.
            if (buttonData.bgColor == null && buttonData.borderColor == null) {
                iconWithTextView.setPadding(0, 0, 0, 0)
            } else {
                val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                iconWithTextView.setPadding(padding, padding, padding, padding)
            }
            // Falls back to transparent when there is no context or parseColor gives null. The
            // border colour below follows the same rule.
            val bgColor = context?.let { ViewUtils2.parseColor(it, buttonData.bgColor) }
                ?: ResourceHelper.getColor(R.color.color_transparent)
            val cornerRadius = ResourceHelper.getDimension(R.dimen.sushi_corner_radius)
            val borderColor = context?.let { ViewUtils2.parseColor(it, buttonData.borderColor) }
                ?: ResourceHelper.getColor(R.color.color_transparent)
            ViewUtils.setRoundedBackground(cornerRadius, bgColor, borderColor, iconWithTextView)
            // The listener receives the matching offer snippet, which is null when no category
            // matches, together with the button data and this fragment.
            iconWithTextView.setOnClickListener(
                com.application.zomato.newRestaurant.viewholders.ButtonClickListener(offerData, 6, this, buttonData),
            )
            iconWithTextView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            cartResHeaderRightButtonContainer.addView(iconWithTextView)
        }
    }

    /**
     * Drops the overlay back to translationZ 0. clearOverlay is the counterpart that lifts it.
     */
    override fun resetOverlayTranslation() {
        overlayView.translationZ = 0f
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a view model, bindResHeader receives null. Otherwise the header shows the
        // restaurant name, made non-null, in grey 900 semibold 400 on a white 100 background.
        var header: CartResHeader? = null
        val viewModel = cartViewModel
        if (viewModel != null) {
            val restaurant = viewModel.sharedModel.restaurant
            val restaurantName = StringUtils.getNonNullString(restaurant?.name)
            header = CartResHeader(
                TextData(restaurantName, ColorData("grey", "900"), TextSizeData("semibold", "400")),
                null,
                ColorData("white", "100"),
            )
        }
        bindResHeader(header)
        // The order matters. The gold snackbar, observers, views, list and click listeners are all
        // set up before loadCart, so the first cart result already has its observers and views.
        setupGoldSnackBar(view)
        setupObservers()
        setupViews()
        setupRecyclerView()
        setupClickListeners()
        cartViewModel?.loadCart()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement MenuCustomizationViewEvents fails the attach with an
        // exception.
        if (context !is MenuCustomizationViewEvents) {
            throw Exception("CoreFeaturesInteractionListener not attached")
        }
        communicator = context
        // This stays null unless the activity implements CloseCartFragmentActions.
        if (activity is CloseCartFragmentActions) {
            closeCartFragmentActions = activity as CloseCartFragmentActions
        }
        // When this lookup returns null, no payments helper or view models are created.
        // cartViewModel then stays null and the audio models stay unassigned.
        val cartSharedModel = get(CartSharedModel::class.java)
        if (cartSharedModel != null) {
            // The cart mode is read from the arguments. A missing value, or one that is not a
            // CartMode, gives FOREGROUND.
            val cartMode = arguments?.getSerializable("cart_mode") as? CartMode ?: CartMode.FOREGROUND
            paymentKitHelper = createPaymentsKitHelper(
                context,
                cartSharedModel.countryId.toString(),
                cartSharedModel.serviceType,
            )
            // The provider is scoped to this fragment, so the factory runs only when no
            // CartFragmentViewModel exists yet for it. A later attach reuses the existing
            // instance.
            cartViewModel = ViewModelProvider(
                this,
                CartFragmentViewModel.Factory(cartMode, paymentKitHelper!!, cartSharedModel),
            ).get(CartFragmentViewModel::class.java)
            audioPlayerViewModel = ViewModelProvider(this).get(AudioPlayerViewModel::class.java)
            // Context.getExternalCacheDir returns null when external storage is unavailable, so
            // the recording factory may receive a null path.
            val cacheDirPath = context.externalCacheDir?.absolutePath
            val audioRecordingApi = RetrofitHelper.createService(AudioRecordingApi::class.java, "Zomato")
            audioRecordingViewModel = ViewModelProvider(
                this,
                AudioRecordingViewModel.Factory(cacheDirPath, audioRecordingApi),
            ).get(AudioRecordingViewModel::class.java)
            if (cartViewModel != null) {
                arguments?.getBoolean("expanded", true)
            }
            // The shared promos manager gets the same helper and payment instrument as the cart,
            // and any previously selected promo is cleared.
            val promosRepoManager = NewPromosRepoManager.getInstance()
            if (promosRepoManager != null) {
                val helper = paymentKitHelper
                val paymentInstrument = cartSharedModel.paymentDataProvider.paymentInstrument
                promosRepoManager.paymentKitHelper = helper
                promosRepoManager.paymentInstrument = paymentInstrument
                promosRepoManager.selectedPromo = null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = BaseCartFragment.DefaultImpls.createView(this, container)
        // The full page hides the close button container; leaving the page goes through the
        // header's back arrow instead.
        closeButtonContainer.visibility = View.GONE
        return view
    }

    override fun onDestroy() {
        // The host is told first. Then the process-wide PeriodicTaskRunner has its queue cleared,
        // its pending messages removed and its instance set to null, so a later user starts a
        // fresh one. This fragment's own handler is emptied before super runs.
        communicator.onCartDestroyed()
        val taskRunner = PeriodicTaskRunner.instance
        if (taskRunner != null) {
            taskRunner.taskQueue?.clear()
            PeriodicTaskRunner.instance?.handler?.removeCallbacksAndMessages(null)
            PeriodicTaskRunner.instance = null
        }
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared cleanup runs after the base class has torn down the view.
        onDestroyCleanup()
    }

    override fun onDetach() {
        super.onDetach()
        // The host hears about the detach only after the base fragment has detached.
        communicator.onCartDetached()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartFloatingViewContainer = view.findViewById(R.id.cart_floating_view_container)
        // Top gravity keeps the cart content anchored at the top of the page.
        cartRoot.gravity = Gravity.TOP
    }

    override fun onBottomSheetActionClicked(actionItemData: ActionItemData?) {
        // place_order is rerouted to the cart button's next action with the button's current data.
        // Nothing happens when the button data or its nextActionType is null. Any other non-null
        // action goes to the view model.
        if (actionItemData?.actionType == "place_order") {
            val buttonData = cartViewModel?.cartButtonData?.value
            if (buttonData != null) {
                buttonData.nextActionType?.let { cartViewModel?.handleNextAction(it, buttonData) }
            }
        } else if (actionItemData != null) {
            cartViewModel?.processActionData(actionItemData, null)
        }
    }

    /**
     * A visible header shows the title and right buttons, and both header and overlay get
     * elevation 0. A hidden header hides them, raises the header to 6, and raises the overlay to 6
     * when state is 1, otherwise to 2.
     */
    override fun updateHeaderElevation(state: Int, isHeaderVisible: Boolean) {
        val visibility = if (isHeaderVisible) View.VISIBLE else View.GONE
        cartResHeaderTitle.visibility = visibility
        cartResHeaderRightButtonContainer.visibility = visibility
        cartResHeaderLayout.elevation = if (isHeaderVisible) 0f else 6f
        overlayView.elevation = if (!isHeaderVisible) (if (state == 1) 6f else 2f) else 0f
    }

    override fun setCartRootTopMargin(margin: Int) {
        ViewUtils2.setMargins(cartRoot, top = margin)
    }

    /**
     * Builds a new payments helper and pushes it into this fragment, the view model, the cart repo
     * and the promos manager. requireContext throws IllegalStateException when the fragment has no
     * context, and nothing changes without a CartSharedModel.
     */
    override fun refreshPaymentsKit() {
        val cartSharedModel = get(CartSharedModel::class.java)
        if (cartSharedModel != null) {
            val helper = createPaymentsKitHelper(
                requireContext(),
                cartSharedModel.countryId.toString(),
                cartSharedModel.serviceType,
            )
            paymentKitHelper = helper
            val viewModel = cartViewModel
            if (viewModel != null) {
                viewModel.paymentsKitHelper = helper
                viewModel.cartRepo.paymentsKitHelper = helper
            }
            val promosRepoManager = NewPromosRepoManager.getInstance()
            if (promosRepoManager != null) {
                val currentHelper = paymentKitHelper
                val paymentInstrument = cartSharedModel.paymentDataProvider.paymentInstrument
                promosRepoManager.paymentKitHelper = currentHelper
                promosRepoManager.paymentInstrument = paymentInstrument
                promosRepoManager.selectedPromo = null
            }
        }
    }

    override fun onGoldAction(action: GoldActionWithTrackingData) {
        val actionData = action.data?.actionItemData?.actionData
        // A GenericDialogData payload opens a snippet dialog under the CartFullPageFragment tag.
        // The tag lookup stops a second one while one is already shown. It is also skipped when
        // the fragment is detached or the activity is finishing or destroyed. Every other gold
        // action goes to MenuCartGoldActionHelper.
        if (actionData is GenericDialogData) {
            val fragment = if (isAdded) this else null
            val activity = fragment?.activity ?: return
            if (!activity.isFinishing && !activity.isDestroyed &&
                childFragmentManager.findFragmentByTag("CartFullPageFragment") == null
            ) {
                val dialog = GenericSnippetDialogFragment.newInstance(actionData)
                genericSnippetDialog = dialog
                dialog.show(childFragmentManager, "CartFullPageFragment")
            }
        } else {
            MenuCartGoldActionHelper.handleGoldAction(context, cartViewModel, action)
        }
    }

    /**
     * These three callbacks do nothing on this page.
     */
    override fun setCloseButtonView(view: ZIconFontTextView) {}

    override fun onBottomSheetDismissed(isDismissed: Boolean, data: GenericBottomSheetData?) {}

    override fun onSelectionUpdated(selectedItems: LinkedHashMap<*, *>?) {}

    /* BaseCartFragment members this page keeps: views and holders point at the fields set up above. */
    private var overlayPositionValue: Int = 0
    private var scrollPositionValue: Int = 0
    private var selectedPositionValue: Int = 0
    private var secondaryIconViewValue: ZIconFontTextView? = null
    private var tourCallbackValue: CartTourCallback? = null
    private var loaderViewValue: View? = null
    /**
     * Always null on this page; there is no separate payment layout.
     */
    override val paymentLayout: LinearLayout? = null
    override val overlay: NitroOverlay<NitroOverlayData>? get() = overlayView
    override val cartCallback: MenuCustomizationViewEvents? get() = communicator
    override val cartViewHolderOne: CartItemViewHolder? get() = cartLocation
    override val cartViewModelTwo: CrystalSeekBarListener? get() = audioPlayerViewModel
    override val cartByUserSelector: CartMode? get() = getCartMode()
    override val overlayPosition: Int get() = overlayPositionValue
    override val lottieView: ZLottieAnimationView? get() = lottieSuccessConfettiView
    /**
     * The isInitialized check returns null instead of throwing while closeZButton is unset.
     */
    override val iconView: ZIconFontTextView? get() = if (this::closeZButton.isInitialized) closeZButton else null
    override val selectedPosition: Int get() = selectedPositionValue
    override val tourListener: MenuCustomisationCallback? = null
    /**
     * This reads the lateinit adapter, so it throws if the adapter was never assigned.
     */
    override val rvDataList: List<UniversalRvData?>? get() = adapter.items
    override val cartView: View? get() = view
    override val scrollPosition: Int get() = scrollPositionValue
    override val stickyHeaderListener: StickyHeadContainer.StickyHeaderListener? = null
    override val secondaryStickyHeaderListener: StickyHeadContainer.StickyHeaderListener? = null
    override val headerSnippet: ZHeaderSnippetType7? get() = pageHeader
    override val cartItemViewHolderTwo: CartItemViewHolder? get() = stickyHeaderVH1
    override val cartItemViewHolder: CartItemViewHolder? get() = stickyHeaderVH2
    override val cartItemViewHolderFour: CartBillItemViewHolder? get() = stickyCartBillItemVH
    override val cartItemViewHolderFive: CartActionViewHolder? get() = cartHeaderLocation
    override val cartItemViewHolderSeven: CartActionViewHolder? get() = cartScheduling
    override val cartItemViewHolderEight: CartItemViewHolder? get() = bottomStickySnippetVH
    override val titleView: ZTextView? get() = cartResHeaderTitle
    /**
     * bottomLayout and bottomBar both check isInitialized, so they give null before their views
     * are set.
     */
    override val bottomLayout: LinearLayout? get() = if (this::cartRoot.isInitialized) cartRoot else null
    override val constraintLayout: ConstraintLayout? get() = cartConstraintLayout
    override val containerView: View? get() = stickyCartBillItemSeparator
    override val emptyView: View? get() = stickyHeaderView2
    override val footerView: View? get() = bottomStickySnippetView
    override val headerView: View? get() = stickyHeaderView1
    override val bottomBar: View? get() = if (this::stickyCartBillItemView.isInitialized) stickyCartBillItemView else null
    override val topView: View? get() = locationHeaderView
    override val topSeparator: ZSeparator? get() = cartResHeaderSeparator
    override val recyclerViewHelper: LinearSmoothScroller? get() = smoothScroller
    /**
     * buildRenderers is called on every read of this property.
     */
    override val viewRenderers: ArrayList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>? get() = buildRenderers()
    override val secondaryView: View? get() = schedulingHeader
    override val rootView: View? get() = locationView
    override val cartEvents: LiveData<CommonsEvent>? = null

    /**
     * Replaces the list with an empty one, so every row goes away in one call.
     */
    override fun clearAdapter() = adapter.setData(emptyList<UniversalRvData>(), false)
    override fun updateAdapterList(adapter: UniversalAdapter?, items: List<Any?>?) {
        // A null list counts as empty and null entries are dropped. For example, [a, null, b]
        // becomes [a, b].
        adapter?.setData(items.orEmpty().filterNotNull(), false)
    }
    /**
     * A null adapter is ignored and the current adapter stays. The holder and layout setters below
     * follow the same rule: null keeps the previous value.
     */
    override fun setAdapterTwo(adapter: UniversalAdapter?) {
        if (adapter != null) this.adapter = adapter
    }
    override fun setOverlayPosition(position: Int) {
        overlayPositionValue = position
    }
    override fun setCartItemViewHolder(cartViewHolder: CartItemViewHolder?) {
        if (cartViewHolder != null) stickyHeaderVH1 = cartViewHolder
    }
    override fun setCartMode(cartMode: CartMode?) {
        // Goes through viewModel, which is cartViewModel. The mode is not changed when either the
        // mode or the view model is null.
        if (cartMode != null) viewModel?.cartRepo?.cartMode = cartMode
    }
    override fun setIconView(icon: ZIconFontTextView?) {
        if (icon != null) closeZButton = icon
    }
    override fun setSecondaryIconView(icon: ZIconFontTextView?) {
        secondaryIconViewValue = icon
    }
    /**
     * The message is shown as a toast only when flag is true.
     */
    override fun setMessageWithFlag(message: String?, flag: Boolean) {
        if (flag) showToast(message)
    }
    override fun setTourCallback(tourCallback: CartTourCallback?) {
        tourCallbackValue = tourCallback
    }
    override fun setCartViewHolder(cartActionViewHolder: CartActionViewHolder?) {
        if (cartActionViewHolder != null) cartHeaderLocation = cartActionViewHolder
    }
    override fun updateCart(data: UpdateCartData?, window: Window?) {
        if (data != null) onCartUpdated(data, window)
    }
    override fun setRvDataList(rvDataList: List<UniversalRvData?>?) = updateAdapterList(adapter, rvDataList)
    override fun showCartDialog(dialogData: CartDialogData?) {
        // No dialog is built when the fragment has no context or the dialog data is null.
        val context = context2 ?: return
        if (dialogData == null) return
        // Each button runs the action the dialog carries for it, if any.
        AlertDialog.Builder(context)
            .setTitle(dialogData.title)
            .setMessage(dialogData.message)
            .setCancelable(dialogData.isCancellable)
            .setPositiveButton(dialogData.okayButtonText) { _, _ -> dialogData.okayActionItemData?.let { handleCartAction(it) } }
            .setNegativeButton(dialogData.cancelButtonText) { _, _ -> dialogData.cancelActionItemData?.let { handleCartAction(it) } }
            .show()
    }
    override fun resetCart() = refreshCart()
    override fun refreshCart() {
        // Runs on every cart render: the decorations (backgrounds, dividers, spacing) follow the rows.
        recyclerView.invalidateItemDecorations()
    }
    override fun showPaymentNotApplicableDialog(paymentMethodNotApplicable: CartPaymentMethodNotApplicableDialogData?) {
        if (paymentMethodNotApplicable != null) BaseCartFragment.DefaultImpls.showPaymentNotApplicableDialog(paymentMethodNotApplicable, this)
    }
    override fun showErrorMessage(message: String?) = showToast(message)
    /**
     * Only the dialog's title is shown, as a toast. A null or blank title shows nothing.
     */
    override fun showNonAvailableDialog(nonAvailableItemsData: CartNonAvailableDialogData?) {
        showToast(nonAvailableItemsData?.title)
    }
    override fun updateCartItem(adapter: UniversalAdapter?, orderItemData: CartOrderItemData?) {
        // Rows are matched by identity (===), so an equal but separate instance is not found. For
        // example, items [x, y] with y notify row 1, and an item not in the list gives -1 and no
        // update.
        val index = adapter?.items?.indexOfFirst { it === orderItemData } ?: -1
        if (index >= 0) adapter?.notifyItemChanged(index)
    }
    override fun showMessage(status: Int, message: String?) = showToast(message)
    override fun updateOrderItem(adapter: UniversalAdapter?, orderItemData: CartOrderUpdateItemData?) {
        // Runs only when both the adapter and the item are present.
        if (adapter != null && orderItemData != null) updateCartOrderItem(adapter, orderItemData)
    }
    override fun showCancelDialog(cancelDialogData: CancelDialogData?, tapCancelText: String?, trackHelper: CancelTapTrackHelper?) {
        // No dialog is built when the fragment has no context or the data is null.
        val context = context2 ?: return
        if (cancelDialogData == null) return
        // The order is placed unless the user cancels it from this dialog.
        AlertDialog.Builder(context)
            .setMessage(listOfNotNull(cancelDialogData.address, cancelDialogData.paymentText).joinToString("\n"))
            .setPositiveButton(cancelDialogData.buttonText) { _, _ -> viewModel?.onOrderPlacementConfirmed(tapCancelText) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel?.onOrderPlacementCancelled() }
            .setOnCancelListener { viewModel?.onOrderPlacementCancelled() }
            .show()
    }
    override fun showBillItemPopup(billPopupData: CartBillItemPopupData?) {
        // The popup is not shown here. It is posted with postValue as a ConsumableEvent on the
        // view model, so this may be called off the main thread.
        if (billPopupData != null) viewModel?.billItemPopupEvent?.postValue(ConsumableEvent(billPopupData))
    }
    override fun updateAdapterItems(adapter: UniversalAdapter?, checkoutItems: ArrayList<CartOrderItemData>?, specialInstructionsData: CartSpecialInstructionsData?, cartBillData: CartBillItemData?) {
        // Only the checkout rows are refreshed, each by identity through updateCartItem. The
        // instructions and bill data are not used.
        checkoutItems?.forEach { updateCartItem(adapter, it) }
    }
    override fun setColor(colorData: ColorData?) = applyBackgroundColor(colorData)
    /**
     * Stores the position and jumps straight to it without animation. setPositionWithFlag and
     * onPositionChanged both come here.
     */
    override fun setScrollPosition(position: Int) {
        scrollPositionValue = position
        recyclerView.scrollToPosition(position)
    }
    override fun setHeaderSnippet(pageHeader: ZHeaderSnippetType7?, headerSnippetDataType7: HeaderSnippetDataType7?) {
        // The header is stored before the sticky header is updated, so later reads of
        // headerSnippet see the new view.
        this.pageHeader = pageHeader
        updateStickyHeader(pageHeader, headerSnippetDataType7)
    }
    override fun setCartHeader(mData: CartResHeader) = bindResHeader(mData)
    override fun setSelectedTab(position: Int) {
        selectedPositionValue = position
    }
    override fun addCartViewHolder(cartViewHolder: CartItemViewHolder?) {
        if (cartViewHolder != null) stickyHeaderVH2 = cartViewHolder
    }
    override fun showTooltip(data: TooltipActionData?) {}
    override fun setCartItemViewHolderTwo(cartViewHolder: CartItemViewHolder?) {
        if (cartViewHolder != null) cartLocation = cartViewHolder
    }
    override fun setCartItemViewHolderThree(cartViewHolder: CartItemViewHolder?) {
        if (cartViewHolder != null) bottomStickySnippetVH = cartViewHolder
    }
    override fun setCartItemViewHolderSix(cartActionViewHolder: CartActionViewHolder?) {
        if (cartActionViewHolder != null) cartScheduling = cartActionViewHolder
    }
    override fun updateHeaderView(cartViewHolder: CartActionViewHolder?, headerData: CartHeaderData?, iconView: View?) {
        updateCartHeader(headerData)
    }
    override fun setHeaderLayout(headerLayout: LinearLayout?) {
        if (headerLayout != null) cartRoot = headerLayout
    }
    /**
     * Gives -1 when there is no adapter; otherwise findOrderItemsIndex supplies the index.
     */
    override fun findItemPosition(mAdapterReference: UniversalAdapter?): Int =
        mAdapterReference?.let { findOrderItemsIndex(it) } ?: -1
    /**
     * The boolean is ignored; this returns the same index as findItemPosition.
     */
    override fun findPositionWithFlag(mAdapterReference: UniversalAdapter?, position: Boolean): Int = findItemPosition(mAdapterReference)
    /**
     * The body is preferred, and the title is used only when the body is null; type is ignored.
     */
    override fun showErrorDialog(type: Int, title: String?, body: String?) = showToast(body ?: title)
    override fun attachLoaderView(errorView: View?) {
        loaderViewValue = errorView
    }
    override fun setCartBillViewHolder(cartBillViewHolder: CartBillItemViewHolder?) {
        if (cartBillViewHolder != null) stickyCartBillItemVH = cartBillViewHolder
    }
    override fun setPositionWithFlag(position: Int, isTabLayout: Boolean) = setScrollPosition(position)
    override fun removeItems(productsAdapter: Iterator<*>?, findItemPosition: Int) {
        // Only an index inside the adapter is removed, and the iterator is not used. For example,
        // with 5 items, index 4 is removed while 5 and -1 are ignored.
        if (findItemPosition >= 0 && findItemPosition < adapter.itemCount) adapter.removeItem(findItemPosition)
    }
    override fun showGoldCard(goldCardRVData: GoldCardRVData?) = BaseCartFragment.DefaultImpls.updateGoldCard(this, goldCardRVData)
    override fun setHeaderData(headerData: CartHeaderData?) = updateCartHeader(headerData)
    override fun setLocationData(locationData: CartLocationData?) = bindCartLocation(locationData)
    override fun showOrderPlacePopup(orderPlacePopupData: OrderPlacePopupData?, tapCancelText: String?, trackHelper: CancelTapTrackHelper?) =
        showMakeOrderCancelDialog(orderPlacePopupData, tapCancelText, trackHelper)
    override fun showPaymentFailure(shouldShow: Boolean, failureData: CartPaymentFailureData?) =
        BaseCartFragment.DefaultImpls.showPaymentFailure(this, shouldShow, failureData)
    override fun setItems(items: ArrayList<*>?) = updateAdapterList(adapter, items)
    override fun setJobCallback(callback: CartJobCallback?) {
        // The sticky head container reports through stickyHeadCallbacks (see setupRecyclerView).
        stickyHeadCallbacks = callback?.let { jobCallback ->
            object : StickyHeadContainer.StickyStateListener {
                override fun onDataChange(stickPosition: Int) = jobCallback.onStickyHeadPositionChanged(stickPosition)
                override fun onStickyStateChange(isSticking: Boolean) = jobCallback.onStickyVisibilityChanged(isSticking)
            }
        }
    }
    override val viewModel: CartFragmentViewModel? get() = cartViewModel
    override lateinit var closeZButton: ZIconFontTextView
    override var topPadding: Int = 0
    override var bottomPadding: Int = 0
    /**
     * The default peek height is 150.
     */
    override var defaultPeekHeight: Int = 150
    override var closeCartActions: CloseCartFragmentActions?
        get() = closeCartFragmentActions
        set(value) {
            closeCartFragmentActions = value
        }
    override var goldSnackBar: GoldElementHandler?
        get() = goldView
        set(value) {
            goldView = value
        }
    override var stickyHeadCallbacks: StickyHeadContainer.StickyStateListener? = null
    /**
     * Cart actions and snippet clicks share the routing in onGenericSnippetAction.
     */
    override fun handleCartAction(data: ActionItemData?) = onGenericSnippetAction(data)
    override fun onGenericSnippetActionClicked(data: ActionItemData?) = onGenericSnippetAction(data)
    override fun setFooterContainer(layout: LinearLayout) {}
    override fun onItemStateChanged(i: Int, z1: Boolean) {}
    override fun getStickyHeaderListenerTwo(): StickyHeadContainer.StickyStateListener? = stickyHeadCallbacks
    override fun updateExtraParams(map: LinkedHashMap<String, String>?) {}
    override fun findViewByTag(string: String?): View? = getViewForIdentifier(string)
    override fun resetScroll() = refreshPaymentsKit()
    override fun attachHeaderView(headerView: View) = postOnView(headerView)
    override fun showCustomCartPopup(cartPopupTitle: CustomAlertPopupData?) {
        if (cartPopupTitle != null) showCustomAlertPopup(cartPopupTitle)
    }
    override fun showBottomSheet(bottomSheetData: GenericBottomSheetData) = showGenericBottomSheet(bottomSheetData)
    override fun clearOverlay() {
        // Lifts the overlay by the loose spacing dimension. resetOverlayTranslation sets it back
        // to 0.
        overlayView.translationZ = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose).toFloat()
    }
    override fun handleDeeplinkAction(data: DeeplinkActionData) = openDeeplink(data)
    override fun handleGoldAction(actionDataWithTrackingData: GoldActionWithTrackingData) = onGoldAction(actionDataWithTrackingData)
    override fun setResHeader(mData: CartResHeader) = setResHeaderRightButtons(mData)
    override fun onPositionChanged(position: Int) = setScrollPosition(position)
}
