/*
 * Declares what a cart page must expose (its views, view holders, view models and callbacks) and
 * supplies default methods that wire LiveData and event-bus observers, build the RecyclerView and
 * edit the adapter's row list in place. DefaultImpls holds helpers that take the page as an
 * argument. Its createView inflates the layout and assigns the view fields that setupRecyclerView
 * later reads. Row edits change adapter.items or recyclerViewData directly and then send the
 * matching notify call, which keeps the list and the adapter in step. observeCartViewModel
 * subscribes eventObserver to the event bus and onDestroyCleanup removes it.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.views.GoldElementHandler
import com.library.zomato.ordering.menucart.repo.CartMode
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
import com.library.zomato.ordering.menucart.rv.viewholders.GatewayFailureViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.library.zomato.ordering.menucart.tracking.CancelTapTrackHelper
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.CommonsEvent
import com.zomato.crystal.viewmodel.CrystalSeekBarListener
import com.zomato.crystal.viewmodel.CrystalStatusListener
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.commons.common.ObserverWrapper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7
import java.util.ArrayList
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.utils.CanonicalNameKey
import com.zomato.commons.events.EventBus
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.DialogWindowUtils
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.ordering.menucart.rv.data.CartSpacingConfigurationProvider
import com.library.zomato.ordering.menucart.rv.data.cart.MakeOrderCancelDialogV2
import com.library.zomato.ordering.menucart.tracking.CartTracker
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalDataUtils
import com.zomato.ui.android.sticky.StickyHeaderItemDecoration
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.snippets.dialog.SnippetDialog
import com.zomato.ui.atomiclib.utils.getAccentColor
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfigItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetBackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SnippetDividerDecoration
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.ViewGroup
import com.library.zomato.ordering.data.FreebieOffer
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.dialog.CustomAlertDialog
import com.zomato.ui.atomiclib.utils.load
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.toZButtonType
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedRailOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateState
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalRvPayload
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetDataType2
import android.graphics.Rect
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillProgressData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSeparatorSidePaddingData
import com.library.zomato.ordering.menucart.rv.data.cart.DELIVERY_FEATURE_SNIPPET_TYPE
import com.library.zomato.ordering.newpromos.repo.NewPromosRepoManager
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.StringHelper
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddInstructionData
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetType4VR
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.GenericPopupItem
import com.library.zomato.ordering.menucart.gold.views.GoldPurchaseRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CartBillItemHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CartCouponsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CartFloatingRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CartHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.CartResHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.CartTipOptionsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.CartTipSpaceRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.ButtonItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartAddressRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartBillItemVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartBillTextItemVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartBulkIncDecRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartCommentsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartCrossSellRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartDeliveryInstructionRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartDeliveryTipsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartDiscountsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartFooterViewRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartFooterWidgetRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartGoldRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartMembershipFragmentRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOfferToggleRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOffersRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPerOrderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPlanWidgetRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPromptDialogVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartShowMoreItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartSpecialInstructionRemovableVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartStickyButtonRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartSupportRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartTaxesOnlyRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartZomatoCreditsRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.PaymentsMethodFragmentRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.PaymentsMethodHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.RemovableBillTextItemVR
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillChargesViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemListeners
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillTextItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.RemovableBillTextItemViewHolder
import com.library.zomato.ordering.utils.StringUtils
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.paymentskit.models.PaymentKitParams
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.CartSingleRadioTagsRenderer
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.LoaderData
import com.zomato.ui.atomiclib.utils.rv.data.LoaderStateData
import com.zomato.ui.lib.organisms.snippets.crystal.generic.CrystalGenericRenderer
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.CartSnackbarRenderer
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarPageSource
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetType2VR
import com.zomato.ui.lib.utils.rv.viewrenderer.CartTabularInfoRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.CrystalSnippetsViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RecommendedItemVR
import com.zomato.zdatakit.restaurantModals.TextAndColorObject
import com.application.zomato.newRestaurant.widgets.floating.FloatingBarRunnable
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.utils.ZUtilKT
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartLocationItem
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.uikit.UiKitTracker as TrackerHelper
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.applyAtomData
import com.zomato.ui.atomiclib.utils.getColorFromColorRes
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.runOnLayout
import com.zomato.ui.atomiclib.utils.setAtomData
import com.zomato.ui.atomiclib.utils.setMarginsDimen
import com.zomato.ui.atomiclib.utils.setRoundedBackground

/**
 * Methods with bodies in this interface are shared behaviour for every implementing cart page.
 * They read the page's own properties, so an implementation must have those assigned (most of them
 * by DefaultImpls.createView) before it calls them.
 */
@JvmDefaultWithoutCompatibility
interface BaseCartFragment {

    /**
     * Assigned by createView from the inflated layout. setupRecyclerView then gives it the
     * adapter, the item decorations and the layout manager. Several defaults below look up view
     * holders and on-screen positions through it.
     */
    var recyclerView: RecyclerView

    /**
     * Emptied by bindResHeader each time a visible restaurant header is bound, just before
     * setResHeader runs.
     */
    val paymentLayout: LinearLayout?

    val context2: Context?

    val overlay: NitroOverlay<NitroOverlayData>?

    val goldView: GoldElementHandler?
    var handler: Handler?
    var adapter: UniversalAdapter

    /** The cart's rows as the list shows them. */
    fun getRvData(): List<UniversalRvData> = adapter.items
    /**
     * applyBackgroundColor reports the resolved background colour to this callback, but only while
     * the cart repo is in foreground mode.
     */
    val cartCallback: MenuCustomizationViewEvents?

    val cartViewModel: CartFragmentViewModel?
    val cartViewHolderOne: CartItemViewHolder?
    var cartButton: NewCartButton
    /* The page's views and view holders, as both cart pages keep them. */
    var locationHeaderView: View
    var locationView: View
    var schedulingHeader: View
    /**
     * Found inside cartButton, not in the root layout. Each read of cartLocationItem wraps this
     * view in a new CartLocationItem, so bindCartLocation binds its data into this view.
     */
    var bottomStickySnippetView: View
    var bottomStickySnippetContainer: View
    var stickyHeaderView1: View
    var stickyHeaderView2: View
    var stickyCartBillItemView: View
    var stickyCartBillItemSeparator: View
    var cartResHeaderTitle: ZTextView
    var cartResHeaderLeftButton: ZIconFontTextView
    var cartResHeaderRightButtonContainer: LinearLayout
    var cartResHeaderLayout: LinearLayout
    var cartResHeaderSeparator: ZSeparator
    var stickyHeaderSnippetType7: ZHeaderSnippetType7
    var stickyHeadContainer: StickyHeadContainer
    var cartConstraintLayout: ConstraintLayout
    var closeButtonContainer: FrameLayout
    var communicator: MenuCustomizationViewEvents
    var cartLocation: CartItemViewHolder
    var bottomStickySnippetVH: CartItemViewHolder
    var stickyHeaderVH1: CartItemViewHolder
    var stickyHeaderVH2: CartItemViewHolder
    var stickyCartBillItemVH: CartBillItemViewHolder
    var cartHeaderLocation: CartActionViewHolder
    var cartScheduling: CartActionViewHolder
    var lottieSuccessConfettiView: ZLottieAnimationView
    /**
     * Built in createView over the gateway failure view, with a tap handler that asks the cart
     * page interaction listener to pay now. DefaultImpls.showPaymentFailure fills and shows it.
     */
    var paymentFailureView: GatewayFailureViewHolder
    /**
     * Set in createView with a shimmer overlay. Tapping it clears the overlay and asks the view
     * model to load the cart again.
     */
    var overlayView: NitroOverlay<NitroOverlayData>
    /**
     * Created by setupRecyclerView. It scrolls at a speed scaled by screen density and lines the
     * target row up with the top of the list.
     */
    var smoothScroller: LinearSmoothScroller

    /**
     * Handed to CrystalSnippetsViewRenderer, next to audioRecordingViewModel, when buildRenderers
     * creates the renderers.
     */
    val cartViewModelTwo: CrystalSeekBarListener?

    val lifecycleOwner: LifecycleOwner
    /**
     * Nearly every default method here reads this through a safe call. When it is null, their
     * view-model work becomes a no-op rather than a failure.
     */
    val viewModel: CartFragmentViewModel?
    val cartByUserSelector: CartMode?
    /** The mode (foreground or background) the cart repo loads in, or null without a view model. */
    fun getCartMode(): CartMode?
    fun clearAdapter()
    fun updateAdapterList(adapter: UniversalAdapter?, items: List<Any?>?)
    fun setAdapterTwo(adapter: UniversalAdapter?)
    /**
     * updateAddressHeaderCount resets this to 0, then raises it once for each header or location
     * row it finds.
     */
    fun setOverlayPosition(position: Int)
    val overlayPosition: Int
    /**
     * Passed to CartSpacingConfigurationProvider in setupRecyclerView, together with the page side
     * spacing, to build the spacing decoration.
     */
    val adapterTwo: UniversalAdapter?

    fun setCartItemViewHolder(cartViewHolder: CartItemViewHolder?)
    fun setCartMode(cartMode: CartMode?)
    fun setIconView(icon: ZIconFontTextView?)
    fun setSecondaryIconView(icon: ZIconFontTextView?)

    val lottieView: ZLottieAnimationView?
    val iconView: ZIconFontTextView?
    fun setMessageWithFlag(message: String?, flag: Boolean)
    /**
     * updateScrollOffset takes the smaller of this and topOffset when the list is scrolled away
     * from its first row.
     */
    val selectedPosition: Int
    fun setTourCallback(tourCallback: CartTourCallback?)
    val tourListener: MenuCustomisationCallback?

    fun setCartViewHolder(cartActionViewHolder: CartActionViewHolder?)

    fun updateCart(data: UpdateCartData?, window: Window?)
    val rvDataList: List<UniversalRvData?>?
    fun setRvDataList(rvDataList: List<UniversalRvData?>?)
    fun showCartDialog(dialogData: CartDialogData?)
    fun showToast(message: String?)
    fun findViewByTag(string: String?): View?
    fun resetScroll()
    fun resetCart()
    fun showPaymentNotApplicableDialog(paymentMethodNotApplicable: CartPaymentMethodNotApplicableDialogData?)
    fun showErrorMessage(message: String?)
    fun showNonAvailableDialog(nonAvailableItemsData: CartNonAvailableDialogData?)
    /**
     * Called with a single order row by the cart item stream in observeCartViewModel. It is also
     * called once per order row when the gold state list changes in setupObservers.
     */
    fun updateCartItem(
        adapter: UniversalAdapter?,
        orderItemData: CartOrderItemData?
    )

    fun showMessage(status: Int, message: String?)
    fun updateOrderItem(adapter: UniversalAdapter?, orderItemData: CartOrderUpdateItemData?)
    fun showCustomAlertPopup(orderPlacePopupData: CustomAlertPopupData)
    fun attachHeaderView(headerView: View)
    fun showCustomCartPopup(cartPopupTitle: CustomAlertPopupData?)
    fun showCancelDialog(
        cancelDialogData: CancelDialogData?,
        tapCancelText: String?,
        trackHelper: CancelTapTrackHelper?
    )

    fun showBillItemPopup(billPopupData: CartBillItemPopupData?)
    fun updateAdapterItems(
        adapter: UniversalAdapter?,
        checkoutItems: ArrayList<CartOrderItemData>?,
        specialInstructionsData: CartSpecialInstructionsData?,
        cartBillData: CartBillItemData?
    )

    /**
     * bindResHeader passes the restaurant header's background colour here.
     */
    fun setColor(colorData: ColorData?)
    val cartView: View?

    fun setScrollPosition(position: Int)
    val scrollPosition: Int
    /**
     * onCartUpdated calls onDataChange on it after every update. It passes the view model's
     * lastSelectedIndex, or -1 when there is no view model.
     */
    val stickyHeaderListener: StickyHeadContainer.StickyHeaderListener?
    val secondaryStickyHeaderListener: StickyHeadContainer.StickyHeaderListener?
    fun setHeaderSnippet(pageHeader: ZHeaderSnippetType7?, headerSnippetDataType7: HeaderSnippetDataType7?)
    val headerSnippet: ZHeaderSnippetType7?
    fun showBottomSheet(bottomSheetData: GenericBottomSheetData)
    fun refreshCart()
    fun setCartHeader(mData: CartResHeader)
    fun setSelectedTab(position: Int)
    fun addCartViewHolder(cartViewHolder: CartItemViewHolder?)
    fun showTooltip(data: TooltipActionData?)
    fun clearOverlay()
    fun handleDeeplinkAction(data: DeeplinkActionData)
    /**
     * createView sets this only when the page_header view is a ZHeaderSnippetType7, so it may be
     * null. The job callback shows it once the list reaches a stick-on-scroll header.
     * updateStickyHeader always gives it the latest header data.
     */
    var pageHeader: ZHeaderSnippetType7?

