/*
 * A cart bottom sheet that binds a CartFragmentViewModel's LiveData to views built by
 * BaseCartFragment's default createView, and sends taps, dialog buttons and popup results back
 * into that view model. onAttach has to run first. It requires the host to implement
 * MenuCustomizationViewEvents, builds the payment kit helper, the cart view model and the two
 * audio view models from the shared cart model, and hands the helper to the promos repo.
 * onCreateView then builds and styles the sheet, and onActivityCreated wires observers, headers,
 * the bottom sticky strip and the list before asking the view model to load the cart. Most
 * interface members are thin adapters that read or replace the lateinit views and holders, or that
 * route messages to toasts and dialogs.
 */
package com.library.zomato.ordering.menucart.views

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
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import android.view.Window
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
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
import com.application.zomato.zpl.ZplCallbackDispatcher as RefreshObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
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
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.views.LiveDataObserver
import com.library.zomato.ordering.menucart.views.ViewActionRunnable as HeaderMeasureRunnable
import com.library.zomato.ordering.newpromos.repo.NewPromosRepoManager
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.OrderingMiscUtils
import com.library.zomato.ordering.utils.PeriodicTaskRunner
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetCallback
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetListener
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ObserverWrapper
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.repository.AudioRecordingApi
import com.zomato.crystal.viewmodel.AudioPlayerViewModel
import com.zomato.crystal.viewmodel.AudioRecordingViewModel
import com.zomato.crystal.viewmodel.CrystalSeekBarListener
import com.zomato.crystal.viewmodel.CrystalStatusListener
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ConfettiAnimationHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7
import com.zomato.zdatakit.utils.ActivityRouter
import java.lang.ref.WeakReference

/**
 * A bottom sheet that acts as the BaseCartFragment implementation, and also takes the callbacks of
 * the generic snippet dialog and the generic bottom sheet it opens. The lateinit views below must
 * be set before anything reads them. Reading one earlier throws, which is why some getters check
 * isInitialized.
 */
