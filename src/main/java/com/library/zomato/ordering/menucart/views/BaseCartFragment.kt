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
import com.library.zomato.ordering.data.CustomCartPopupData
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

/**
 * Only observeCartLiveData has a body, and every other member is left to the implementing class.
 * Most properties and parameters are nullable, so callers must handle a missing view, adapter,
 * holder or view model.
 */
interface BaseCartFragment {

    val recyclerView: RecyclerView?

    val paymentLayout: LinearLayout?

    val context2: Context?

    val overlay: NitroOverlay<NitroOverlayData>?

    val goldView: GoldElementHandler?
    val handler: Handler
    val adapter: UniversalAdapter?
    val cartCallback: MenuCustomizationViewEvents?

    val cartViewModel: CrystalStatusListener?
    val cartViewHolderOne: CartItemViewHolder?
    val cartHeaderViewHolder: GatewayFailureViewHolder?
    val cartButton: NewCartButton?

    val cartViewModelTwo: CrystalSeekBarListener?

    val lifecycleOwner: LifecycleOwner
    /**
     * Nullable. When it is null, observeCartLiveData registers nothing, so it has to be set before
     * that method is called.
     */
    val viewModel: CartFragmentViewModel?
    val cartByUserSelector: CartMode?
    fun setHandler(handler: Handler?)
    fun setAdapterOne(adapter: UniversalAdapter?)
    fun setCartViewHolderTwo(cartActionViewHolder: GatewayFailureViewHolder?)
    fun clearAdapter()
    fun updateAdapterList(adapter: UniversalAdapter?, items: List<Any?>?)
    fun setAdapterTwo(adapter: UniversalAdapter?)
    fun setOverlayPosition(position: Int)
    val overlayPosition: Int
    val adapterTwo: UniversalAdapter?
    fun setCartButton(cartButton: NewCartButton?)
    fun setStickyHeader(stickyHeader: StickyHeadContainer?)
    fun setCartItemViewHolder(cartViewHolder: CartItemViewHolder?)
    fun setCartMode(cartMode: CartMode?)
    fun setIconView(icon: ZIconFontTextView?)
    fun setSecondaryIconView(icon: ZIconFontTextView?)
    fun setPageHeader(pageHeader: ZHeaderSnippetType7?)
    fun setLottieView(lottieView: ZLottieAnimationView?)
    val lottieView: ZLottieAnimationView?
    val iconView: ZIconFontTextView?
    fun setMessageWithFlag(message: String?, flag: Boolean)
    val selectedPosition: Int
    fun setTourCallback(tourCallback: CartTourCallback?)
    val tourListener: MenuCustomisationCallback?

    fun setCartViewHolder(cartActionViewHolder: CartActionViewHolder?)

    fun attachRecyclerView(recyclerView: RecyclerView?)
    fun updateCart(data: UpdateCartData?, window: Window)
    fun showLoader(skeletonFrameLayout: View?)
    val rvDataList: List<UniversalRvData?>?
    fun setRvDataList(rvDataList: List<UniversalRvData?>?)
    fun showCartDialog(dialogData: CartDialogData?)
    fun showToast(message: String?)
    fun attachOverlayView(overlayView: View?)
    fun findViewByTag(string: String?): View?
    fun resetScroll()
    fun resetCart()
    fun showPaymentNotApplicableDialog(paymentMethodNotApplicable: CartPaymentMethodNotApplicableDialogData?)
    fun showErrorMessage(message: String?)
    fun showNonAvailableDialog(nonAvailableItemsData: CartNonAvailableDialogData?)
    fun updateCartItem(
        adapter: UniversalAdapter?,
        orderItemData: CartOrderItemData?
    )

    fun attachSheetView(sheetLayout: View?)
    fun setFrameLayout(fragmentContainer: FrameLayout?)
    fun showMessage(status: Int, message: String?)
    fun updateOrderItem(adapter: UniversalAdapter?, orderItemData: CartOrderUpdateItemData?)
    fun showCustomAlertPopup(orderPlacePopupData: CustomAlertPopupData?)
    fun attachTopView(topView: View?)
    fun attachFooterView(footerView: View?)
    fun attachHeaderView(headerView: View?)
    fun attachBottomView(bottomView: View?)
    fun attachContainerView(containerView: View?)
    fun showCustomCartPopup(cartPopupTitle: CustomCartPopupData?)
    fun showCancelDialog(
        cancelDialogData: CancelDialogData?,
        tapCancelText: String?,
        trackHelper: CancelTapTrackHelper?
    )

    fun showBillItemPopup(billPopupData: CartBillItemPopupData?)
    fun updateAdapterItems(
        adapter: UniversalAdapter?,
        checkoutItems: ArrayList<CartOrderItemData?>?,
        specialInstructionsData: CartSpecialInstructionsData?,
        cartBillData: CartBillItemData?
    )

    fun setColor(colorData: ColorData?)
    val cartView: View?