    fun setCartItemViewHolderTwo(cartViewHolder: CartItemViewHolder?)
    fun setCartItemViewHolderThree(cartViewHolder: CartItemViewHolder?)

    /**
     * The job callback binds a copy of the first sticky location row into this holder and the
     * second into cartItemViewHolder. This happens only when the reported position equals
     * lastSelectedIndex.
     */
    val cartItemViewHolderTwo: CartItemViewHolder?
    val cartItemViewHolder: CartItemViewHolder?

    val cartItemViewHolderFour: CartBillItemViewHolder?

    val cartItemViewHolderFive: CartActionViewHolder?

    fun setCartItemViewHolderSix(cartActionViewHolder: CartActionViewHolder?)

    val cartItemViewHolderSeven: CartActionViewHolder?

    val cartItemViewHolderEight: CartItemViewHolder?

    val titleView: ZTextView?


    fun updateHeaderView(cartViewHolder: CartActionViewHolder?, headerData: CartHeaderData?, iconView: View?)

    fun setHeaderLayout(headerLayout: LinearLayout?)

    /**
     * bindResHeader shows or hides this layout with the restaurant header, and
     * applyBackgroundColor paints it.
     */
    val bottomLayout: LinearLayout?
    var paymentKitHelper: PaymentKitHelper?
    val paymentsKit: PaymentKitHelper? get() = paymentKitHelper
    /** Offset kept above the selected row when scrolling to it; 0 unless the page sets one. */
    val topOffset: Int get() = 0
    /**
     * addOrderItems inserts its block right after the position returned here. A negative result
     * makes it insert nothing.
     */
    fun findItemPosition(mAdapterReference: UniversalAdapter?): Int
    /**
     * insertItems calls this with false and treats the result as the footer position. A result of
     * -1 sends the items to the top of the list.
     */
    fun findPositionWithFlag(mAdapterReference: UniversalAdapter?, position: Boolean): Int
    val constraintLayout: ConstraintLayout?
    fun showErrorDialog(type: Int, title: String?, body: String?)
    /**
     * Used for inflating, dialogs and messages. buildRenderers force-unwraps it, so renderers can
     * only be built while an activity is attached.
     */
    val fragmentActivity: androidx.fragment.app.FragmentActivity?

    fun attachLoaderView(errorView: View?)
    fun setCartBillViewHolder(cartBillViewHolder: CartBillItemViewHolder?)
    fun setPositionWithFlag(position: Int, isTabLayout: Boolean)
    /**
     * Shown together with bottomBar while the reported sticky position is at or past the sticky
     * bill title row, and hidden otherwise.
     */
    val containerView: View?
    val emptyView: View?
    val footerView: View?
    /** The delivery location strip in the cart's footer (the bottom sticky snippet). */
    val cartLocationItem: CartLocationItem
        get() = CartLocationItem(bottomStickySnippetView)
    /**
     * updateCartOrderItem calls this with its live iterator and the row's index when an order
     * row's quantity drops to zero and the item is not marked to always show on checkout.
     */
    fun removeItems(productsAdapter: Iterator<*>?, findItemPosition: Int)

    val itemCount: Int

    /**
     * Item view of the holder given to setCartItemViewHolder. The job callback posts runnables on
     * it for the current sticky location row.
     */
    val headerView: View?

    val bottomBar: View?

    val topView: View?

    val topSeparator: ZSeparator?

    fun showGoldCard(goldCardRVData: GoldCardRVData?)
    fun setHeaderData(headerData: CartHeaderData?)
    fun setLocationData(locationData: CartLocationData?)
    fun handleGoldAction(actionDataWithTrackingData: GoldActionWithTrackingData)
    fun showOrderPlacePopup(
        orderPlacePopupData: OrderPlacePopupData?,
        tapCancelText: String?,
        trackHelper: CancelTapTrackHelper?
    )

    /**
     * DefaultImpls.showPaymentFailure does the filling. The payment failure stream in
     * observeCartViewModel delivers the (show, data) pair.
     */
    fun showPaymentFailure(shouldShow: Boolean, failureData: CartPaymentFailureData?)

    val recyclerViewHelper: androidx.recyclerview.widget.LinearSmoothScroller?

    val viewRenderers: ArrayList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>?

    fun setItems(items: ArrayList<*>?)

    val secondaryView: View?
    val rootView: View?

    val cartEvents: androidx.lifecycle.LiveData<CommonsEvent>?
    /** Hears the app-wide events the cart subscribes to on the event bus while it is shown. */
    val eventObserver: androidx.lifecycle.Observer<in CommonsEvent>
    /* Members both cart pages keep (close button, paddings, peek height, scroll, gold snackbar, audio view models). */
    var closeZButton: ZIconFontTextView
    var topPadding: Int
    var bottomPadding: Int
    var defaultPeekHeight: Int
    var scrollDuration: Int
    var scrollYOffset: Int
    var cartRoot: LinearLayout
    var closeCartActions: CloseCartFragmentActions?
    var closeCartFragmentActions: CloseCartFragmentActions?
    var goldSnackBar: GoldElementHandler?
    var stickyHeadCallbacks: StickyHeadContainer.StickyStateListener?
    var stickyHeadListener: StickyHeadContainer.DataCallback?
    val audioPlayerViewModel: CrystalSeekBarListener
    val audioRecordingViewModel: CrystalStatusListener
    /**
     * observeCartViewModel routes the second action item stream here.
     */
    fun handleCartAction(data: ActionItemData?)
    fun onGenericSnippetActionClicked(data: ActionItemData?)
    fun onGenericSnippetAction(actionItemData: ActionItemData?)
    /** Registers the cart observers both pages share; pages add their own after calling this. */
    fun setupObservers() {
        // Registers the location observers first, then the address-change and checkout-button
        // wiring of observeCartData.
        observeCartLiveData()
        observeCartData()
        // The gold taps, the gold card and the gold state shared with the menu (observeCartViewModel is not run).
        viewModel?.goldActionEvent?.observe(lifecycleOwner, ObserverWrapper<GoldActionWithTrackingData> { handleGoldAction(it) })
        // Each gold plan bottom-sheet event goes to a GoldPlanPageHandler built around this page.
        viewModel?.goldPlanBottomSheetEvent?.observe(lifecycleOwner, ObserverWrapper(GoldPlanPageHandler(this)))
        // Each gold card value goes to showGoldCard. A null value is passed on too, because this
        // observer does not filter it.
        viewModel?.goldCardEvent?.observe(lifecycleOwner) { showGoldCard(it) }
        // A gold state change (shared with the menu) redraws the cart rows it lists; the gold card follows it above.
        viewModel?.goldStateLiveData?.observe(lifecycleOwner, ObserverWrapper<List<Any?>> { rows -> rows.filterIsInstance<CartOrderItemData>().forEach { updateCartItem(adapter, it) } })
        // The instruction saved in the host's special-instructions sheet goes to the cart, whose row then shows it.
        (fragmentActivity as? com.library.zomato.ordering.utils.MenuCartHost)?.getSpecialInstructionsLiveData()?.observe(lifecycleOwner, ObserverWrapper(CartSpecialInstructionsAction(this)))
        // Each text replaces the instruction in the first special-instructions row, through
        // updateSpecialInstructionText.
        viewModel?.specialInstructionsData?.observe(lifecycleOwner, ObserverWrapper { updateSpecialInstructionText(it) })
    }
    fun setFooterContainer(layout: LinearLayout)
    fun onItemStateChanged(i: Int, z1: Boolean)
    fun getStickyHeaderListenerTwo(): StickyHeadContainer.StickyStateListener?
    fun updateExtraParams(map: LinkedHashMap<String, String>?)
    fun openDeeplink(actionData: DeeplinkActionData)
    fun getViewForIdentifier(identifier: String?): View?
    fun showGenericBottomSheet(data: GenericBottomSheetData)
    fun provideStickyHeadListener(): StickyHeadContainer.DataCallback?
    fun postOnView(view: View)
    fun setResHeaderRightButtons(data: CartResHeader)
    fun resetOverlayTranslation()
    fun updateHeaderElevation(state: Int, isHeaderVisible: Boolean)
    fun setCartRootTopMargin(margin: Int)
    fun refreshPaymentsKit()
    fun onGoldAction(action: GoldActionWithTrackingData)
    fun setCloseButtonView(view: ZIconFontTextView)
    fun setJobCallback(callback: CartJobCallback?)

    fun setResHeader(mData: CartResHeader)


    /**
     * Both observers are bound to lifecycleOwner, so LiveData drops them when that owner is
     * destroyed. Without a view model, neither is registered.
     */
    fun observeCartLiveData() {
        viewModel?.locationSearchLiveData?.observe(lifecycleOwner, ObserverWrapper(LocationSearchObserver(this)))
        viewModel?.locationInitLiveData?.observe(lifecycleOwner, ObserverWrapper(LocationInitObserver(this)))
    }



    /**
     * Registers the page's dialog, header, row and popup streams. Each lambda calls the matching
     * page method with the streamed value. onDestroyCleanup removes the event-bus subscription
     * made at the end.
     */
    fun observeCartViewModel() {
        viewModel?.refreshEvent?.observe(lifecycleOwner) { refreshCart() }
        // The cart's curated rows come with each change of the cart data; see observeCartData.
        viewModel?.cartDialogLiveData?.observe(lifecycleOwner, ObserverWrapper<CartDialogData> { showCartDialog(it) })
        viewModel?.deeplinkEvent?.observe(lifecycleOwner, ObserverWrapper<DeeplinkActionData> { handleDeeplinkAction(it) })
        viewModel?.actionItemLiveData2?.observe(lifecycleOwner) { handleCartAction(it) }
        // When viewModel is null, every stream below is skipped without error. Only the EventBus
        // subscription is still registered.
        viewModel?.cartHeaderLiveData?.observe(lifecycleOwner) { setHeaderData(it) }
        viewModel?.cartLocationLiveData?.observe(lifecycleOwner) { setLocationData(it) }
        // A null restaurant header is dropped, so the previous header stays on screen.
        viewModel?.cartResHeaderLiveData?.observe(lifecycleOwner) { it?.let { header -> setCartHeader(header) } }
        // Reads pageHeader at each emission. That value is null when the layout has no matching
        // page header.
        viewModel?.headerSnippetLiveData?.observe(lifecycleOwner) { setHeaderSnippet(pageHeader, it) }
        viewModel?.cartItemLiveData?.observe(lifecycleOwner, ObserverWrapper<CartOrderItemData> { updateCartItem(adapter, it) })
        // The triple carries order rows, special-instructions data and bill data. A null list
        // stays null; a present one is copied into a new ArrayList before it reaches
        // updateAdapterItems.
        viewModel?.cartContentsEvent?.observe(lifecycleOwner, ObserverWrapper { contents ->
            updateAdapterItems(adapter, contents?.first?.let { ArrayList(it) }, contents?.second, contents?.third)
        })
        viewModel?.billItemPopupEvent?.observe(lifecycleOwner, ObserverWrapper<CartBillItemPopupData> { showBillItemPopup(it) })
        // The pair's first value says whether to show the failure view, and the second value fills
        // it.
        viewModel?.paymentFailureEvent?.observe(lifecycleOwner, ObserverWrapper { showPaymentFailure(it.first, it.second) })
        // A null error pair is dropped. Otherwise its status and message go to showMessage.
        viewModel?.errorEvent?.observe(lifecycleOwner, ObserverWrapper { it?.let { error -> showMessage(error.first, error.second) } })
        viewModel?.customPopupEvent?.observe(lifecycleOwner) { showCustomCartPopup(it) }
        viewModel?.paymentMethodNotApplicableEvent?.observe(lifecycleOwner) { showPaymentNotApplicableDialog(it) }
        viewModel?.genericBottomSheetEvent?.observe(lifecycleOwner) { showBottomSheet(it) }
        viewModel?.tooltipEvent?.observe(lifecycleOwner) { showTooltip(it) }
        // onDestroyCleanup unsubscribes this same key and observer pair.
        EventBus.subscribe(CanonicalNameKey, eventObserver)
    }