class CartFragment : BaseBottomSheetProviderFragment(), BaseCartFragment, GenericSnippetListener,
    GenericBottomSheetCallback {

    companion object {}

    override lateinit var recyclerView: RecyclerView
    override lateinit var adapter: UniversalAdapter
    override lateinit var locationHeaderView: View
    override lateinit var locationView: View
    override lateinit var schedulingHeader: View
    override lateinit var cartButton: NewCartButton
    override lateinit var bottomStickySnippetView: View
    override lateinit var stickyHeaderView1: View
    override lateinit var stickyHeaderView2: View
    override lateinit var stickyCartBillItemView: View
    override lateinit var cartResHeaderTitle: ZTextView
    override lateinit var cartResHeaderLeftButton: ZIconFontTextView
    override lateinit var stickyHeaderSnippetType7: ZHeaderSnippetType7
    override lateinit var cartResHeaderRightButtonContainer: LinearLayout
    override lateinit var cartResHeaderLayout: LinearLayout
    override lateinit var cartResHeaderSeparator: ZSeparator
    override lateinit var stickyHeadContainer: StickyHeadContainer
    override lateinit var cartConstraintLayout: ConstraintLayout
    override lateinit var closeButtonContainer: FrameLayout
    override lateinit var bottomStickySnippetContainer: View
    lateinit var cartFloatingViewContainer: FrameLayout
    override lateinit var stickyCartBillItemSeparator: View
    override lateinit var closeZButton: ZIconFontTextView
    override lateinit var communicator: MenuCustomizationViewEvents
    override lateinit var cartLocation: CartItemViewHolder
    override lateinit var bottomStickySnippetVH: CartItemViewHolder
    override lateinit var stickyHeaderVH1: CartItemViewHolder
    override lateinit var stickyHeaderVH2: CartItemViewHolder
    override lateinit var stickyCartBillItemVH: CartBillItemViewHolder
    override lateinit var cartHeaderLocation: CartActionViewHolder
    override lateinit var cartScheduling: CartActionViewHolder
    val animationHelper = ConfettiAnimationHelper()
    override var topPadding: Int = 0
    override var bottomPadding: Int = 0
    override lateinit var lottieSuccessConfettiView: ZLottieAnimationView
    override lateinit var paymentFailureView: GatewayFailureViewHolder
    override lateinit var overlayView: NitroOverlay<NitroOverlayData>
    override lateinit var smoothScroller: LinearSmoothScroller
    /**
     * Owned by this fragment. onDestroy removes its pending callbacks and clears it, so nothing
     * posted here runs after the fragment is gone.
     */
    override var handler: Handler? = null
    /**
     * Replaced on every setHeaderSnippet call, and read back through headerSnippet.
     */
    override var pageHeader: ZHeaderSnippetType7? = null

    // Non-positive values fall back to the default of 150.
    override var defaultPeekHeight: Int = 150
        set(value) {
            // For example, 0 or -20 stores 150, while 320 is kept as 320.
            field = if (value <= 0) 150 else value
        }

    /**
     * Stays null when onAttach finds no CartSharedModel, so every use below goes through a safe
     * call and quietly does nothing in that case.
     */
    override var viewModel: CartFragmentViewModel? = null
    override var closeCartActions: CloseCartFragmentActions? = null
    override var goldSnackBar: GoldElementHandler? = null
    /**
     * Share of the screen height that itemCount returns. On a 2000 px screen that is 1800.
     */
    val heightRatio = 0.9

    /**
     * Observer built around this fragment. The second argument selects which of its handlers runs.
     */
    override val eventObserver: Observer<in CommonsEvent> = LiveDataObserver(this, 0)

    override var paymentKitHelper: PaymentKitHelper? = null

    override var stickyHeadCallbacks: StickyHeadContainer.StickyStateListener? = null
    override lateinit var audioPlayerViewModel: CrystalSeekBarListener
    override lateinit var audioRecordingViewModel: CrystalStatusListener

    /**
     * Remembers the last dialog opened by handleGoldAction, so that onGenericSnippetActionClicked
     * can dismiss it later.
     */
    private var genericSnippetDialog: GenericSnippetDialogFragment? = null

    /**
     * Every observer below is tied to viewLifecycleOwner, which only exists once onCreateView has
     * returned. That is why the wiring happens here and not in onAttach.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        setupGoldSnackBar(getView())
        setupObservers()
        setupHeaders()
        setupBottomSticky()
        setupRecyclerView()
        // Called last, so the gold handler, observers, headers and list are all in place when the
        // cart data starts to arrive.
        viewModel?.loadCart()
    }

    /** The cart's headers follow the view model: the restaurant header, the header data and the page header snippet. */
    private fun setupHeaders() {
        // A null restaurant header is skipped rather than bound, so the previous header stays on
        // screen.
        viewModel?.cartResHeaderLiveData?.observe(viewLifecycleOwner) { it?.let { header -> setCartHeader(header) } }
        viewModel?.cartHeaderLiveData?.observe(viewLifecycleOwner) { setHeaderData(it) }
        // Passes the header view stored now, and setHeaderSnippet stores it again before updating
        // the sticky header.
        viewModel?.headerSnippetLiveData?.observe(viewLifecycleOwner) { setHeaderSnippet(pageHeader, it) }
        // The overlay follows the cart's loading state: the shimmer while it loads, gone once it is in.
        viewModel?.integerLiveData?.observe(viewLifecycleOwner, BaseCartObserver2(this, 2))
        // The time slot picker the cart asks for (open_time_slot_selector).
        viewModel?.scheduleSelectorLiveData?.observe(viewLifecycleOwner, BaseCartObserver(this, 9))
        // The cart's next steps (the offer wall, login, ...) go to the host.
        viewModel?.nextActionLiveData?.observe(viewLifecycleOwner, BaseCartObserver3(this, 6))
        // The pages the cart opens for a result (the payment options, ...), started with their request code.
        viewModel?.intentLiveData?.observe(viewLifecycleOwner, BaseCartObserver3(this, 3))
        // Actions the cart does not run itself (an api call such as the picked time slot's) go to the app's resolver.
        viewModel?.actionItemLiveData2?.observe(viewLifecycleOwner) {
            // Uses the current activity, which may be null once the fragment is detached.
            com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent(it, activity)
        }
        // Results of the pages the cart started (the offer wall's promo, ...) come back through the host.
        (activity as? com.zomato.android.zcommons.baseClasses.ActivityResultLiveDataProvider)?.getResultLiveData()
            ?.observe(viewLifecycleOwner, ObserverWrapper(CartActivityResultAction(this)))
    }

    /** The location strip stuck to the cart's bottom shows the view model's sticky snippet. */
    private fun setupBottomSticky() {
        // Rebinds the strip's holder each time the view model emits.
        viewModel?.bottomStickyData?.observe(viewLifecycleOwner) { bottomStickySnippetVH.bindData(it) }
    }

    /**
     * Without a root view, or without the container in the layout, goldSnackBar stays null. The
     * handler also receives viewModel, which is still null if onAttach found no shared model.
     */
    private fun setupGoldSnackBar(view: View?) {
        if (view == null) return
        view.findViewById<View>(R.id.goldSnackBarContainer)?.let {
            goldSnackBar = GoldElementHandler(it, viewModel, 9)
        }
    }

    /**
     * Attaching fails with an exception unless the host implements MenuCustomizationViewEvents,
     * because communicator is used without checks later on. Close actions are optional and stay
     * null for other hosts.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MenuCustomizationViewEvents) {
            communicator = context
        } else {
            throw Exception("CoreFeaturesInteractionListener not attached")
        }

        if (activity is CloseCartFragmentActions) {
            closeCartActions = activity as CloseCartFragmentActions
        }

        get(CartSharedModel::class.java)?.apply {
            // A missing "cart_mode" argument, or one of another type, falls back to
            // CartMode.FOREGROUND.
            val cartMode =
                arguments?.getSerializable("cart_mode") as? CartMode
                ?: CartMode.FOREGROUND
            // The helper is looked up by the shared model's country id, as a string, and its
            // service type. The same helper is passed to the view model factory and to the promos
            // repo below.
            paymentKitHelper = context.getPaymentKitHelper(
                this.countryId.toString(),
                this.serviceType
            )
            // Scoped to this fragment, so the same view model comes back for as long as the
            // fragment's store lives. The factory gets the cart mode, the helper and the shared
            // model.
            viewModel = ViewModelProvider(
                this@CartFragment,
                CartFragmentViewModel.CartViewModelFactory(
                    cartMode,
                    paymentKitHelper!!,
                    this
                )
            ).get(CartFragmentViewModel::class.java)

            // Both audio view models are scoped to this fragment, but are stored only through
            // their listener interfaces.
            audioPlayerViewModel =
                ViewModelProvider(this@CartFragment).get(AudioPlayerViewModel::class.java)
            // The recording factory gets the external cache directory path, which is null when
            // that storage is unavailable, plus a Retrofit service for AudioRecordingApi.
            audioRecordingViewModel = ViewModelProvider(
                this@CartFragment,
                AudioRecordingViewModel.Factory(
                    context.externalCacheDir?.absolutePath,
                    RetrofitHelper.createService(
                        AudioRecordingApi::class.java,
                        "Zomato"
                    )
                )
            ).get(AudioRecordingViewModel::class.java)
            if (viewModel != null) {
                arguments?.getBoolean("expanded", true)
            }
            // If the promos repo singleton exists, it gets the same helper and the shared model's
            // current payment instrument, and its extra payment data is reset. resetScroll repeats
            // these steps when the kit is refreshed.
            NewPromosRepoManager.instanceHolder.getInstance()?.let { promosRepo ->
                val helper = paymentKitHelper
                val instrument = this.paymentDataProvider.paymentInstrument
                promosRepo.paymentKitHelper = helper
                promosRepo.paymentInstrument = instrument
                promosRepo.extraPaymentData = null
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // DialogFragment style 0 is STYLE_NORMAL. The theme gives the sheet a transparent
        // background, so the rounded corners and the window colour set in onCreateView show
        // through.
        setStyle(0, R.style.TransparentBackgroundBottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // After this call the code reads closeButtonContainer, closeZButton and
        // cartConstraintLayout directly, so createView must have set them.
        val mView = BaseCartFragment.DefaultImpls.createView(this, group)
        closeButtonContainer.visibility = View.VISIBLE
        // Clicks are routed through a dispatcher bound to this fragment, not through a lambda. The
        // number selects the handler.
        closeButtonContainer.setOnClickListener(
            CartViewClickDispatcher(
                this,
                27
            )
        )
        closeZButton.let {
            ViewUtils2.setBackgroundWithColor(
                it,
                ResourceHelper.getColor(R.color.sushi_black),
                null,
                null
            )
        }
        closeZButton.setOnClickListener(ClickDispatcher(this, 7))
        OrderingMiscUtils.setupCloseIconAccessibility(closeZButton)
        // Clipping to CartOutlineProvider's outline rounds only the top corners of the content.
        cartConstraintLayout.outlineProvider = CartOutlineProvider()
        cartConstraintLayout.clipToOutline = true
        cartFloatingViewContainer =
            mView.findViewById(R.id.cart_floating_view_container) as FrameLayout
        // Only has an effect when the fragment is shown as a dialog and its window exists.
        dialog?.window?.run {
            setBackgroundDrawable(
                ColorDrawable(
                    ResourceHelper.getColor(
                        R.color.cart_bottom_sheet_background
                    )
                )
            )
        }
        // Uses the same radius as CartOutlineProvider, so the background and the clipped content
        // round together.
        ViewUtils2.setRoundedTopCorners(
            mView,
            ResourceHelper.getDimension(R.dimen.sushi_spacing_base)
        )
        return mView
    }

    // Extends the outline below the view so only the top corners are rounded.
    class CartOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val cornerRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_base)
            // With a 16 px radius on a 400 by 800 view, the outline is 0, 0, 400, 816. The bottom
            // corners fall outside the view, so only the top ones look round.
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height + cornerRadius.toInt(),
                cornerRadius
            )
        }
    }

    /**
     * Tells the host first, then drops the shared PeriodicTaskRunner completely. Its queue is
     * cleared, its handler messages are removed and the instance is set to null, so a later cart
     * gets a fresh runner.
     */
    override fun onDestroy() {
        communicator.onCartDestroyed()
        PeriodicTaskRunner.instance?.let {
            it.taskQueue?.clear()
            PeriodicTaskRunner.instance?.handler?.removeCallbacksAndMessages(null)
            PeriodicTaskRunner.instance = null
        }
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the view's own teardown is done before the cart cleanup.
        onDestroyCleanup()
    }

    // The header's right buttons (the offers button among them) run their click action in the cart.
    override fun setResHeader(data: CartResHeader) {
        // Old buttons are removed first, so repeated calls replace the buttons instead of stacking
        // them. A null button list leaves the row empty.
        cartResHeaderRightButtonContainer.removeAllViews()
        data.rightButtons?.forEach { button ->
            cartResHeaderRightButtonContainer.addView(com.zomato.ui.lib.snippets.ZIconWithTextView(cartResHeaderRightButtonContainer.context).apply {
                setTextData(com.zomato.ui.atomiclib.data.text.ZTextData.create(34, com.zomato.ui.atomiclib.data.text.TextData(button.text, button.color), textColorId = R.color.sushi_blue_500))
                setOnClickListener { handleCartAction(button.clickAction) }
            })
        }
    }

    /**
     * A "place_order" action does not go through processActionData. It replays the cart button's
     * own nextActionType with the current button data, and does nothing when either is missing. A
     * null action does nothing at all.
     */
    override fun handleCartAction(data: ActionItemData?) {
        if (data?.actionType == "place_order") {
            viewModel?.cartButtonData?.value?.let {
                it.nextActionType?.let { type -> viewModel?.handleNextAction(type, it) }
            }
        } else data?.let { viewModel?.processActionData(it, null) }
    }

    /**
     * For "dismiss_page", the nested actionData is handled by calling this method again after the
     * dismiss. If that nested value is not an ActionItemData, the call receives null, reaches the
     * else branch and does nothing.
     */
    override fun onGenericSnippetActionClicked(data: ActionItemData?) {
        when (data?.actionType) {
            "dismiss" -> genericSnippetDialog?.dismiss()
            "remove_pro" -> {
                genericSnippetDialog?.dismiss()
                viewModel?.updateGoldPlan(null)
            }
            "dismiss_page" -> {
                genericSnippetDialog?.dismiss()
                onGenericSnippetActionClicked(data?.actionData as? ActionItemData)
            }
            // Fall through to default otherwise.
            else -> data?.let { viewModel?.processActionData(it, null) }
        }
    }

    /**
     * requireContext throws once the fragment is detached, so every path through context2 assumes
     * it is attached.
     */
    override val context2: Context get() {
        return requireContext()
    }

    override fun handleDeeplinkAction(actionData: DeeplinkActionData) {
        ActivityRouter.openDeeplink(context2, actionData.url, null)
    }

    private fun setupObserversBody() = Unit

    /**
     * Registers the interface's default observers first, then the ones this page adds.
     */
    override fun setupObservers() {
        super.setupObservers()
        communicator.getCartEventsLiveData()?.observe(viewLifecycleOwner, DispatchingObserver(this, 23))
        // On an order response, the flag is saved and the response is handled with the
        // "source_tracking" argument. The saved cart is then cleared and the activity finished.
        // The last two steps run even when the context is already gone.
        viewModel?.onlineOrderLiveData?.observe(viewLifecycleOwner, ObserverWrapper { response: MakeOnlineOrderResponse? ->
            context?.let { ctx ->
                SharedPrefsHelper.putBoolean("is_from_cart_make_order", true)
                CartUtils.handleMakeOrderResponse(
                    ctx,
                    response,
                    arguments
                        ?.getString("source_tracking")
                )
            }
            ZUtilKT.clearSavedCart(
                viewModel?.sharedModel?.cartIdentifier
            )
            activity?.finish()
        })
        viewModel?.updateCartCallBack?.observe(
            viewLifecycleOwner,
            ScreenEventObserver(this, 25)
        )

        viewModel?.cartRefresh?.observe(
            viewLifecycleOwner,
            RefreshObserver(this, 26)
        )
        viewModel?.duplicateAnimatorLiveData?.observe(
            viewLifecycleOwner,
            CallbackDispatcher(this, 3)
        )
    }

    override fun attachHeaderView(view: View) {
        // Posting the runnable delays the work until the view has been laid out, so sizes read by
        // it are real.
        view.post(HeaderMeasureRunnable(this, 0, view))
    }

    /**
     * A GenericDialogData action opens a snippet dialog, but only while the fragment is added, its
     * activity is neither finishing nor destroyed, and no fragment tagged "CartFragment" is
     * already shown. That check stops double taps from opening two dialogs. Every other action
     * goes to MenuCartGoldActionHelper.
     */
    override fun handleGoldAction(action: GoldActionWithTrackingData) {
        val data = action.data?.actionItemData?.actionData
        if (data is GenericDialogData) {
            if (isAdded) {
                activity?.apply {
                    if (!isFinishing && !isDestroyed && childFragmentManager.findFragmentByTag(
                            "CartFragment"
                        ) == null
                    ) {
                        val dialogFragment = GenericSnippetDialogFragment.newInstance(data)
                        genericSnippetDialog = dialogFragment
                        dialogFragment.show(childFragmentManager, "CartFragment")
                    }
                }
            }
        } else {
            MenuCartGoldActionHelper.handleGoldAction(context, viewModel, action)
        }
    }

    override fun setFooterContainer(layout: LinearLayout) {

    }

    override fun onItemStateChanged(i: Int, z1: Boolean) { }

    /**
     * Null, empty or blank text shows no toast.
     */
    override fun showToast(s: String?) {
        if (!s.isNullOrBlank()) {
            Toast.makeText(context2, s, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getStickyHeaderListenerTwo(): StickyHeadContainer.StickyStateListener? {
        return stickyHeadCallbacks
    }

    /**
     * Matches "cart_checkout_button_payment_view" case-insensitively and returns the cart button's
     * data container. Any other tag, or null, returns null.
     */
    override fun findViewByTag(tag: String?): View? {

        return if (tag.equals(
                "cart_checkout_button_payment_view",
                true
            )
        ) cartButton.findViewById(
            R.id.container_data
        ) else null

    }

    override val fragmentActivity: FragmentActivity get() {
        return requireActivity()
    }

    /**
     * Builds a fresh payment kit helper from the shared model and sets it on the fragment, the
     * view model, its cart repo and the promos repo. The promos repo also gets the current
     * instrument. Nothing changes when no CartSharedModel is found.
     */
    override fun resetScroll() {
        get(CartSharedModel::class.java)?.let { it ->
            val helper = requireContext().getPaymentKitHelper(
                it.countryId.toString(),
                it.serviceType
            )
            paymentKitHelper = helper
            viewModel?.let { vm ->
                vm.paymentKitHelper = helper
                vm.cartRepo.paymentKitHelper = helper
            }
            NewPromosRepoManager.instanceHolder.getInstance()?.let { promosRepo ->
                val currentHelper = paymentKitHelper
                val instrument = it.paymentDataProvider.paymentInstrument
                promosRepo.paymentKitHelper = currentHelper
                promosRepo.paymentInstrument = instrument
                promosRepo.extraPaymentData = null
            }
        }
    }

    override val itemCount: Int get() {
        // The result is truncated toward zero, so a 1999 px screen gives 1799, not 1799.1.
        return (ViewUtils.getScreenHeight() * heightRatio).toInt()
    }

    override val lifecycleOwner: LifecycleOwner get() {
        return viewLifecycleOwner
    }

    override fun onBottomSheetAction(z1: Boolean, data: GenericBottomSheetData) { }

    override fun getCartMode(): CartMode? {
        return viewModel?.cartRepo?.cartMode
    }

    override fun clearOverlay() {
        // Lifts the overlay above sibling views by the loose spacing dimension.
        // resetOverlayTranslation puts it back to 0.
        overlayView.translationZ = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose).toFloat()
    }

    override fun showBottomSheet(data: GenericBottomSheetData) {

        // Uses the same guard as handleGoldAction, with the "GenericBottomSheet" tag, so a second
        // request made while a sheet is open is dropped.
        if(isAdded) {
            activity?.apply {
                if (!isFinishing && !isDestroyed && childFragmentManager.findFragmentByTag(
                        "GenericBottomSheet"
                    ) == null
                ) {
                    GenericBottomSheet.newInstance(data).show(childFragmentManager, "GenericBottomSheet")
                }
            }
        }
    }

    override fun updateExtraParams(map: LinkedHashMap<String, String>?) { }

    /**
     * Shows the popup only with a context, an activity that is not finishing and a visible
     * fragment. Null data leaves the let block early, so nothing is shown and nothing is recorded.
     * The confetti view is passed only in foreground mode. The repo is told the popup was shown
     * only after it has been shown.
     */
    override fun showCustomCartPopup(data: CustomAlertPopupData?) {
        context?.let { ctx ->
            activity?.let { act ->
                if (!act.isFinishing && isVisible) {
                    PopupSnackbarHelper.showCustomAlertPopup(
                        WeakReference(activity), data ?: return@let, viewModel?.let { vmData ->
                            if (vmData.isForegroundMode()) lottieSuccessConfettiView else null
                        },
                        null
                    )
                    viewModel?.cartRepo?.onOfferUnlockPopupShown(data)
                }
            }
        }
    }

    override val adapterTwo: UniversalAdapter get() {
        return adapter
    }

    /* BaseCartFragment members this page keeps: views and holders point at the fields set up above. */
    private var overlayPositionValue: Int = 0
    private var scrollPositionValue: Int = 0
    private var selectedPositionValue: Int = 0
    private var secondaryIconViewValue: ZIconFontTextView? = null
    private var tourCallbackValue: CartTourCallback? = null
    private var loaderViewValue: View? = null
    override val paymentLayout: LinearLayout? = null
    override val overlay: NitroOverlay<NitroOverlayData>? get() = overlayView
    override val cartCallback: MenuCustomizationViewEvents? get() = communicator
    override val cartViewHolderOne: CartItemViewHolder? get() = cartLocation
    override val cartViewModelTwo: CrystalSeekBarListener? get() = audioPlayerViewModel
    override val cartByUserSelector: CartMode? get() = getCartMode()
    override val overlayPosition: Int get() = overlayPositionValue
    override val lottieView: ZLottieAnimationView? get() = lottieSuccessConfettiView
    /**
     * Returns null until closeZButton is set, instead of throwing on an uninitialised lateinit.
     */
    override val iconView: ZIconFontTextView? get() = if (this::closeZButton.isInitialized) closeZButton else null
    override val selectedPosition: Int get() = selectedPositionValue
    override val tourListener: MenuCustomisationCallback? = null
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
     * Reads as null until setHeaderLayout has stored a layout in cartRoot.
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
     * Calls buildRenderers on every read, so callers should read it once and keep the result.
     */
    override val viewRenderers: ArrayList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>? get() = buildRenderers()
    override val secondaryView: View? get() = schedulingHeader
    override val rootView: View? get() = locationView
    override val cartEvents: LiveData<CommonsEvent>? = null

    /**
     * Swaps in an empty list rather than replacing the adapter, so the recycler keeps the same
     * adapter instance.
     */
    override fun clearAdapter() = adapter.setData(emptyList<UniversalRvData>(), false)
    override fun updateAdapterList(adapter: UniversalAdapter?, items: List<Any?>?) {
        // A null list becomes empty and null entries are dropped. For example, [a, null, b] is set
        // as [a, b].
        adapter?.setData(items.orEmpty().filterNotNull(), false)
    }
    /**
     * Like the other setters here, a null argument leaves the current value untouched instead of
     * clearing it.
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
        if (cartMode != null) viewModel?.cartRepo?.cartMode = cartMode
    }
    override fun setIconView(icon: ZIconFontTextView?) {
        if (icon != null) closeZButton = icon
    }
    override fun setSecondaryIconView(icon: ZIconFontTextView?) {
        secondaryIconViewValue = icon
    }
    /**
     * The message is shown only when the flag is true, and then only if it is not blank.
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
    /**
     * A null update is ignored.
     */
    override fun updateCart(data: UpdateCartData?, window: Window?) {
        if (data != null) onCartUpdated(data, window)
    }
    override fun setRvDataList(rvDataList: List<UniversalRvData?>?) = updateAdapterList(adapter, rvDataList)
    override fun showCartDialog(dialogData: CartDialogData?) {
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
    /**
     * Only invalidates the decorations. The rows themselves are not rebound here.
     */
    override fun refreshCart() {
        // Runs on every cart render: the decorations (backgrounds, dividers, spacing) follow the rows.
        recyclerView.invalidateItemDecorations()
    }
    override fun showPaymentNotApplicableDialog(paymentMethodNotApplicable: CartPaymentMethodNotApplicableDialogData?) {
        // Null dialog data shows nothing.
        if (paymentMethodNotApplicable != null) BaseCartFragment.DefaultImpls.showPaymentNotApplicableDialog(paymentMethodNotApplicable, this)
    }
    override fun showErrorMessage(message: String?) = showToast(message)
    override fun showNonAvailableDialog(nonAvailableItemsData: CartNonAvailableDialogData?) {
        // Only the dialog's title is shown, as a toast.
        showToast(nonAvailableItemsData?.title)
    }
    override fun updateCartItem(adapter: UniversalAdapter?, orderItemData: CartOrderItemData?) {
        // Matches by identity (===), so only the exact object held by the adapter is refreshed,
        // not an equal copy. A missing item or a null adapter gives -1, and then nothing is
        // notified.
        val index = adapter?.items?.indexOfFirst { it === orderItemData } ?: -1
        if (index >= 0) adapter?.notifyItemChanged(index)
    }
    override fun showMessage(status: Int, message: String?) = showToast(message)
    override fun updateOrderItem(adapter: UniversalAdapter?, orderItemData: CartOrderUpdateItemData?) {
        if (adapter != null && orderItemData != null) updateCartOrderItem(adapter, orderItemData)
    }
    override fun showCancelDialog(cancelDialogData: CancelDialogData?, tapCancelText: String?, trackHelper: CancelTapTrackHelper?) {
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
        // Wrapping the data in a ConsumableEvent lets observers act on it once. postValue also
        // makes the call valid from a background thread.
        if (billPopupData != null) viewModel?.billItemPopupEvent?.postValue(ConsumableEvent(billPopupData))
    }
    override fun updateAdapterItems(adapter: UniversalAdapter?, checkoutItems: ArrayList<CartOrderItemData>?, specialInstructionsData: CartSpecialInstructionsData?, cartBillData: CartBillItemData?) {
        // Only the checkout items are refreshed, one by one through updateCartItem's identity
        // match.
        checkoutItems?.forEach { updateCartItem(adapter, it) }
    }
    override fun setColor(colorData: ColorData?) = applyBackgroundColor(colorData)
    override fun setScrollPosition(position: Int) {
        // The position is recorded for scrollPosition and the list jumps to it immediately,
        // without a smooth scroll.
        scrollPositionValue = position
        recyclerView.scrollToPosition(position)
    }
    override fun setHeaderSnippet(pageHeader: ZHeaderSnippetType7?, headerSnippetDataType7: HeaderSnippetDataType7?) {
        // The header view is stored before the sticky header is updated, so headerSnippet already
        // returns the new view during that update.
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
    override fun findItemPosition(mAdapterReference: UniversalAdapter?): Int =
        mAdapterReference?.let { findOrderItemsIndex(it) } ?: -1
    override fun findPositionWithFlag(mAdapterReference: UniversalAdapter?, position: Boolean): Int = findItemPosition(mAdapterReference)
    /**
     * The body is preferred, and the title is used only when the body is null.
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
        // Indexes outside 0 until itemCount are ignored. With 5 items, index 5 or -1 removes
        // nothing.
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
    override val goldView: GoldElementHandler? get() = goldSnackBar
    override val cartViewModel: CartFragmentViewModel? get() = viewModel
    /**
     * Default scroll duration, used as is because there is no setter guard here, unlike
     * defaultPeekHeight.
     */
    override var scrollDuration: Int = 150
    override var scrollYOffset: Int = 0
    override lateinit var cartRoot: LinearLayout
    override var closeCartFragmentActions: CloseCartFragmentActions?
        get() = closeCartActions
        set(value) {
            closeCartActions = value
        }
    override var stickyHeadListener: StickyHeadContainer.DataCallback? = null
    override fun showCustomAlertPopup(orderPlacePopupData: CustomAlertPopupData) = showCustomCartPopup(orderPlacePopupData)
    override fun onGenericSnippetAction(actionItemData: ActionItemData?) = onGenericSnippetActionClicked(actionItemData)
    override fun openDeeplink(actionData: DeeplinkActionData) = handleDeeplinkAction(actionData)
    override fun getViewForIdentifier(identifier: String?): View? = findViewByTag(identifier)
    override fun showGenericBottomSheet(data: GenericBottomSheetData) = showBottomSheet(data)
    override fun provideStickyHeadListener(): StickyHeadContainer.DataCallback? = stickyHeadListener
    override fun postOnView(view: View) = attachHeaderView(view)
    override fun setResHeaderRightButtons(data: CartResHeader) = setResHeader(data)
    override fun resetOverlayTranslation() {
        overlayView.translationZ = 0f
    }
    override fun updateHeaderElevation(state: Int, isHeaderVisible: Boolean) {
        // The layout is flat (0) while the header is visible and raised to 6 otherwise, so a
        // shadow separates it from the scrolled content.
        cartResHeaderLayout.elevation = if (isHeaderVisible) 0f else 6f
    }
    override fun setCartRootTopMargin(margin: Int) {
        // Skipped until cartRoot is set, which avoids reading an uninitialised lateinit.
        if (this::cartRoot.isInitialized) ViewUtils2.setMargins(cartRoot, top = margin)
    }
    /**
     * Rebuilds and redistributes the payment kit helper exactly as resetScroll does.
     */
    override fun refreshPaymentsKit() = resetScroll()
    override fun onGoldAction(action: GoldActionWithTrackingData) = handleGoldAction(action)
    override fun setCloseButtonView(view: ZIconFontTextView) {
        // Replaces the close icon, but the click listener and accessibility set in onCreateView
        // stay on the old view.
        closeZButton = view
    }
}