    fun setScrollPosition(position: Int)
    val scrollPosition: Int
    val stickyHeaderListener: StickyHeadContainer.StickyHeaderListener?
    val secondaryStickyHeaderListener: StickyHeadContainer.StickyHeaderListener?
    fun setHeaderSnippet(pageHeader: ZHeaderSnippetType7?, headerSnippetDataType7: HeaderSnippetDataType7?)
    val headerSnippet: ZHeaderSnippetType7?
    fun showBottomSheet(bottomSheetData: GenericBottomSheetData?)
    fun refreshCart()
    fun setCartHeader(mData: CartResHeader)
    fun setSelectedTab(position: Int)
    fun addCartViewHolder(cartViewHolder: CartItemViewHolder?)
    fun showTooltip(data: TooltipActionData?)
    fun clearOverlay()
    fun handleDeeplinkAction(data: DeeplinkActionData?)
    fun getPageHeader(): ZHeaderSnippetType7?
    fun setTopLayout(topLayout: LinearLayout?)
    fun setFooterLayout(bottomLayout: LinearLayout?)
    fun attachCartView(cartView: View?)

    fun setCartItemViewHolderTwo(cartViewHolder: CartItemViewHolder?)
    fun setCartItemViewHolderThree(cartViewHolder: CartItemViewHolder?)

    val cartItemViewHolderTwo: CartItemViewHolder?
    val cartItemViewHolder: CartItemViewHolder?

    val cartItemViewHolderFour: CartBillItemViewHolder?

    val cartItemViewHolderFive: CartActionViewHolder?

    fun setCartItemViewHolderSix(cartActionViewHolder: CartActionViewHolder?)

    val cartItemViewHolderSeven: CartActionViewHolder?

    val cartItemViewHolderEight: CartItemViewHolder?

    val titleView: ZTextView?

    fun setTitleView(titleView: ZTextView?)

    fun updateHeaderView(cartViewHolder: CartActionViewHolder?, headerData: CartHeaderData?, iconView: View?)

    fun setHeaderLayout(headerLayout: LinearLayout?)

    val bottomLayout: LinearLayout?
    val paymentsKit: PaymentKitHelper?
    fun findItemPosition(mAdapterReference: UniversalAdapter?): Int
    fun findPositionWithFlag(mAdapterReference: UniversalAdapter?, position: Boolean): Int
    val constraintLayout: ConstraintLayout?
    fun showErrorDialog(type: Int, title: String?, body: String?)
    val fragmentManager: androidx.fragment.app.FragmentActivity?

    fun attachLoaderView(errorView: View?)
    fun setCartBillViewHolder(cartBillViewHolder: CartBillItemViewHolder?)
    fun setConstraintLayout(constraintLayout: ConstraintLayout?)
    fun setPositionWithFlag(position: Int, isTabLayout: Boolean)
    val containerView: View?
    val emptyView: View?
    val footerView: View?
    fun removeItems(productsAdapter: Iterator<*>?, findItemPosition: Int)

    val itemCount: Int

    val headerView: View?

    val bottomBar: View?

    val topView: View?

    val topSeparator: ZSeparator?

    fun showGoldCard(goldCardRVData: GoldCardRVData?)
    fun setBottomSeparator(bottomSeparator: ZSeparator?)
    fun setHeaderData(headerData: CartHeaderData?)
    fun setLocationData(locationData: CartLocationData?)
    fun handleGoldAction(actionDataWithTrackingData: GoldActionWithTrackingData?)
    fun getStickyHeader(): StickyHeadContainer?
    fun showOrderPlacePopup(
        orderPlacePopupData: OrderPlacePopupData?,
        tapCancelText: String?,
        trackHelper: CancelTapTrackHelper?
    )

    fun showPaymentFailure(shouldShow: Boolean, failureData: CartPaymentFailureData?)
    fun setNitroOverlay(overlay: NitroOverlay<NitroOverlayData>?)

    val recyclerViewHelper: androidx.recyclerview.widget.LinearSmoothScroller?

    val viewRenderers: ArrayList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>?

    fun setItems(items: ArrayList<*>?)

    val secondaryView: View?
    val rootView: View?

    val cartEvents: androidx.lifecycle.LiveData<CommonsEvent>?
    fun setJobCallback(callback: CartJobCallback?)

    fun setResHeader(mData: CartResHeader)

    fun setPageHeaderTwo(pageHeader: ZHeaderSnippetType7?)

    /**
     * The only member with a body. Both registrations use safe calls, so when viewModel or either
     * LiveData is null nothing is observed and no error is raised. Each call builds new observer
     * instances, so calling it twice makes every later value reach two observers. Call it once per
     * lifecycleOwner.
     */
    fun observeCartLiveData() {
        // The observer is bound to lifecycleOwner, so LiveData delivers values only while that
        // owner is at least STARTED, and removes the observer once the owner is DESTROYED. A value
        // already set is passed to the observer as soon as the owner is active.
        viewModel?.locationSearchLiveData?.observe(lifecycleOwner, ObserverWrapper(LocationSearchObserver(this)))
        // If both LiveData already hold values and the owner is active when this runs, the search
        // value reaches its observer before the init value because of this order.
        viewModel?.locationInitLiveData?.observe(lifecycleOwner, ObserverWrapper(LocationInitObserver(this)))
    }
}