    /**
     * Reads recyclerView and stickyHeadContainer, which createView assigns, so it must run after
     * createView. It also calls buildRenderers, so it needs an attached activity.
     */
    fun setupRecyclerView() {
        // calculateSpeedPerPixel divides this value by the screen's densityDpi and returns
        // milliseconds per pixel. At 480 dpi that is 0.125 ms per pixel, so a 1,000-pixel scroll
        // takes about 125 ms.
        val scrollThresholdDp = 60f
        smoothScroller = object : LinearSmoothScroller(context2) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Takes the scroll direction from the list's layout manager, cast to
                // LinearLayoutManager at scroll time. The manager it reads is the one set later in
                // this method.
                return (recyclerView.layoutManager as LinearLayoutManager).computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // When display metrics are null the divisor is 1, which makes the scroll take 60
                // ms per pixel.
                return scrollThresholdDp / (displayMetrics?.densityDpi ?: 1)
            }

            override fun getVerticalSnapPreference(): Int {
                // Snaps the target row's top to the list's top edge, rather than to the nearest
                // visible edge.
                return LinearSmoothScroller.SNAP_TO_START
            }
        }

        // Assigned to adapter before the decorations are added, because their lambdas call
        // adapter.getItem each time they draw or measure a row.
        var adapterUnivsal = UniversalAdapter(buildRenderers())
        adapter = adapterUnivsal
        recyclerView.addItemDecoration(
            CartItemDecoration { position -> adapter.getItem(position) }
        )
        // The background decoration uses the extra spacing dimension and the same indigo 050
        // colour that the list background gets at the end of this method.
        val decoration = SnippetBackgroundDecoration(
            { position: Int -> adapter.getItem(position) },
            recyclerView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
            ContextCompat.getColor(recyclerView.context, R.color.sushi_indigo_050),
            recyclerView.context
        )
        recyclerView.addItemDecoration(decoration)

        val section = { position: Int -> adapter.getItem(position) }
        val headerDecoration = SnippetDividerDecoration(section)
        recyclerView.addItemDecoration(headerDecoration)

        // Row spacing is built from the page side spacing and adapterTwo.
        val sectionProvider = CartSpacingConfigurationProvider(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            adapterTwo
        )
        recyclerView.addItemDecoration(SpacingConfigItemDecoration(sectionProvider))

        // Only rows of these three classes can be pinned into stickyHeadContainer by the sticky
        // header decoration.
        val sectionDataProvider = StickyHeaderItemDecoration(
            stickyHeadContainer,
            listOf(
                TitleRvData::class.java,
                CartBillItemData::class.java,
                HeaderSnippetDataType7::class.java
            ),
            false
        )
        recyclerView.addItemDecoration(sectionDataProvider)
        // The container gets its data callback from provideStickyHeadListener, which each page
        // supplies.
        stickyHeadContainer.setDataCallback(provideStickyHeadListener())

        recyclerView.adapter = adapter

        // Span sizes come from the rows themselves: the span item source hands the layout manager
        // whatever the adapter holds at each position.
        val layoutManager =
            SpanLayoutConfigGridLayoutManager(context2, spanItemSource = object : SpanLayoutConfigGridLayoutManager.SpanItemSource { override fun getItemAtPosition(position: Int): Any? = adapter.getItem(position) })
        layoutManager.z = true
        recyclerView.layoutManager = layoutManager

        // Matches the background decoration's colour, so the gaps between rows show the same
        // shade.
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                recyclerView.context,
                R.color.sushi_indigo_050
            )
        )
    }

    /**
     * Shows the dialog that lets the user cancel the order being placed.
     *
     * @param singlePopupData Data for the popup to be displayed.
     * @param textType        Passed to the confirm callback.
     * @param tracker         The cart tracking model
     */
    fun showMakeOrderCancelDialog(
        singlePopupData: OrderPlacePopupData?,
        textType: String?,
        tracker: CartTracker?
    ) {
        // Shows nothing when the activity is missing, finishing or destroyed.
        val activity = fragmentActivity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val supportFragmentManager = fragmentActivity?.supportFragmentManager
            if (supportFragmentManager != null) {
                val dialog = MakeOrderCancelDialogV2()
                // Confirm calls onOrderPlacementConfirmed with textType, and cancel calls
                // onOrderPlacementCancelled. Both read viewModel at tap time, so the taps do
                // nothing when there is no view model.
                dialog.with(
                    singlePopupData,
                    { viewModel?.onOrderPlacementConfirmed(textType) },
                    { viewModel?.onOrderPlacementCancelled() },
                    tracker
                )
                // The dialog is added under this tag in the activity's fragment manager.
                dialog.show(supportFragmentManager, "MakeOrderCancelDialogV2")
            }
        }
    }

    fun showCartMessage(resID: Int, message: String) {
        // Both message helpers pass the client id from the cart repo's init model, which is null
        // when any link in that chain is missing. This one sends an empty delivery mode and true
        // as the last flag; showDeliveryModeMessage sends the given mode and false.
        val clientId = viewModel?.cartRepo?.initModel?.clientId
        CartMessageUtils.showMessage(fragmentActivity, resID, "", message, clientId, true)
    }

    fun showDeliveryModeMessage(resID: Int, msg: String, deliveryMode: String) {
        val clientId = viewModel?.cartRepo?.initModel?.clientId
        CartMessageUtils.showMessage(fragmentActivity, resID, deliveryMode, msg, clientId, false)
    }


    /**
     * Plain functions on an object. Each takes the page, or its adapter, as an argument instead of
     * using this.
     */
    object DefaultImpls {

        /**
         * Sets visibility first, even when data is null, so hiding the view leaves its previous
         * content in place. With data, it refills the image, the texts and the button column.
         */
        fun showPaymentFailure(fragment: BaseCartFragment, visible: Boolean, data: CartPaymentFailureData?) {
            fragment.paymentFailureView.itemView?.visibility = if (visible) View.VISIBLE else View.GONE
            if (data != null) {
                fragment.paymentFailureView.apply {
                    // Hides the dividers and the placeholder and makes the root non-clickable,
                    // before the content decides whether the placeholder comes back.
                    topDivider?.visibility = View.GONE
                    bottomDivider?.visibility = View.GONE
                    placeholderView?.visibility = View.GONE
                    itemView?.isClickable = false
                    // With an image, the image view shows it with the huge corner radius. Without
                    // one, the placeholder shows instead.
                    data.image?.apply {
                        imageView?.visibility = View.VISIBLE
                        imageView?.setCornerRadius(ResourceHelper.getDimension(R.dimen.corner_radius_huge))
                        imageView?.load(this)
                        placeholderView?.visibility = View.GONE
                    } ?: apply {
                        imageView?.visibility = View.GONE
                        placeholderView?.visibility = View.VISIBLE
                    }
                    // When the title or subtitle is missing, the matching view keeps whatever text
                    // it showed before.
                    data.title?.apply {
                        titleView?.setData(ZTextData.create(
                                sizeType = 29,
                                textData = this,
                                colorResId = R.color.sushi_black
                        ))
                        titleView?.gravity = Gravity.CENTER
                    }
                    data.subtitle1?.apply {
                        subtitleView?.setData(ZTextData.create(
                                sizeType = 24,
                                textData = this,
                                colorResId = R.color.sushi_grey_700
                        ))
                        subtitleView?.gravity = Gravity.CENTER
                    }
                    // A fresh vertical column that will hold one wrapper per button. It replaces
                    // the previous column at the end of this method.
                    val tempParent = LinearLayout(itemView?.context).apply {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        orientation = LinearLayout.VERTICAL
                    }

                    data.buttonData?.items?.forEach { btnData ->
                        // Notifying the listener about the button
                        buttonListener?.onButtonShown(btnData)

                        // Initializing the container view group, a linear layout
                        val containerViewGroup = LinearLayout(itemView?.context).apply {
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            orientation = LinearLayout.VERTICAL
                        }

                        // Setting margin to the bottom of the view group
                        (containerViewGroup.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, buttonMarginBottom)

                        val buttonView = itemView?.context?.let { context ->
                            ZButton(context).apply {

                                // The three button types map to three looks: 0 is filled red with
                                // white text and a red stroke; 1 is white with red text and a red
                                // stroke; 2 is white with red text and a white stroke. Any other
                                // value keeps the ZButton defaults.
                                when (btnData.type.toZButtonType()) {
                                    0 -> {
                                        buttonType = 0
                                        setButtonColor(ResourceHelper.getColor(R.color.sushi_red_500))
                                        setTextColor(ResourceHelper.getColor(R.color.sushi_white))
                                        strokeColor = ColorStateList.valueOf(ResourceHelper.getColor(R.color.sushi_red_500))
                                    }
                                    1 -> {
                                        buttonType = 1
                                        setButtonColor(ResourceHelper.getColor(R.color.sushi_white))
                                        setTextColor(ResourceHelper.getColor(R.color.sushi_red_500))
                                        strokeColor = ColorStateList.valueOf(ResourceHelper.getColor(R.color.sushi_red_500))
                                    }
                                    2 -> {
                                        buttonType = 2
                                        setButtonColor(ResourceHelper.getColor(R.color.sushi_white))
                                        setTextColor(ResourceHelper.getColor(R.color.sushi_red_500))
                                        strokeColor = ColorStateList.valueOf(ResourceHelper.getColor(R.color.sushi_white))
                                    }
                                }

                                buttonDimension = 0
                                btnData.text?.let { text = it } ?: apply { text = "" }
                                setTextFontWeight(500)
                                strokeWidth = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                                setPadding(
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), // left
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), // top
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), // right
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra) // bottom
                                )
                            }.apply {
                                // Only the three known action types get a click listener, each
                                // forwarding the button data to buttonListener. Any other action
                                // type leaves the button without one.
                                btnData.clickAction?.actionType?.let {
                                    when (it) {
                                        "change_payment_method" -> {
                                            setOnClickListener {
                                                buttonListener?.onChangePaymentMethodClicked(btnData)
                                            }
                                        }
                                        "retry_payment" -> {
                                            setOnClickListener {
                                                buttonListener?.onRetryPaymentClicked(btnData)
                                            }
                                        }
                                        "change_payment_and_place_order" -> {
                                            setOnClickListener {
                                                buttonListener?.onChangePaymentAndPlaceOrderClicked(btnData)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Adding the [buttonView] inside the view group
                        containerViewGroup.addView(buttonView)

                        // Adding the [containerViewGroup] inside the tempParent
                        tempParent.addView(containerViewGroup)
                    }
                    // Drops the last child when it is a LinearLayout, which is the column a
                    // previous call added. This way repeated calls replace the buttons instead of
                    // stacking them.
                    buttonContainer?.apply {
                        if (childCount != null && childCount > 0 && getChildAt(childCount - 1) is LinearLayout) {
                            removeViewAt(childCount - 1)
                        }
                    }
                    buttonContainer?.addView(tempParent)
                }
            }
        }

        /**
         * Falls back to the OK string when no positive text is given. The title and the negative
         * button are set only when non-empty. The dialog can be cancelled only when dimissable is
         * exactly true, so null counts as not cancellable.
         */
        fun showPaymentNotApplicableDialog(cartDialogData: CartPaymentMethodNotApplicableDialogData, fragment: BaseCartFragment) {
            val dialog = CustomAlertDialog.Builder(fragment.fragmentActivity)
            dialog.messageData = cartDialogData.message

            val positiveButtonText = cartDialogData.positiveButtonText

            dialog.positiveButtonText = if (positiveButtonText.isNullOrEmpty()) ResourceHelper.getString(R.string.ok) else positiveButtonText

            // Dialog clicks are handled by a DialogListener that holds the dialog data and the
            // page.
            dialog.actionCallback = DialogListener(cartDialogData, fragment)
            if (!TextUtils.isEmpty(cartDialogData.title)) {
                dialog.titleData = cartDialogData.title
            }

            if (!TextUtils.isEmpty(cartDialogData.negativeButtonText)) {
                dialog.negativeButtonText = cartDialogData.negativeButtonText
            }

            dialog.show().setCancelable(cartDialogData.dimissable == true)
        }

        /**
         * Example: with the footer at position 5 and three items, the items land at 5 to 7 and the
         * footer moves to 8. With no footer (-1), the items go to the top.
         */
        fun insertItems(fragment: BaseCartFragment, items: List<UniversalRvData>, adapter: UniversalAdapter) {
            val footerPosition = fragment.findPositionWithFlag(adapter, false)
            val offsetPosition = if (footerPosition != -1) footerPosition else 0
            adapter.items.addAll(offsetPosition, items)
            // Rebinds every row, because the items were added straight into the list.
            adapter.notifyDataSetChanged()
        }

        /**
         * Every freebie-offer order row gets the same payload. It is chosen from the passed item's
         * stepper flag, not from each row's own state.
         */
        fun updateFreebieStepper(adapter: UniversalAdapter, cartOrderItemData: CartOrderItemData) {

            val recyclerViewData = adapter.items
            recyclerViewData.forEach {

                if (it is CartOrderItemData) {
                    val orderItem = it.orderItem
                    val offerData = orderItem.offerData
                    if (offerData is FreebieOffer) {
                        val payload =
                            if (cartOrderItemData.orderItem.isStepperDisabled) CartOrderItemData.DisableStepperTapPayload
                            else CartOrderItemData.EnableStepperTapPayload

                        // indexOf finds the first row equal to this one, which is its position
                        // while the list is unchanged.
                        adapter.notifyItemChanged(recyclerViewData.indexOf(it), payload)
                    }
                }
            }
        }

        /**
         * Only the first gold card row is considered. A new card is never inserted here, so when
         * no card row exists, both cases do nothing.
         */
        fun updateGoldCard(fragment: BaseCartFragment, data: GoldCardRVData?) {
            val currentData: MutableList<UniversalRvData> = fragment.adapter.items
            var pos = -1

            val iterator = currentData.iterator()
            var idx = 0

            while (iterator.hasNext()) {
                val zomatoGoldSectionData = iterator.next()

                if (zomatoGoldSectionData is GoldCardRVData) {
                    pos = idx
                    break
                }

                idx++
            }

            if (data == null && pos != -1) {
                // remove it
                fragment.adapter.removeItem(pos)
            } else if (data != null && pos != -1) {
                // update it in place!
                fragment.adapter.items[pos] = data
                // Replaced in place and redrawn at the same position.
                fragment.adapter.notifyItemChanged(pos)
            }
        }
    


        /**
         * Inflates fragment_cart without attaching it to parent, then assigns the page's view
         * fields and view holders. It sets up the shimmer overlay and the sticky job callback, and
         * finally passes the root to attachHeaderView.
         */
        fun createView(fragment: BaseCartFragment, parent: ViewGroup?): View {
            val root = LayoutInflater.from(fragment.fragmentActivity).inflate(
                R.layout.fragment_cart,
                parent,
                false
            )

            fragment.setHeaderLayout(root.findViewById<LinearLayout>(R.id.cart_root))
            fragment.recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
            fragment.cartButton = root.findViewById<NewCartButton>(R.id.cart_button)
            fragment.lottieSuccessConfettiView = root.findViewById<ZLottieAnimationView>(R.id.success_confetti)


            fragment.schedulingHeader = root.findViewById<View>(R.id.scheduling_selector)
            fragment.locationView = root.findViewById<View>(R.id.location)
            // These two views are looked up inside the cart button, so cartButton must be set
            // before them.
            fragment.bottomStickySnippetView = fragment.cartButton.findViewById<View>(R.id.bottom_sticky_snippet)
            fragment.bottomStickySnippetContainer = fragment.cartButton.findViewById<View>(R.id.bottom_sticky_snippet_container)
            fragment.stickyHeaderView1 = root.findViewById<View>(R.id.sticky_header_view_1)
            fragment.stickyHeaderView2 = root.findViewById<View>(R.id.sticky_header_view_2)
            // attachLoaderView receives the tooltip container view.
            fragment.attachLoaderView(root.findViewById<View>(R.id.tooltip_container))
            fragment.stickyCartBillItemSeparator = root.findViewById<View>(R.id.cart_bill_item_separator)
            fragment.stickyHeaderSnippetType7 = root.findViewById<ZHeaderSnippetType7>(R.id.header_snippet_type_7)
            fragment.cartResHeaderLayout = root.findViewById<LinearLayout>(R.id.cart_res_header_layout)
            fragment.cartResHeaderLeftButton = root.findViewById<ZIconFontTextView>(R.id.leftButton)
            fragment.cartResHeaderTitle = root.findViewById<ZTextView>(com.appsflyer.R.id.title)
            fragment.cartResHeaderRightButtonContainer = root.findViewById<LinearLayout>(R.id.rightButtonsContainer)
            fragment.cartResHeaderSeparator = root.findViewById<ZSeparator>(R.id.separator)
            fragment.locationHeaderView = root.findViewById<View>(R.id.header_location)
            // The page header is optional in the layout and may be of another type
            fragment.pageHeader = root.findViewById<View>(R.id.page_header) as? ZHeaderSnippetType7
            fragment.stickyHeadContainer = root.findViewById<StickyHeadContainer>(R.id.sticky_container)
            fragment.cartConstraintLayout = root.findViewById<ConstraintLayout>(R.id.cart_constraint_layout)
            fragment.closeButtonContainer = root.findViewById<FrameLayout>(R.id.closeButtonContainer)
            // The close button is handed over through setIconView.
            fragment.setIconView(root.findViewById<ZIconFontTextView>(R.id.closeButton))

            // The handler objects have empty bodies, so they rely on the default methods of
            // CartItemClickHandler and ActionItemInteractionListener. These holders react only as
            // those defaults do.
            fragment.setCartItemViewHolderThree(
                CartItemViewHolder(
                    itemView = fragment.footerView,
                    clickHandler = object : CartItemClickHandler {
                    })
            )
            fragment.setCartItemViewHolderTwo(
                CartItemViewHolder(
                    fragment.rootView,
                    object : CartItemClickHandler {}
                )
            )
            // Skipped when the page has no first holder or its snippet view is null.
            fragment.cartViewHolderOne?.snippetView
                ?.setListener(object : CartItemClickHandler {})
            // The sticky bill holder over bottomBar gets no listener.
            fragment.setCartBillViewHolder(CartBillItemViewHolder(fragment.bottomBar, null))

            fragment.setCartItemViewHolder(
                CartItemViewHolder(
                    fragment.headerView,
                    object : CartItemClickHandler {}
                )
            )

            fragment.addCartViewHolder(
                CartItemViewHolder(
                    itemView = fragment.emptyView,
                    clickHandler = object : CartItemClickHandler {
                    })
            )

            fragment.setCartItemViewHolderSix(
                CartActionViewHolder(
                    fragment.secondaryView,
                    object : ActionItemInteractionListener {}
                )
            )
            fragment.setCartViewHolder(
                CartActionViewHolder(
                    fragment.topView,
                    object : ActionItemInteractionListener {}
                )
            )

            fragment.overlayView = root.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay_view)
            // The shimmer layout depends on the cart config mode; the overlay is then cleared
            // right away and again on every tap, whose Retry loads the cart again.
            fragment.overlayView.nitroOverlayData = NitroOverlayData().apply {
                overlayType = 3
                sizeType = 5
                // Reads the view model's cart config mode at this moment. With no view model, a
                // null mode is passed to isOnlineOrderingEnabled.
                shimmerLayoutID = if (MenuCartUIHelper.isOnlineOrderingEnabled(fragment.viewModel?.cartConfigMode))
                    R.layout.cart_shimmer_layout
                else
                    R.layout.full_page_cart_shimmer_layout
            }

            fragment.clearOverlay()

            fragment.overlayView.setOverlayClickInterface {
                fragment.clearOverlay()
                fragment.viewModel?.loadCart()
            }

            // A tap on the gateway failure view calls processPayNow on the current cart page
            // interaction listener, but only if the view model and the listener's value both
            // exist.
            fragment.paymentFailureView = GatewayFailureViewHolder(root.findViewById(R.id.gateway_failure)) {
                (fragment.viewModel?.getCartPageInteractionListener()?.value)?.processPayNow()
            }

            fragment.setJobCallback(object : CartJobCallback {

                // Decides which sticky pieces show for a reported position: the page header, the
                // sticky bill bar, and the current and next sticky location rows.
                override fun onStickyHeadPositionChanged(position: Int) {
                    // Example: with a stick-on-scroll header at index 3, positions 3 and above
                    // show pageHeader and lower positions hide it. With no such header, it stays
                    // hidden.
                    val stickHeaderIndex =
                        fragment.adapter.items.indexOfFirst {
                            it is HeaderSnippetDataType7 && it.shouldStickOnScroll == true
                        }

                    if (stickHeaderIndex >= 0 && position >= stickHeaderIndex) {
                        fragment.pageHeader?.visibility = View.VISIBLE
                    } else {
                        fragment.pageHeader?.visibility = View.GONE
                    }

                    // The same rule applies to the bill row whose type is the sticky header title
                    // and that should stick to top. At or past that row, bottomBar and
                    // containerView show.
                    val stickyIndex =
                        fragment.adapter.items.indexOfFirst {
                            it is CartBillItemData && it.billItemType == CartBillItemViewHolder.TYPE_STICKY_HEADER_TITLE && it.shouldStickToTop
                        }


                    if (stickyIndex >= 0 && position >= stickyIndex) {
                        fragment.bottomBar?.visibility = View.VISIBLE
                        fragment.containerView?.visibility = View.VISIBLE
                    } else {
                        fragment.bottomBar?.visibility = View.GONE
                        fragment.containerView?.visibility = View.GONE
                    }

                    // Positions past lastSelectedIndex stop here and leave the location holders as
                    // they were. Without a view model the limit is -1, so every position from 0 up
                    // stops.
                    if (position > (fragment.viewModel?.lastSelectedIndex ?: -1)) {
                        return
                    }

                    // Only a position equal to lastSelectedIndex gathers the sticky location rows;
                    // a lower position gets null and takes the no-data branch for both holders.
                    // Example: with lastSelectedIndex 4, position 4 uses the list, position 2
                    // takes the no-data branches, and position 6 has already returned.
                    val locationList = if (position == fragment.viewModel?.lastSelectedIndex && position != -1) {
                        fragment.adapter.items.filterIsInstance<CartLocationData>().filter {
                            it.isSticky == true
                        }
                    } else {
                        null
                    }

                    // Copies are bound so that the adapter's own items stay unchanged
                    val currentHeaderLocationData =
                        ListUtils.getItemAt(0, locationList) as? CartLocationData
                    val currentHeaderData =
                        currentHeaderLocationData?.let { ZUtilKT.deepCopy(CartLocationData::class.java, it) }
                                as? CartLocationData
                    val newLocationData = ListUtils.getItemAt(1, locationList) as? CartLocationData
                    val newHeaderData =
                        newLocationData?.let { ZUtilKT.deepCopy(CartLocationData::class.java, it) }
                                as? CartLocationData

                    // The first sticky row is bound into cartItemViewHolderTwo with a forced white
                    // background. Its separator hides when a second sticky row follows.
                    if (currentHeaderData != null) {
                        if (currentHeaderData.isSticky == true) {
                            fragment.headerView?.let { view ->
                                view.post(com.google.firebase.firestore.remote.u(view, 7, null))
                            }
                            val holder = fragment.cartItemViewHolderTwo
                            currentHeaderData.setHideSeparator(newHeaderData != null)
                            currentHeaderData.bgColor = ColorData("white", "900")
                            holder?.bindData(currentHeaderData)
                        } else {
                            fragment.headerView?.let { view -> view.post(FloatingBarRunnable(view, 2)) }
                        }
                    } else {
                        fragment.headerView?.let { view -> view.post(FloatingBarRunnable(view, 2)) }
                    }

                    // The second sticky row is bound into cartItemViewHolder with its separator
                    // shown and the same white background.
                    if (newHeaderData != null) {
                        if (newHeaderData.isSticky == true) {
                            fragment.emptyView?.let { view ->
                                view.post(com.google.firebase.firestore.remote.u(view, 7, null))
                            }
                            val holder = fragment.cartItemViewHolder
                            newHeaderData.setHideSeparator(false)
                            newHeaderData.bgColor = ColorData("white", "900")
                            holder?.bindData(newHeaderData)
                        } else {
                            fragment.emptyView?.let { view -> view.post(FloatingBarRunnable(view, 2)) }
                        }
                    } else {
                        fragment.emptyView?.let { view -> view.post(FloatingBarRunnable(view, 2)) }
                    }
                }

                override fun onStickyVisibilityChanged(visible: Boolean) {}

            })

            // attachHeaderView runs last, after every field above has been assigned.
            fragment.attachHeaderView(root)
            return root
        }

        fun removeItemAndAdjustRadius(
            fragment: BaseCartFragment,
            position: Int,
            iterator: MutableIterator<out UniversalRvData>
        ) {
            // Removes the item at position through the iterator, which must currently point at that same item.
            // If it ends a rounded group (bottom radius, no top), the item before it takes the
            // bottom radius; if it starts one, the item after it takes the top radius.
            val data = fragment.adapter.getItem(position) as? CartOrderItemData
            // Example: rounded rows at 3 to 5, where 3 holds only the top radius and 5 only the
            // bottom. Removing 5 gives 4 the bottom radius, removing 3 gives 4 the top radius, and
            // removing 4 changes no radius. A row with both radii, or a non-order row, also takes
            // the plain branch.
            if (data?.bottomRadius != null && data.topRadius == null) {
                // In this branch the row before only has to be a RadiusProvider. In the next
                // branch, the row after must be an order row to take the top radius.
                val updatedData = fragment.adapter.getItem(position - 1) as? RadiusProvider
                updatedData?.bottomRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_extra)

                iterator.remove()
                fragment.adapter.notifyItemRemoved(position)

                (updatedData as? UniversalRvData)?.let {
                    fragment.adapter.updateItem(it)
                }

            } else if (data?.bottomRadius == null && data?.topRadius != null) {
                val updatedData = (fragment.adapter.getItem(position + 1) as? CartOrderItemData).apply {
                    this?.topRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_extra)
                }
                iterator.remove()
                fragment.adapter.notifyItemRemoved(position)

                (updatedData)?.let {
                    fragment.adapter.updateItem(it)
                }

            } else {
                iterator.remove()
                fragment.adapter.notifyItemRemoved(position)
            }
        }

        /**
         * Removes every order row, notifying each removal when asked, and returns the index of the
         * first one, or -1 if there were none. indexOf runs before each removal, so it gives the
         * row's current index. Example: rows [A, O1, O2, B, O3] give removals at 1, 1 and 2, and a
         * result of 1.
         */
        fun removeOrderItems(adapter: UniversalAdapter, notify: Boolean): Int {
            var firstRemovedIndex = -1
            val iterator = adapter.items.iterator()

            while (iterator.hasNext()) {
                val item = iterator.next()

                val index = adapter.items.indexOf(item)
                if (item is CartOrderItemData) {
                    iterator.remove()
                    if (notify) {
                        adapter.notifyItemRemoved(index)
                    }

                    if (firstRemovedIndex == -1) {
                        firstRemovedIndex = index
                    }
                }
            }

            return firstRemovedIndex
        }
}


    /**
     * Applies one order item change in three tiers, checked in order. A vertical recommended row
     * is turned into an added row in place. A rail item leaves the rail and becomes a new order
     * row. Anything else refreshes every order row's stepper and updates the row with the same
     * uuid. The first two tiers return early.
     */
    fun updateCartOrderItem(
        adapter: UniversalAdapter,
        cartOrderUpdateItemData: CartOrderUpdateItemData
    ) {
        val cartOrderItemData = cartOrderUpdateItemData.cartOrderItemData
        // Records that the matching uuid row has been handled, so only the first match is replaced
        // or removed.
        var isSuperAdOnAddedRemoved = false
        // Lookups here use the adapter argument, while the edits in the first two tiers go through
        // the page's own adapter.
        adapter.recyclerViewData.find {
            it is CartRecommendedOrderItemData && it.orderItem.item_id == cartOrderItemData.orderItem.item_id
        }?.let {
            val orderItem = cartOrderItemData.orderItem
            val rvData = this.adapter.recyclerViewData

            // The vertical super add-on section is collapsed once an item from it is added
            val indexOfSSeparator = rvData.indexOfFirst {
                it is BgColorProvider && it.id == "csao_vertical_section_top_separator"
            }
            if (indexOfSSeparator != -1) this.adapter.removeItem(indexOfSSeparator)

            val indexOfSTitle = rvData.indexOfFirst {
                it is BgColorProvider && it.id == "csao_vertical_section_title"
            }
            if (indexOfSTitle != -1) this.adapter.removeItem(indexOfSTitle)

            val indexOfSBottom = rvData.indexOfFirst {
                it is BgColorProvider && it.id == "csao_vertical_section_bottom_separator"
            }
            if (indexOfSBottom != -1) this.adapter.removeItem(indexOfSBottom)

            // The recommended row is looked up again after the section rows are removed.
            val rvIndex = rvData.indexOfFirst { it is CartRecommendedOrderItemData && it.orderItem.item_id == orderItem.item_id }
            if (rvIndex != -1) {
                val data = ListUtils.getItemOrNull(rvIndex, rvData) as? CartRecommendedOrderItemData
                data?.let {
                    // Turns the recommendation into an added row in place: quantity 1, total price
                    // shown, image hidden. The total is 1 times the unit cost, so a unit cost of
                    // 120 gives a total of 120.
                    it.superAdOnAndQuantityZero = false
                    it.showImage = false
                    it.showTotalPrice = true
                    it.orderItem.quantity = 1
                    it.orderItem.setTotal_cost(it.orderItem.quantity * it.orderItem.unit_cost)
                    it.orderItem.superAddonAddedFromCart = true

                    viewModel?.trackSuperAddonItemAddedOrRemoved(it.orderItem, rvIndex, true)
                    this.adapter.notifyItemChanged(rvIndex)
                }
            }
            return
        }

        val horizontalData = adapter.recyclerViewData.firstOrNull {
            it is HorizontalRvData && it.id == "csao_horizontal_section_rail"
        } as? HorizontalRvData
        horizontalData?.horizontalListItems?.withIndex()?.find { item ->
            (item.value as? CartRecommendedRailOrderItemData)?.orderItem?.item_id == cartOrderItemData.orderItem.item_id
        }?.takeIf {
            it.index >= 0
        }?.let { indexedItem ->
            (indexedItem.value as? CartRecommendedRailOrderItemData)?.orderItem?.let { orderItem ->
                val listIndex = (indexedItem.value as? CartRecommendedRailOrderItemData)?.positionInRail ?: -1
                val rvData = this.adapter.recyclerViewData

                // Remove the item from the rail, or the whole rail section if it was the last item
                val snippetIndex = rvData.indexOfFirst {
                    it is HorizontalRvData && it.id == "csao_horizontal_section_rail"
                }
                if (snippetIndex != -1) {
                    val horizontalRvData = this.adapter.getItem(snippetIndex) as HorizontalRvData
                    // When this is the rail's only item, the title row and the rail row are
                    // removed instead of a removal payload being sent.
                    if (horizontalRvData.horizontalListItems?.size == 1) {
                        val index = rvData.indexOfFirst {
                            it is BgColorProvider && it.id == "csao_horizontal_section_title"
                        }
                        this.adapter.removeItem(index)
                        val index1 = rvData.indexOfFirst {
                            it is BgColorProvider && it.id == "csao_horizontal_section_rail"
                        }
                        this.adapter.removeItem(index1)
                    } else {
                        this.adapter.notifyItemChanged(snippetIndex, HorizontalRvPayload.Update.RemoveItem(listIndex))
                    }

                    orderItem.superAddonAddedFromCart = true
                    orderItem.quantity = 1
                    orderItem.setTotal_cost(orderItem.quantity * orderItem.unit_cost)

                    // Trigger tracking
                    viewModel?.trackSuperAddonItemAddedOrRemoved(orderItem, listIndex, true)
                }

                // The new order row goes right after the last existing order row. If there is no
                // order row, nothing is inserted.
                val parentPosition = rvData.indexOfLast { item -> item is CartOrderItemData }
                if (parentPosition != -1) {
                    viewModel?.let { model ->
                        val data = model.cartDataCurator.createCartOrderItemData(orderItem, model.cartRepo, model.cartRepo)

                        // Insert the new item after the last cart order item
                        val oItem = this.adapter.getItem(parentPosition)

                        // Radius hand-over: if the last order row closed the rounded group, it
                        // loses its bottom radius and the new row takes that radius with no top
                        // radius. Example: the last order row is at 7 with a bottom radius, and
                        // the new row inserted at 8 becomes the end of the group.
                        var isTransitionNeeded = false
                        (oItem as? RadiusProvider)?.let {
                            if (it.bottomRadius != null) {
                                it.bottomRadius = null
                                isTransitionNeeded = true
                            }
                        }

                        this.adapter.addItem(parentPosition + 1, data)

                        val newInsertedData = this.adapter.getItem(parentPosition + 1)
                        if (isTransitionNeeded) {
                            (newInsertedData as? RadiusProvider)?.let {
                                it.bottomRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_extra)
                                it.topRadius = null
                            }

                            newInsertedData?.let {
                                this.adapter.updateItem(newInsertedData)
                            }
                        }
                    }
                }
                return
            }
        }

        // Tracks a change to an item already in the cart, unless the update is a removal. It uses
        // let rather than a safe call and checks for null inside.
        adapter.recyclerViewData.find {
            it is CartOrderItemData && it.orderItem?.item_id == cartOrderItemData.orderItem.item_id
        }.let {
            if (it != null && cartOrderUpdateItemData.cartUpdateState != CartUpdateState.REMOVE) {
                viewModel?.trackSuperAddonItemAddedOrRemoved(cartOrderItemData.orderItem, null, true)
            }
        }

        // Every order row gets a stepper payload chosen from the incoming item's disable flag.
        // Then the first row with the same uuid takes the new order item.
        val recyclerViewData = adapter.recyclerViewData
        val outerIterator = recyclerViewData.iterator()
        while (outerIterator.hasNext()) {
            val rowData = outerIterator.next()
            if (rowData is CartOrderItemData) {
                val index = recyclerViewData.indexOf(rowData)
                adapter.notifyItemChanged(
                    index,
                    if (cartOrderItemData.isDisableStepper == true) {
                        CartOrderItemData.DisableStepperTapPayload
                    } else {
                        CartOrderItemData.EnableStepperTapPayload
                    }
                )
                if (!isSuperAdOnAddedRemoved && cartOrderItemData.orderItem.uuid == rowData.orderItem.uuid) {
                    rowData.orderItem = cartOrderItemData.orderItem

                    // A quantity of 0 removes the row through removeItems, using this loop's
                    // iterator, unless the item must always show on checkout. Otherwise the row is
                    // redrawn.
                    if (cartOrderItemData.orderItem.getQuantity() == 0 &&
                        !cartOrderItemData.orderItem.isAlways_show_on_checkout
                    ) removeItems(outerIterator, index) else adapter.notifyItemChanged(index)

                    isSuperAdOnAddedRemoved = true
                }
            }
        }
    }

    /**
     * Inserts after the last offer strip or order row, or after a text button that sits directly
     * after it. Example: last order row at 6 and a text button at 7 give insertion at 8; a text
     * button at 10 gives insertion at 7. A null list does nothing.
     */
    fun insertItemsAfterTextButton(list: List<UniversalRvData>?) {
        if (list == null) return
        val rvData = adapter.recyclerViewData
        val textButtonIndex = rvData.indexOfFirst { it is TextButtonSnippetDataType2 }
        val index = rvData.indexOfLast {
            it is CartOfferAvailableStripData || it is CartOrderItemData
        }
        val effectiveIndex = if (textButtonIndex == index + 1) textButtonIndex else index

        val textButton = adapter.getItem(effectiveIndex)

        (textButton as? RadiusProvider)?.let {
            // The row before the insertion loses its rounded bottom, and the last inserted item
            // takes it instead.
            if (it.bottomRadius != null) {
                it.bottomRadius = null
                adapter.updateItem(textButton)
            }
        }

        (list.lastOrNull() as? RadiusProvider)?.let {
            it.bottomRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_extra)
        }
        adapter.addItems(effectiveIndex + 1, list)
    }


    /**
     * Returns the index of the first order-items block row, or -1 if there is none.
     */
    fun findOrderItemsIndex(adapter: UniversalAdapter): Int {
        return adapter.recyclerViewData.indexOfFirst { it is CartOrderItemsData }
    }

    // With a popup, tracks it and asks the view model to show it as a dialog;
    // without one, applies the selection of the delivery feature to the cart.
    fun handleDeliveryFeatureSnippetClick(
        isSelected: Boolean,
        amount: Double,
        text: String?,
        popupObject: PopupObject?,
        snippetType: DELIVERY_FEATURE_SNIPPET_TYPE
    ) {
        if (popupObject != null) {
            viewModel?.let { model ->
                val shownEventName = when (snippetType) {
                    DELIVERY_FEATURE_SNIPPET_TYPE.OTOF -> "OTOFPopupShown"
                    DELIVERY_FEATURE_SNIPPET_TYPE.PRIORIY_DELIVERY -> "PriorityDeliveryPopupShown"
                }
                kotlin.jvm.internal.t.g_3.l(
                    CartDialogTrackingData(shownEventName, model.cartRepo.getResId().toString(), popupObject.getType())
                )
                // The dialog's action is always CHANGE_PAYMENT, for both snippet types.
                val actionType = NextActionType.CHANGE_PAYMENT
                val tappedEventName = when (snippetType) {
                    DELIVERY_FEATURE_SNIPPET_TYPE.OTOF -> "OTOFPopupActionTapped"
                    DELIVERY_FEATURE_SNIPPET_TYPE.PRIORIY_DELIVERY -> "PriorityDeliveryPopupActionTapped"
                }
                val trackingData = CartDialogTrackingData(
                    tappedEventName,
                    model.cartRepo.getResId().toString(),
                    popupObject.getType(),
                    actionType.name
                )
                // postValue hands the event to the view model's dialog LiveData, which delivers it
                // on the main thread. The empty string fills the dialog's third text.
                model.cartDialogEvent.postValue(
                    ConsumableEvent(
                        CartDialogData(
                            popupObject.getTitle(),
                            popupObject.getMsg(),
                            "",
                            popupObject.getBtnLabel(),
                            popupObject.getCancelBtnLabel(),
                            false,
                            actionType,
                            trackingData = trackingData
                        )
                    )
                )
            }
        } else {
            viewModel?.let { model ->
                when (snippetType) {
                    // Deselecting sends an amount of 0.0 with the same text; selecting sends the
                    // given amount.
                    DELIVERY_FEATURE_SNIPPET_TYPE.OTOF -> if (isSelected) {
                        model.cartRepo.setOtofSelection(amount, text, isSelected)
                    } else {
                        model.cartRepo.setOtofSelection(0.0, text, isSelected)
                    }
                    DELIVERY_FEATURE_SNIPPET_TYPE.PRIORIY_DELIVERY -> if (isSelected) {
                        model.cartRepo.setPriorityDeliverySelection(amount, text, isSelected)
                    } else {
                        model.cartRepo.setPriorityDeliverySelection(0.0, text, isSelected)
                    }
                }
            }
        }
    }

    /**
     * Builds one block and inserts it after findItemPosition: a side-padding separator, the order
     * rows, the savings bill row if given, then a cart data item (only with a view model) and the
     * instructions row if given. Example: position 3, two order rows and both extras give six rows
     * at 4 to 9. A negative position inserts nothing.
     */
    fun addOrderItems(
        adapter: UniversalAdapter,
        orderItemsList: ArrayList<CartOrderItemData>,
        specialIntructionsData: CartSpecialInstructionsData? = null,
        orderItemsSavingData: CartBillItemData? = null
    ) {
        val orderItems: ArrayList<UniversalRvData> = adapter.items
        var itemsOrderIndex = findItemPosition(adapter)
        val intructionData = ArrayList<UniversalRvData>()
        intructionData.add(CartSeparatorSidePaddingData())
        intructionData.addAll(orderItemsList)
        if (orderItemsSavingData != null) {
            intructionData.add(orderItemsSavingData)
        }
        if (specialIntructionsData != null) {
            viewModel?.let {
                intructionData.add(CartDataCurator.buildCartDataItem(it.cartDataCurator))
            }
            intructionData.add(specialIntructionsData)
        }

        if (itemsOrderIndex >= 0) {
            orderItems.addAll(itemsOrderIndex + 1, intructionData)
            adapter.notifyItemRangeInserted(itemsOrderIndex + 1, intructionData.size)
        }
    }

    // Collapses the bill rows into a single CartBillProgressData item sized to cover them.
    fun updateBillProgress(adapter: UniversalAdapter) {
        val progressItems = adapter.recyclerViewData
        var progressShown = false
        var start = -1
        var end = -1
        // The scan marks start at the first bill row (savings rows excluded) and end at the last.
        // A lone bill row leaves end at -1, and an existing progress row prevents the collapse.
        progressItems.forEachIndexed { i, item ->
            when (item) {
                is CartBillProgressData -> progressShown = true
                is CartBillItemData -> if (!item.orderItemsSaving) {
                    if (start == -1) {
                        start = i
                    } else {
                        end = i
                    }
                }
                is CartClickableBillItemData,
                is CartRemovableBillItemWithPopupData,
                is CartRemovableBillItemData -> if (start == -1) {
                    start = i
                } else {
                    end = i
                }
            }
        }
        if (!progressShown && start != -1 && end != -1) {
            // The height spans the rows on screen: start top 800 and end bottom 1400 give 600. If
            // only the end is visible, its bottom is used; if only the start, the screen height
            // minus its top; if neither, the minimum. Any result below cart_bill_progress_height
            // is raised to it.
            val progressHeight = recyclerView.context.resources.getDimensionPixelOffset(R.dimen.cart_bill_progress_height)
            val startView = recyclerView.findViewHolderForAdapterPosition(start)
            val endView = recyclerView.findViewHolderForAdapterPosition(end)
            val startRect = Rect(0, 0, 0, 0)
            val endRect = Rect(0, 0, 0, 0)

            startView?.itemView?.getGlobalVisibleRect(startRect)
            endView?.itemView?.getGlobalVisibleRect(endRect)

            var height = if (startView != null && endView != null) {
                endRect.bottom - startRect.top
            } else if (startView == null && endView != null) {
                endRect.bottom
            } else if (startView != null && endView == null) {
                ViewUtils.getScreenHeight() - startRect.top
            } else {
                progressHeight
            }

            height = if (height >= progressHeight) {
                height
            } else {
                progressHeight
            }

            // The background comes from the start row, with the bill background colour used for
            // any other type.
            val data = ListUtils.getItemOrNull(start, progressItems)
            val bgColor = when (data) {
                is CartBillItemData -> data.bgColor
                is CartClickableBillItemData -> data.bgColor
                is CartRemovableBillItemData -> data.bgColor
                is CartRemovableBillItemWithPopupData -> data.bgColor
                else -> ResourceHelper.getColor(R.color.cart_bill_background)
            }

            // Every row from start to end is removed, including rows of other types that lie
            // between them.
            adapter.removeItems(start, end - start + 1)
            adapter.addItem(start, CartBillProgressData(height, bgColor))
        }
    }

    /**
     * Redraws the plan widget with a shimmer payload only when it is on screen and asks for
     * shimmer. A layout manager that is not linear leaves both positions at -1, so the widget is
     * skipped.
     */
    fun updatePlanWidgetShimmer() {
        val layoutManager = recyclerView.layoutManager
        var firstVisibleItem = -1
        var lastVisibleItem = -1
        if (layoutManager is LinearLayoutManager) {
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        }
        var planWidgetItem: PlanWidgetSnippetDataType4? = null
        val planWidgetIndex = adapter.recyclerViewData.indexOfFirst {
            it is PlanWidgetSnippetDataType4
        }
        if (firstVisibleItem != -1 && lastVisibleItem != -1 && planWidgetIndex != -1 && (planWidgetIndex in firstVisibleItem..lastVisibleItem)) {
            planWidgetItem = (adapter.getItem(planWidgetIndex) as? PlanWidgetSnippetDataType4)
            if (planWidgetItem?.getShouldShowShimmer() == true) {
                planWidgetItem.let { adapter.notifyItemChanged(planWidgetIndex, PlanWidgetSnippetType4VR.CartGoldPayload(true)) }
            }
        }
    }

    /**
     * Counts only exact class matches, so subclasses of the header or location data are not
     * counted. Example: a list that starts with a header, a location, then order rows gives 2; a
     * null list gives 0.
     */
    fun updateAddressHeaderCount(cartItems: ArrayList<UniversalRvData>?) {
        setOverlayPosition(0)
        cartItems?.forEach {
            if (listOf(CartHeaderData::class.java, CartLocationData::class.java).contains(it.javaClass)) {
                setOverlayPosition(overlayPosition + 1)
            }
        }
    }

    /**
     * Only the first special-instructions row is edited; with none, nothing happens. The cast
     * holds because the index was found by that type.
     */
    fun updateSpecialInstructionText(specialInstructionText: String) {
        val index = adapter.recyclerViewData.indexOfFirst {
            it is CartSpecialInstructionsData
        }
        index.takeIf { it != -1 }?.let { position ->
            (adapter.getItem(position) as CartSpecialInstructionsData).setSpecialIntruction(specialInstructionText)
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Undoes setup: it removes the animator listeners on the checkout button and the event-bus
     * subscription made in observeCartViewModel, dismisses any shown tooltip, and clears the
     * shared cached promo data.
     */
    fun onDestroyCleanup() {
        cartButton?.getAnimator()?.removeAllListeners()
        EventBus.unsubscribe(CanonicalNameKey, eventObserver)
        NitroTooltipHelper.dismissTooltip()
        NewPromosRepoManager.cachedPromoData = null
    }

    /**
     * Produces one row per selected item with a quantity above 0, across all selected item groups.
     * Returns an empty list without a view model.
     */
    fun buildAddInstructionList(): List<UniversalRvData> {
        return viewModel?.let { vm ->
            val orderItemMap = vm.cartRepo.getSelectedItems()
            val cartResponse = vm.cartRepo.cartDataLiveData.value
            val placeholder = cartResponse?.specialInstructions?.placeholderText
            val resultList = mutableListOf<UniversalRvData>()
            orderItemMap.entries.forEach {
                val orderItemsList = ArrayList<OrderItem>()
                it.value.forEach { orderItem ->
                    if (orderItem.quantity > 0) {
                        orderItemsList.add(orderItem)
                    }
                }
                orderItemsList.forEach { orderItem ->
                    val imageUrl = orderItem.getResultantDietaryTagImageUrl()
                    // One line per add-on group: "label: 2 x name", the group's items on separate lines
                    val addOnsBuilder = StringBuilder()
                    // Example: a group Toppings with items (2, Cheese) and (0, Olives) gives
                    // "Toppings: 2 x Cheese", then "Olives" on the next line. Groups with no items
                    // add nothing, and a newline follows each group except the one at the last
                    // index.
                    orderItem.getGroups()?.forEachIndexed { index, group ->
                        val groupItemsBuilder = StringBuilder()
                        var itemCount = 0
                        for (groupItem in group.getItems()) {
                            if (itemCount != 0) {
                                groupItemsBuilder.append("\n")
                            }
                            val quantity = groupItem.quantity
                            groupItemsBuilder.append((if (quantity > 0) "$quantity x " else "") + groupItem.item_name)
                            itemCount++
                        }
                        if (itemCount > 0) {
                            addOnsBuilder.append(group.label)
                            addOnsBuilder.append(": ")
                            addOnsBuilder.append(groupItemsBuilder)
                            if (index != orderItem.getGroups().size - 1) {
                                addOnsBuilder.append("\n")
                            }
                        }
                    }
                    // Trimming drops spaces and control characters at both ends, such as a
                    // trailing newline left when the last group was empty. A blank result falls
                    // back to the item's description.
                    val addOnsText = addOnsBuilder.toString().trim { it <= ' ' }
                    val subtitleText = if (addOnsText.isBlank()) {
                        orderItem.desc
                    } else {
                        addOnsText
                    }
                    // Rows are keyed by uuid and prefilled with the item's current instruction and
                    // postback params.
                    resultList.add(
                        AddInstructionData(
                            orderItem.uuid,
                            if (imageUrl != null) ImageData(imageUrl) else null,
                            TextData(orderItem.item_name),
                            TextData(subtitleText),
                            StringHelper.getDisplayText(placeholder),
                            orderItem.getInstruction()?.instruction,
                            false,
                            orderItem.getInstruction()?.postbackParams,
                            false,
                            null
                        )
                    )
                }
            }
            resultList
        } ?: emptyList()
    }


    fun buildRenderers(): ArrayList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>> {
        // Routes a bill info tap by type. After any type except an early exit in the generic
        // branch, a popup object on the first item also posts a cart dialog.
        val cartBillItemListener = object : CartBillItemViewHolder.CartBillItemListener {
            override fun onBillItemInfoClicked(popupItems: ArrayList<OrderItem>, title: String, type: String) {
                viewModel?.apply {
                    when (type) {
                        // Charges post a popup with the extra true flag, plus a tracking event.
                        CartBillChargesViewHolder.TYPE_CHARGES -> {
                            billItemPopupEvent.postValue(
                                ConsumableEvent(CartBillItemPopupData(title, popupItems, true))
                            )
                            kotlin.jvm.internal.t.g.n(
                                "O2CartChargesPopUpShown",
                                cartRepo.resId.toString(),
                                ZomatoCrystalUtils.getItemsTrackingString(popupItems),
                                title,
                                isPickup = CartFragmentViewModel.isPickupMode(cartRepo))
                        }
                        CartBillChargesViewHolder.TYPE_TAXES,
                        CartBillChargesViewHolder.TYPE_TAXES_AND_CHARGES -> {
                            // Taxes use the taxes-and-charges string when the title is blank, but
                            // tracking still gets the original title.
                            var popupTitle = title
                            if (popupTitle.isBlank()) {
                                popupTitle = ResourceHelper.getString(R.string.order_taxes_and_charges)
                            }
                            billItemPopupEvent.postValue(
                                ConsumableEvent(CartBillItemPopupData(popupTitle, popupItems))
                            )
                            kotlin.jvm.internal.t.g.n(
                                "O2CartChargesPopUpShown",
                                cartRepo.resId.toString(),
                                ZomatoCrystalUtils.getItemsTrackingString(popupItems),
                                title,
                                isPickup = CartFragmentViewModel.isPickupMode(cartRepo))
                        }
                        CartBillChargesViewHolder.TYPE_CUSTOM_POPUP -> {
                            // Expects at least one item, and posts the first item's custom popup
                            // object.
                            customPopupEvent.postValue(popupItems[0].customPopupObj)
                        }
                        "generic_items" -> {
                            // With no first item, the whole listener returns and skips the dialog
                            // step at the end.
                            val genericItem = ListUtils.getItemSafely(0, popupItems) ?: return
                            val items = genericItem.genericPopupItems.map { it.item }.toMutableList()
                            val genericPopupConfig = genericItem.genericPopupConfig
                            val titleData = ZTextData.create(25, text = title)
                            val buttonData = ButtonData()
                            buttonData.text = genericPopupConfig.bottomButtonText
                            // Falls back to right alignment when the configured one matches no known value
                            buttonData.buttonAlignment = ButtonAlignment.values()
                                .takeIf { genericPopupConfig.buttonAlignment?.alignment != null }
                                ?.firstOrNull { it.alignment == genericPopupConfig.buttonAlignment?.alignment }
                                ?: ButtonAlignment.RIGHT
                            buttonData.type = "text"
                            buttonData.size = "medium"
                            buttonData.color = ColorData("red", "500")
                            val popupItemList = items.map {
                                GenericPopupItem(
                                    it.subtitle,
                                    TextAndColorObject(it.item_name, it.itemNameColor),
                                    TextAndColorObject(it.display_cost, it.displayCostColor),
                                    it.bottomSeparator,
                                    it.topSeparator)
                            }
                            // The title shows only when showTitle is 1. With no items, a null
                            // value is posted.
                            val genericPopupData = GenericPopupData(
                                titleData.takeIf { genericPopupConfig.showTitle == 1 },
                                buttonData,
                                popupItemList)
                            genericPopupLiveData.postValue(
                                genericPopupData.takeIf { !ListUtils.isCollectionEmpty(it.items) })
                            if (items.isNotEmpty()) {
                                // A failure in tracking is caught, so the click handler still
                                // finishes.
                                try {
                                    kotlin.jvm.internal.t.g.n(
                                        "O2CartChargesPopUpShown",
                                        cartRepo.resId.toString(),
                                        ZomatoCrystalUtils.getItemsTrackingString(items),
                                        genericItem.popupTrackingType,
                                        isPickup = CartFragmentViewModel.isPickupMode(cartRepo))
                                } catch (e: Exception) {
                                    com.google.android.play.core.assetpacks.h1.a0(e)
                                }
                            }
                        }
                    }

                    val popupInfo = ListUtils.getItemSafely(0, popupItems)
                    popupInfo?.popupObj?.let {
                        postCartDialog(
                            CartDialogData(title, it.msg, "", it.cancelBtnLabel, it.btnLabel, true))
                    }
                }
            }
        }

        val cartBillTextListener = object : CartBillTextItemViewHolder.Listener {
            override fun onBillItemToggled(data: CartRemovableBillItemWithPopupData) {
                viewModel?.onCartSpecialItemToggled(data.title, data.billItemType, data.added)
                viewModel?.trackExtraChargesTapped(data)
            }

            override fun onBillItemInfoClicked(popupObject: PopupObject, type: String) {
                viewModel?.let {
                    // The credits type opens the view model's popup dialog. Other types post a
                    // cart dialog, and donations are tracked first.
                    if (type == "zomato_credits") {
                        it.showPopupDialog(popupObject)
                    } else {
                        if (type == "donations") {
                            kotlin.jvm.internal.t.g.n(
                                "O2CartChargesPopUpShown",
                                it.cartRepo.resId.toString(),
                                "",
                                type,
                                isPickup = CartFragmentViewModel.isPickupMode(it.cartRepo))
                        }
                        it.postCartDialog(
                            CartDialogData(popupObject.title, popupObject.msg, "",
                                popupObject.cancelBtnLabel, popupObject.btnLabel, true))
                    }
                }
            }
        }

        val cartSpecialItemListener = object : RemovableBillTextItemViewHolder.Listener {
            override fun onBillItemToggled(data: CartRemovableBillItemData) {
                // A null title or type is sent as a non-null string.
                viewModel?.onCartSpecialItemToggled(
                    StringUtils.nonNullString(data.title), StringUtils.nonNullString(data.billItemType), data.added)
                viewModel?.trackExtraChargesTapped(data)
            }
        }

        // Force-unwraps fragmentActivity, so building renderers without an activity throws.
        val snippetInteractionProvider =
            CartSnippetInteractionProvider(this, fragmentActivity!!)

        // Each renderer draws one row type, and most get a listener built around this page.
        val preConfigClickedList = listOf(
            CartBillItemVR(CartBillItemListeners(cartBillItemListener, cartBillTextListener, cartSpecialItemListener)),
            CartHeaderVR(CartHeaderListener(this)),
            ButtonItemRenderer(),
            CartDeliveryInstructionRenderer(CartDeliveryInstructionListener(this)),
            CartTabularInfoRenderer(CartSpecialInstructionsListener(this)),
            CartResHeaderVR(CartResHeaderListener(this)),
            CartFloatingRenderer(CartFloatingViewListener(this)),
            CartShowMoreItemRenderer(),
            CartBulkIncDecRenderer(CartRefreshListener(this)),
            GoldPurchaseRenderer(viewModel),
            TextButtonSnippetType2VR(viewModel),
            PlanWidgetSnippetType4VR(PlanWidgetActionListener(this)),
            CartMembershipFragmentRenderer(CartMembershipListener(this), isCartPage = true),
            PaymentsMethodHeaderRenderer(PaymentMethodHeaderListener(this)),
            PaymentsMethodFragmentRenderer(PaymentMethodListener(this)),
            // The generic crystal rows come with the home snippet helper's renderers below (one renderer a type).
            CrystalSnippetsViewRenderer(
                audioRecordingViewModel,
                cartViewModelTwo,
                lifecycleOwner,
                InstructionsLocationListener(this),
                snippetInteractionProvider,
                InstructionsObserverBinder(this)),
            CartBillItemHeaderRenderer(CartBillListener(this)),
            CartCouponsRenderer(CartCouponListener(this)),
            CartTipOptionsRenderer(CartTipListener(this)),
            CartTipSpaceRenderer(),
            CartOffersRenderer(CartOffersListener(this)),
            CartSupportRenderer(CartSupportListener(this)),
            CartCommentsRenderer(CartCommentListener(this)),
            CartDiscountsRenderer(CartDiscountListener(this)),
            CartZomatoCreditsRenderer(CartZomatoCreditsListener(this)),
            CartGoldRenderer(CartGoldListener(this)),
            CartTaxesOnlyRenderer(CartTaxListener(this)),
            CartFooterViewRenderer(),
            CartFooterWidgetRenderer(),
            CartSingleRadioTagsRenderer(),
            CartBillTextItemVR(cartBillTextListener),
            CartSpecialInstructionRemovableVR(CartSpecialInstructionsListener(this)),
            RemovableBillTextItemVR(cartSpecialItemListener),
            CartAddressRenderer(CartAddressInstructionsListener(this)),
            CartPromptDialogVR(),
            RecommendedItemVR(CartRecommendationListener(this)),
            CartOfferToggleRenderer(CartBannerListener(this)),
            CartPerOrderRenderer(CartFooterListener(this)),
            CartSnackbarRenderer(CartSnackBarListener(this), pageSource = SnackbarPageSource.SOURCE_CART),
            CartDeliveryTipsRenderer(CartDeliveryTipListener(this)),
            CartPlanWidgetRenderer(CartPlanWidgetListener(this)),
            CartStickyButtonRenderer(CartFooterClickListener(this))
        )

        // The cart renderers are merged with the home snippet renderers. The cross-sell renderer
        // is passed separately as a deeper snippet type.
        return ZomatoHomeSnippetHelper.createHomeSnippets(
            snippetInteractionProvider = snippetInteractionProvider,
            list = preConfigClickedList,
            deeperSnippetTypes = arrayListOf(CartCrossSellRenderer(CartCrossSellListener(this), 2))
        )
    }

    /**
     * With a source id, only loaders of that source get the new state. With no source id, a false
     * value stops every loader and a true value changes none. Example: updateLoader(false, null)
     * sends a false state to each loader row.
     */
    fun updateLoader(value: Boolean, sourceId: String?) {
        adapter.dataList.forEachIndexed { index, item ->
            if (item is LoaderData) {
                if ((sourceId != null && item.loaderSourceId == sourceId) ||
                    (!value && sourceId == null)
                ) {
                    adapter.notifyItem(index, LoaderStateData(value))
                }
            }
        }
    }

    /**
     * Takes the colour from the data and falls back to indigo 050. Nothing happens without a
     * context.
     */
    fun applyBackgroundColor(bgColor: ColorData?) {
        context2?.let {
            val actualBgColor =
                ViewUtils2.getColorFromData(it, bgColor) ?: ContextCompat.getColor(it, R.color.sushi_indigo_050)
            bottomLayout?.setBackgroundColor(actualBgColor)

            // Only the foreground cart reports the colour to cartCallback.
            if (CartMode.FOREGROUND == viewModel?.cartRepo?.cartMode) {
                cartCallback?.setLoadingState(true, actualBgColor)
            }
        }
    }

    /**
     * The payments helper of the cart for the restaurant's [countryId] and [serviceType]; null
     * without a context (the page is not attached).
     */
    fun createPaymentsKitHelper(context: Context?, countryId: String, serviceType: String?): PaymentKitHelper? =
        context?.let { PaymentKitHelper(it, PaymentKitParams(serviceType.orEmpty(), countryId)) }

    /** [createPaymentsKitHelper] with this context. */
    fun Context?.getPaymentKitHelper(countryId: String, serviceType: String?): PaymentKitHelper? =
        createPaymentsKitHelper(this, countryId, serviceType)


    /**
     * The address change stream accepts only UpdateCartData. It passes the host activity's window
     * when this page is a Fragment, and null otherwise.
     */
    fun observeCartData() {
        viewModel?.addressChangeLiveData?.observe(
            lifecycleOwner                    ,
            { updateCartData ->
                (updateCartData as? UpdateCartData)?.let { onCartUpdated(it, (this as? Fragment)?.activity?.window) }
            }
        )
        // The checkout button shows the view model's button data; a tap runs its next step.
        viewModel?.cartButtonData?.observe(lifecycleOwner, BaseCartObserver(this, 0))
        // Assigning replaces any earlier click listener. A tap with no next action type does
        // nothing.
        getButtonView().cartButtonClickListener = object : NewCartButton.CartButtonClickListener {
            override fun onCartButtonClicked(source: String?, data: NewCartButton.CartButtonData?) {
                data?.nextActionType?.let { viewModel?.handleNextAction(it, data) }
            }
        }
        // When the button's animation hands back action data, that data is processed with this
        // page's type name.
        getButtonView().addCartButtonAnimationListener { actionItemData ->
            actionItemData?.let { viewModel?.processActionData(it, getType()?.name) }
        }
    }

    /**
     * The overlay over the cart (loader, error) changed to [overlayType]; the checkout button shows
     * only while no overlay covers the cart ([isOverlayGone]).
     */
    fun onOverlayTypeChanged(overlayType: Int, isOverlayGone: Boolean) {
        cartButton.visibility = if (isOverlayGone) View.VISIBLE else View.GONE
    }

    /** The cart's checkout button. */
    fun getButtonView(): NewCartButton = cartButton

    /** Which cart page this is (bottom sheet or full page), told with the actions it reports. */
    fun getType(): CartConfigMode? = viewModel?.cartConfigMode

    /** Brings the row the user last picked (the view model's lastSelectedIndex) back under the top offset. */
    fun scrollToSelection() {
        // Does nothing without a view model or when the index is outside the list. Example: index
        // 4 with the default topOffset of 0 puts row 4 at the very top.
        val index = viewModel?.lastSelectedIndex ?: return
        if (index in 0 until adapter.itemCount) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, topOffset)
        }
    }

    /**
     * Marks parse timing. For a non-empty list it then schedules scrollToSelection for the next
     * layout, refreshes, hands a copy of the rows to setItems, replaces the adapter rows, binds
     * the sticky bill copy and schedules the tour data. The sticky header listener is told in
     * every case.
     */
    fun onCartUpdated(updateCartData: UpdateCartData, window: Window?){
        // res_id is an empty string when there is no view model or shared model.
        PerfTracker.markWithAttributes(
            "CART_PARSED", mapOf("res_id" to (viewModel?.sharedModel?.resId?.toString() ?: ""))
            )
        JumboPerfTrace.markEvent(
            "CART_PARSED",
            JumboPerfTrace.PageName.CART,
            JumboPerfTrace.BusinessType.O2,
            viewModel?.sharedModel?.resId?.toString(),
        )

        updateCartData.apply {
            if (list.isNotEmpty()) {
                // Render timing is marked only in foreground mode.
                if (viewModel?.isForegroundMode() == true) {
                    PerfTracker.mark("CART_RENDERED")
                    JumboPerfTrace.mark("CART_RENDERED")
                }
                // Runs after the next layout, so the selection is scrolled to once the new rows
                // below have been laid out.
                recyclerView.runOnLayout {
                    scrollToSelection()
                }
                refreshCart()
                setItems(ArrayList(list))
                adapter.updateItems(list)

                // Copies the first bill row that is of sticky type and should stick to top. The
                // copy, with no border, marked sticky and with a bottom separator, goes to
                // cartItemViewHolderFour, which leaves the list row unchanged.
                val stickOnTopViewData = list.mapIndexed { index, universalRvData ->
                    IndexedValue(index, universalRvData)
                }.firstOrNull { indexedUniversalRvData ->
                    indexedUniversalRvData.value is CartBillItemData &&
                            (indexedUniversalRvData.value as CartBillItemData).billItemType == CartBillItemViewHolder.BILL_ITEM_TYPE_STICKY &&
                            (indexedUniversalRvData.value as CartBillItemData).shouldStickToTop
                }
                stickOnTopViewData?.let { indexedData ->
                    val cartBillItemCopy = (ZUtilKT.deepCopy(CartBillItemData::class.java, indexedData.value as CartBillItemData) as? CartBillItemData)
                    cartBillItemCopy?.apply {
                        borderColor = null
                        isSticky = true
                        shouldShowBottomSeparator = true
                        cartItemViewHolderFour?.setData(cartBillItemCopy)
                    }
                }

                updateCartData.getTourData()?.let {
                    // Runs 400 ms later, with the tour data and the window captured here.
                    recyclerView.postDelayed(
                        {
                            androidx.camera.camera2.internal.q1(this@BaseCartFragment, 14, it, window).run()
                        }, 400)
                }
            }
        }
        stickyHeaderListener?.onDataChange(viewModel?.lastSelectedIndex ?: -1)
    }

    /**
     * A null header hides the overlap view and leaves the holder bound as it was.
     */
    fun bindCartHeader(headerVH: CartHeaderViewHolder, data : CartHeaderData?, overlap: View? ) {
        if(data != null) {
            overlap?.visibility = View.VISIBLE
            headerVH.bind(data)
        } else {
            overlap?.visibility = View.GONE
        }
    }

    /**
     * Shows the footer and binds the data through a new CartLocationItem over the bottom sticky
     * snippet view. Null data hides the footer.
     */
    fun bindCartLocation(data: CartLocationData?) {
        if(data != null) {
            footerView?.visibility = View.VISIBLE
            cartLocationItem.bind(data)
        } else {
            footerView?.visibility = View.GONE
        }
    }

    /**
     * Replaces the first header row with the new data. When there is no header row, or the data is
     * null, the list stays as it is.
     */
    fun updateCartHeader(data : CartHeaderData?) {
        if(data != null) {
            val headerId = adapter.items.mapIndexed { index, universalRvData ->
                IndexedValue(index,universalRvData)
            }.firstOrNull { it.value is CartHeaderData }?.index

            headerId?.let {
                adapter.updateItem(it, data)
            }
        }
    }

    /**
     * The separate sticky view shows only non-null data that is not marked to stick on scroll.
     * Stick-on-scroll headers go to pageHeader, which the job callback shows by position.
     */
    fun updateStickyHeader(stickyHeaderView: ZHeaderSnippetType7?, data: HeaderSnippetDataType7?) {
        var isSet = false
        if(data != null && data.getShouldStickOnScroll() != true) {
            stickyHeaderView?.let {
                it.visibility = View.VISIBLE
                it.setData(data)
                isSet = true
            }
        }
        if(!isSet) stickyHeaderView?.visibility = View.GONE
        //This should always be set even if it's not sticky type
        pageHeader?.setData(data)
    }

    /**
     * At the first row the offset is 0; elsewhere it is the smaller of topOffset and
     * selectedPosition. Example: a topOffset of 120 and a selectedPosition of 80 give 80. Without
     * a linear layout manager, the list counts as scrolled.
     */
    fun updateScrollOffset() {
        val appBarMaxScroll = ((recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0)

        setScrollPosition(if (!appBarMaxScroll) {
            minOf(topOffset, selectedPosition)
        } else 0)
    }

    fun removeRecommendationSections() {
        // The vertical section runs from its title row to the last recommended order row,
        // inclusive. Example: a title at 10 and a last row at 14 means 5 rows are removed.
        val verticalSectionHeaderIndex: Int? = adapter.items.mapIndexed { index, universalRvData ->
            if (universalRvData is IdentifiableData && universalRvData.id == "csao_vertical_section_title") {
                index
            } else {
                -1
            }
        }.find { it != -1 }

        // Find the index of the last item with the specified tag
        val lastVerticalSectionItemIndex: Int? =
            adapter.items.indexOfLast {item -> item is CartRecommendedOrderItemData }.let {
                if (it != -1) it else null
            }

        // Check if both indices are valid and remove items
        if (verticalSectionHeaderIndex != null && lastVerticalSectionItemIndex != null) {
            val itemCount = lastVerticalSectionItemIndex - verticalSectionHeaderIndex + 1
            adapter.removeItems(verticalSectionHeaderIndex, itemCount)
        }

        // If items were not found, these values will be -1
        val horizontalSectionRailHeaderIndex = adapter.items.mapIndexed { index, universalRvData ->
            if (universalRvData is IdentifiableData && universalRvData.id == "csao_horizontal_section_title") {
                index
            } else {
                -1
            }
        }.find { it != -1 } ?: -1

        val horizontalRailIndex = adapter.items.mapIndexed { index, universalRvData ->
            if (universalRvData is IdentifiableData && universalRvData.id == "csao_horizontal_section_rail") {
                index
            } else {
                -1
            }
        }.find { it != -1 } ?: -1

        // If items were not found, these values will be -1
        if (horizontalSectionRailHeaderIndex != -1 && horizontalRailIndex != -1) {
            val totalItemsToRemove = horizontalRailIndex - horizontalSectionRailHeaderIndex + 1
            adapter.removeItems(horizontalSectionRailHeaderIndex, totalItemsToRemove)
        }
    }

    fun bindResHeader(header: CartResHeader?) {
        val title: String? = header?.getTitle()?.text
        // Hidden when there is no header, or when it has no title, no ratings and no right
        // buttons.
        if(header == null || (title.isNullOrEmpty() && CollectionUtils.isEmpty(header.getRatingSnippetItemData()) && CollectionUtils.isEmpty(header.getRightButtons()))) {
            bottomLayout?.visibility = View.GONE
        } else {
            bottomLayout?.visibility = View.VISIBLE
            // Empty click listeners make these views clickable, so taps on them stop there instead
            // of reaching the views behind.
            bottomLayout?.setOnClickListener {
            }
            titleView.setAtomData(
                ZTextData.Companion.create(
                    34,
                    header.getTitle()
                )
            )
            // Ratings show only when the list is non-empty.
            bottomLayout?.findViewById<RatingSnippetItem>(R.id.rating)?.let {
                val ratingData = header.getRatingSnippetItemData().takeIf { !it.isNullOrEmpty() }
                if (ratingData != null) {
                    it.visibility = View.VISIBLE
                    it.setRatingData(null, ratingData)
                } else {
                    it.visibility = View.GONE
                }
            }
            titleView?.setOnClickListener { }
            if (header.getShouldShowLeftButton()) {
                iconView?.visibility = View.VISIBLE
                iconView?.setOnClickListener {
                }
            } else iconView?.visibility = View.GONE

            setColor(header.getBgColor())
            // Clears paymentLayout; setResHeader then binds the rest of the header.
            paymentLayout?.removeAllViews()
            setResHeader(header)
            bottomLayout.setMarginsDimen(bottom = R.dimen.sushi_spacing_femto)
            bottomLayout?.requestLayout()
        }
    }

    /**
     * Rebuilds the floating footer from scratch: old content is removed, and null data leaves it
     * empty. Only button data is drawn, as white text on a background taken from the button's
     * colour.
     */
    fun bindFloatingView(footerView: FrameLayout, data : TabFloatingViewData?) {
        footerView.removeAllViews()
        if(data == null) return
        val actionHandler: (ActionItemData?) -> Unit = {
            viewModel?.processActionData(it, getType()?.name)
        }
        val context: Context = footerView.context
        val textPadding = getDimenPixelOffset(R.dimen.size_8, context)
        val footerPadding = getDimenPixelOffset(R.dimen.dimen_10, context)

        data.floatingViewData?.let { model ->
            if (model is ButtonData) {
                ZTextView(context).apply {
                    applyAtomData(
                        ZTextData.Companion.create(
                            3,
                            TextData(
                                model.text,
                                color = model.color,
                                prefixIcon = model.prefixIcon,
                                isMarkdown = model.isMarkdown
                            ),
                            textColor = R.color.sushi_white
                        )
                    )
                    compoundDrawablePadding = textPadding
                }.let { textView ->
                    if (model.clickAction != null) {
                        // The tap listener is set only when the button has a click action. A tap
                        // sends that action to processActionData with this page's type name.
                        footerView.setOnClickListener {
                            actionHandler(model.clickAction)
                        }
                    }
                    val bgColor = context.getColorFromColorRes(model.bgColor)
                    bgColor?.let {
                        // The corner radius is twice the footer padding, applied to all four
                        // corners (eight values, an x and a y for each). When no colour can be
                        // resolved, no background is set.
                        val corner = footerPadding.toFloat() * 2
                        setRoundedBackground(
                            it,
                            footerView,
                            floatArrayOf(corner, corner, corner, corner, corner, corner, corner, corner)
                        )
                    }
                    footerView.setPadding(
                        footerPadding,
                        footerPadding,
                        footerPadding,
                        footerPadding
                    )
                    footerView.addView(textView)
                    // The impression is tracked once per model, guarded by the isTracked flag.
                    if (model.isTracked != true) {
                        model.isTracked = true
                        TrackerHelper.trackEvent(model, "impression", null, null, null)
                    }
                }
            }
        }
    }
}
