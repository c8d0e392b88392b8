package com.library.zomato.ordering.menucart.views

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.utils.CanonicalNameKey
import com.zomato.commons.common.ObserverWrapper
import com.zomato.commons.events.EventBus

interface BaseCartFragment {

    /**
     * Registers every cart observer against lifecycleOwner. Each call creates new observer
     * objects, so it should run once per lifecycleOwner. Otherwise the same update reaches more
     * than one observer.
     */
    fun observeCartViewModel() {
        cartUiViewModel.getCartRefreshEvent()?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$5`(this)))
        // Unlike its neighbours, this stream is not null-checked, so getCartUpdateEvent() must
        // return non-null by the time this runs.
        cartUiViewModel.getCartUpdateEvent().observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$8`(this)))
        cartUiViewModel.getSnackbarEvent()?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$15`(this)))
        cartUiViewModel.getNavigationEvent()?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$16`(this)))
        cartUiViewModel.getDialogEvent()?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$23`(this)))
        cartUiViewModel.getActionEvent()?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$30`(this)))
        // When viewModel is null, every viewModel stream below is skipped without error. Only the
        // cartUiViewModel streams and the EventBus subscription are still registered.
        viewModel?.snippetUpdateEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$31`(this)))
        viewModel?.footerStateData?.observe(lifecycleOwner, e(this, 1))
        viewModel?.headerStateData?.observe(lifecycleOwner, k(this, 1))
        viewModel?.rvItemsData?.observe(lifecycleOwner, j(this, 3))
        viewModel?.loaderStateData?.observe(lifecycleOwner, i(this, 5))
        viewModel?.errorStateData?.observe(lifecycleOwner, g(this, 6))
        viewModel?.locationStateData?.observe(lifecycleOwner, h(this, 6))
        viewModel?.paymentStateData?.observe(lifecycleOwner, i(this, 6))
        viewModel?.tipStateData?.observe(lifecycleOwner, j(this, 6))
        viewModel?.promoStateData?.observe(lifecycleOwner, k(this, 6))
        viewModel?.instructionStateData?.observe(lifecycleOwner, e(this, 8))
        viewModel?.orderPlacedEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$6`(this)))
        viewModel?.paymentFailedEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$7`(this)))
        viewModel?.paymentCompletedEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$9`(this)))
        viewModel?.openDeeplinkEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$10`(this)))
        viewModel?.scrollToPositionEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$11`(this)))
        viewModel?.showToastEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$12`(this)))
        viewModel?.showDialogEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$13`(this)))
        viewModel?.bottomSheetStateData?.observe(lifecycleOwner, g(this, 0))
        viewModel?.popupStateData?.observe(lifecycleOwner, h(this, 0))
        viewModel?.cartTotalData?.observe(lifecycleOwner, i(this, 0))
        viewModel?.refreshCartEvent?.observe(lifecycleOwner, j(this, 0))
        viewModel?.openBottomSheetEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$14`(this)))
        viewModel?.addressStateData?.observe(lifecycleOwner, k(this, 0))
        viewModel?.deliveryStateData?.observe(lifecycleOwner, e(this, 2))
        viewModel?.scheduleStateData?.observe(lifecycleOwner, g(this, 1))
        viewModel?.membershipStateData?.observe(lifecycleOwner, h(this, 1))
        viewModel?.offerStateData?.observe(lifecycleOwner, i(this, 1))
        viewModel?.billStateData?.observe(lifecycleOwner, j(this, 1))
        viewModel?.itemCountData?.observe(lifecycleOwner, e(this, 3))
        viewModel?.checkoutButtonData?.observe(lifecycleOwner, g(this, 2))
        viewModel?.ctaStateData?.observe(lifecycleOwner, h(this, 2))
        viewModel?.pageTitleData?.observe(lifecycleOwner, i(this, 2))
        viewModel?.closePageEvent?.observe(lifecycleOwner, j(this, 2))
        viewModel?.openCustomizationEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$17`(this)))
        viewModel?.itemRemovedEvent?.observe(lifecycleOwner, k(this, 2))
        viewModel?.itemAddedEvent?.observe(lifecycleOwner, e(this, 4))
        viewModel?.clearCartEvent?.observe(lifecycleOwner, g(this, 3))
        viewModel?.openLocationEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$18`(this)))
        viewModel?.openOffersEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$19`(this)))
        viewModel?.openPaymentsEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$20`(this)))
        viewModel?.openTipEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$21`(this)))
        viewModel?.openInstructionsEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$22`(this)))
        viewModel?.openScheduleEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$24`(this)))
        viewModel?.openMembershipEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$25`(this)))
        viewModel?.openBillEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$26`(this)))
        viewModel?.openAddressEvent?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$27`(this)))
        cartUiViewModel.getToastEvent()?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$28`(this)))
        cartUiViewModel.getBottomSheetEvent()?.observe(lifecycleOwner, ObserverWrapper(`BaseCartFragment$DefaultImpls$29`(this)))
        viewModel?.tourEvent?.observe(lifecycleOwner, h(this, 3))
        viewModel?.animationEvent?.observe(lifecycleOwner, i(this, 3))
        viewModel?.backgroundColorData?.observe(lifecycleOwner, k(this, 3))
        viewModel?.stickyHeaderData?.observe(lifecycleOwner, e(this, 5))
        viewModel?.bannerData?.observe(lifecycleOwner, g(this, 4))
        viewModel?.hapticEvent?.observe(lifecycleOwner, h(this, 4))
        viewModel?.keyboardEvent?.observe(lifecycleOwner, i(this, 4))
        viewModel?.timerData?.observe(lifecycleOwner, j(this, 4))
        viewModel?.reloadPageEvent?.observe(lifecycleOwner, k(this, 4))
        // This subscription is not given lifecycleOwner, unlike the observers around it. Its
        // lifetime is not governed by this method.
        EventBus.subscribe(CanonicalNameKey, eventsLiveData)
        // The DKP activities stream is only observed when the remote flag is on
        if (FirebaseRemoteConfig.getInstance().getValue("enable_flow_for_dkp_activities").asBoolean()) {
            // The flag is read once, when observers are registered, so a later change takes effect
            // only on the next call. A key with no fetched or default value reads as false,
            // leaving this stream unobserved.
            viewModel?.dkpActivityData?.observe(lifecycleOwner, e(this, 6))
        }
        viewModel?.groupOrderData?.observe(lifecycleOwner, g(this, 5))
        viewModel?.groupOrderEvent?.observe(lifecycleOwner, h(this, 5))
        viewModel?.savingsData?.observe(lifecycleOwner, j(this, 5))
        viewModel?.savingsEvent?.observe(lifecycleOwner, k(this, 5))
        viewModel?.snackbarData?.observe(lifecycleOwner, e(this, 7))
    }
}
