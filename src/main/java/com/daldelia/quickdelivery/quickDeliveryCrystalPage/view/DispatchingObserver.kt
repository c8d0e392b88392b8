/*
 * Routes a single LiveData observer implementation to many unrelated screens, view models and view
 * holders, picking the behavior from an integer case id fixed at construction. Each call to
 * onChanged casts the stored target and the emitted value to the types that case expects, then
 * updates views, posts to other LiveData fields, tracks analytics or starts navigation. No state
 * is kept here beyond the target and the case id; all mutable state lives on the target objects.
 * The owner must pair every case id with a target of the matching type and register the observer
 * on the LiveData whose value type that case casts to.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.o1
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.collections.v14.views.OverlayClickListener
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetDataTypeCategoryCard
import com.google.firebase.firestore.local.h
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.CardBinding
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderBottomSheet
import com.daldelia.quickdelivery.ui.screens.print.repositories.UploadFileRequest
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintLandingPageFragment
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintPreviewFragment
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingResponseModal
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingBaseFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingCategoriesFragment
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingFragment
import com.daldelia.quickdelivery.ui.widgets.BType166Data
import com.daldelia.quickdelivery.ui.widgets.WidgetCollection
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.util.handleDeeplinkAction
import com.library.zomato.ordering.crystalrevolution.view.InstructionsBottomSheet
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageModel
import com.library.zomato.ordering.dine.history.orderDetails.view.DineHistoryOrderFragment
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomePageData
import com.library.zomato.ordering.dine.welcome.view.DineTableSanitizationBottomSheet
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.feed.model.action.payload.DeleteCommentPayload
import com.library.zomato.ordering.feed.ui.activity.FeedPeopleActivity
import com.library.zomato.ordering.feed.ui.fragment.FeedPeopleFragment
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedPostFragment
import com.library.zomato.ordering.feed.ui.viewmodel.base.BaseFeedViewModel
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartPageLoadCallType
import com.library.zomato.ordering.menucart.rv.viewholders.PromoCarouselViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.library.zomato.ordering.menucart.views.AddOnRecommendationFragment
import com.library.zomato.ordering.menucart.views.CartFragment
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.CustomizationContainerFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.utils.CurrentStatusBar

/**
 * Observer that forwards a LiveData value to one of several screens, chosen by [caseId].
 */
class DispatchingObserver(val target: Any, val caseId: Int) : Observer<Any?> {
    /**
     * Runs once per emission. The case id picks a branch, and each branch begins with an unchecked
     * cast of target, so a target of the wrong type throws ClassCastException here rather than at
     * construction. Branches that cast the value with a non-null type, such as case 3 (Uri), case
     * 4 (List) and case 7, also throw when the LiveData emits null. Branches that only cast the
     * value and never read it, such as cases 11, 12, 20 and 21, still throw if the emitted type is
     * wrong.
     */
    override fun onChanged(it: Any?) {
        when (caseId) {
            // The emitted Float scales the gradient offset. With a spacing dimension of 16px, a
            // value of 0 gives an offset of 16, 0.25 gives 12 after the Int truncation, and 1
            // gives 0.
            0 -> {
                val resolvedT = target as CrystalBottomSheetFragmentV2
                val floatValue = it as Float
                val context = resolvedT.context
                // The context is null once the fragment is detached, and then the emission is
                // ignored, because the dimension lookup needs resources.
                if (context != null) {
                    val dimension = context.resources.getDimension(R.dimen.sushi_spacing_loose)
                    // Shrinks the gradient offset as the sheet expands
                    OrderingUtils.applyOffset(((1 - floatValue) * dimension).toInt(), resolvedT.bottomSheetTopGradient)
                }
            }
            // A null Boolean changes nothing. True shows the shimmers and hides the toolbar, and
            // false only hides and stops the shimmers, so making the toolbar visible again is left
            // to other code.
            1 -> {
                val resolvedT = target as CrystalFragmentV2
                val isLoading = it as Boolean?
                if (isLoading != null) {
                    if (isLoading) {
                        resolvedT.toolbarShimmerView.setVisibility(View.VISIBLE)
                        resolvedT.shimmerViewBottomSheet.startShimmerAnimation()
                        // Reading the context from the shimmer view rather than the fragment still
                        // gives a usable context here. The window is then null when the fragment
                        // has no activity, and the status bar colour is skipped in that case.
                        val context = resolvedT.toolbarShimmerView.context
                        if (context != null) {
                            val window = resolvedT.activity?.window
                            if (window != null) {
                                window.setStatusBarColor(ContextCompat.getColor(context, R.color.status_bar_color))
                            }
                        }
                        resolvedT.updateStatusBar(CurrentStatusBar.LIGHT)
                        resolvedT.toolbar.setVisibility(View.INVISIBLE)
                    } else {
                        resolvedT.toolbarShimmerView.setVisibility(View.GONE)
                        resolvedT.shimmerViewBottomSheet.stopShimmerAnimation()
                    }
                }
            }
            // The emitted value is ignored. Any emission on this LiveData counts as a completed
            // cancellation, so the selected reason is read from the sheet at that moment.
            2 -> {
                val resolvedT = target as CancelOrderBottomSheet
                val reason = resolvedT.getSelectedReasonText()
                val eventData = hashMapOf(
                    "event_name" to "Order Cancelled",
                    "reason" to reason
                )
                // The event name is always present in the map just built, so the null check only
                // guards the cast. Any exception from tracking is logged and swallowed, so the
                // sheet is dismissed whether or not tracking succeeds.
                try {
                    val eventName = eventData["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.track(AnalyticsEvent(eventName as String, eventData))
                    }
                } catch (e: Exception) {
                    AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
                }
                resolvedT.dismiss()
            }
            3 -> {
                val resolvedT = target as CalvizoPrintLandingPageFragment
                // The Uri cast is non-null, so the LiveData must not emit null here. The status
                // dialog is shown before the upload starts, so it is already on screen when the
                // upload result arrives.
                val uri = it as android.net.Uri
                val title = ResourceHelper.getString(R.string.upload_dialog_title)
                val subtitle = ResourceHelper.getString(R.string.upload_dialog_subtitle)
                resolvedT.showStatusDialog(R.drawable.qd_ic_uploading, false, title, subtitle)
                resolvedT.printLandingPageViewModel.uploadFile(UploadFileRequest(resolvedT.requireActivity().contentResolver, uri))
            }
            4 -> {
                val resolvedT = target as CalvizoPrintPreviewFragment
                val data = it as List<Any?>
                // The non-short-circuit `and` evaluates both sides, although that has no effect
                // since both are plain reads. Navigation happens only when the list is non-empty
                // and the view model has recorded an add to cart. An empty list leaves the user on
                // the preview.
                if (data.isNotEmpty() and resolvedT.printPreviewViewModel.addedToCart) {
                    // run on a null context skips both the deeplink and finishing the activity.
                    // The deeplink is started before finish() so the cart opens from this
                    // activity's context.
                    resolvedT.context?.run {
                        ZomatoCrystalUtils.handleDeeplink(this, "daldelia://cart", null)
                        resolvedT.activity?.finish()
                    }
                }
            }
            5 -> {
                val resolvedT = target as ProductListingBaseFragment
                val response = it as ProductListingResponseModal?
                val CUSTOM_CATEGORY = response?.getPage()?.leftSection?.objects?.isNotEmpty() ?: false
                if (CUSTOM_CATEGORY) {
                    resolvedT.binding.cardView.setVisibility(View.VISIBLE)
                    resolvedT.binding.cardView.setCardElevation(
                        resolvedT.context?.resources?.getDimension(R.dimen.elevation_regular) ?: 0f
                    )
                    // Takes the first widget whose BType166Data is marked active. Widgets with
                    // other data types or active == false are skipped. If none is active, url is
                    // null and stringParams keeps its previous value.
                    val activeWidget = response?.page?.leftSection?.objects?.firstOrNull { widget ->
                        (widget.data as BType166Data?)?.active ?: false
                    }
                    val url = (activeWidget?.data as BType166Data?)?.getAction()?.url
                    url?.let {
                        // Each of the four keys is read from the active widget's action url, so
                        // the category parameters follow the highlighted left-section entry.
                        val stringParams = hashMapOf(
                            Pair("l0_cat", ProductListingBaseFragment.getQueryParam(it, "l0_cat")),
                            Pair("l1_cat", ProductListingBaseFragment.getQueryParam(it, "l1_cat")),
                            Pair("cat", ProductListingBaseFragment.getQueryParam(it, "cat")),
                            Pair("collection_id", ProductListingBaseFragment.getQueryParam(it, "collection_id"))
                        )
                        resolvedT.stringParams = stringParams
                    }
                } else {
                    resolvedT.binding.cardView.setVisibility(View.GONE)
                    // Without a left section the parameters come from the fragment's listing model
                    // instead. A null listing model leaves stringParams unchanged.
                    resolvedT.listingModel?.let {
                        val objects = linkedMapOf<String, Any?>(
                            Pair("l0_cat", it.primaryCategoryID),
                            Pair("l1_cat", it.secondaryCategoryId),
                            Pair("cat", it.categoryID),
                            Pair("collection_id", it.collectionID)
                        )
                        // Surviving values are turned into Strings with toString(), so numeric ids
                        // such as 42 become "42" before they reach the view model.
                        resolvedT.stringParams = HashMap(OrderingUtils.filterNonNullValues(objects).entries.associate { it.key.toString() to it.value.toString() })
                    }
                }
                // Runs on both paths, so the view model receives whatever stringParams now holds,
                // including a value set by an earlier emission when neither path assigned a new
                // one.
                resolvedT.viewModel.updateCategoryParams(resolvedT.stringParams)
            }
            6 -> {
                val resolvedT = target as ProductListingCategoriesFragment
                val response = it as ProductListingResponseModal?
                val widget = WidgetCollection(
                    items = TrackingUtils.transformWidgets(
                        ArrayList<Any?>().apply {
                            // A null response or section adds nothing, so the adapter is cleared
                            // to an empty list rather than left stale.
                            addAll(response?.page?.leftSection?.objects ?: emptyList())
                        }
                )
                )
                resolvedT.categoriesAdapter?.setItems(widget.items)
                // indexOfFirst returns -1 when no category card is selected. The takeIf below
                // drops that case, so nothing is posted.
                val selectedPosition = widget.items.indexOfFirst {
                    (it as? ImageTextSnippetDataTypeCategoryCard)?.isSelected == true
                }
                selectedPosition.takeIf {
                    it >= 0
                }?.let {
                    // Posting to the main looper defers the work until after the current message,
                    // so it runs only once the items just set on the adapter are in place.
                    Handler(Looper.getMainLooper()).post(h(resolvedT, it, 2))
                }
            }
            7 -> {
                val resolvedT = target as SearchListingFragment
                val errorOverlayDataType = it as LoadingErrorOverlayDataType
                // The adapter is cleared only for a loading state of the default request type.
                // Loading states of other request types keep the current list visible.
                if (errorOverlayDataType.getState() == LoadingErrorState.LOADING && errorOverlayDataType.getApiRequestType() == ApiRequestType.DEFAULT) {
                    val recyclerViewInitializerList = resolvedT.baseRvView
                    recyclerViewInitializerList.getAdapter().clearItems()
                }
            }
            8 -> {
                val resolvedT = target as PostOrderPaymentActivity
                // The handler is created on the first emission and reused afterwards. The
                // no-argument Handler binds to the current thread's looper, which is the main
                // thread for LiveData observers. Each emission schedules another delayed post one
                // second (1000 ms) later.
                if (resolvedT.mainHandler == null) {
                    resolvedT.mainHandler = Handler()
                }
                resolvedT.mainHandler?.postDelayed(o1(resolvedT, 28), 1000)
            }
            9 -> {
                val resolvedT = target as InstructionsBottomSheet
                // A null emission counts as no changes.
                val boolean = it as Boolean?
                resolvedT.hasChanges = boolean ?: false
            }
            10 -> {
                val resolvedT = target as DineHistoryOrderFragment
                val rvData = it as DineHistoryPageModel
                // The three update flags are checked independently, so one emission can refresh
                // any mix of header, overlay and list.
                if (rvData.getUpdatePageHeader())
                    resolvedT.pageHeaderListener?.onPageHeaderUpdated(rvData.getPageHeaderData())

                if (rvData.getUpdateNitroOverlay())
                    (resolvedT.nitroOverlay as NitroOverlay<NitroOverlayData>).setItem(rvData.getNitroOverlayData())

                if (rvData.getUpdateRvItems())
                    resolvedT.getRvAdapter().setItems(rvData.getRvItems())

                // Payloads are applied after the items are set, so they act on the latest list,
                // and the model is then told they were consumed.
                DineUtils.applyRvPayloads(resolvedT.getRvAdapter(), rvData.getRvPayloads())
                rvData.rvPayloadsConsumed()
            }
            11 -> {
                val resolvedT = target as DineSuborderCartViewModelImpl
                it as DineCartPaymentFailureUIData
                DineSuborderCartViewModelImpl.handlePaymentFailure(resolvedT, it)
            }
            12 -> {
                val resolvedT = target as DineTableReviewFragment
                it as AlertActionData
                DineTableReviewFragment.handleAction(resolvedT, it)
            }
            13 -> {
                val resolvedT = target as DineWelcomeFragment
                val rvData = it as ZDineWelcomePageData?
                if (rvData != null) {
                    resolvedT.pageData = rvData
                    ViewUtils.setZTextData(
                        resolvedT.headerTitle,
                        rvData.getHeaderTitle()
                    )
                    ViewUtils.setZTextData(
                        resolvedT.headerSubtitle,
                        rvData.getHeaderSubtitle()
                    )
                    ViewUtils.setImageData(resolvedT.logoView, rvData.getLogo(), null)
                    resolvedT.viewPager.setData(rvData.getCarouselData())
                    resolvedT.bindDisclaimer(rvData.getDisclaimerData())
                    resolvedT.bindButtons(
                        rvData.getPrimaryButtonData(),
                        rvData.getSecondaryButtonData()
                    )

                    rvData.getSanitizationPageData()?.let { sanitizationPageData ->
                        val activity = (if (resolvedT.isAdded) resolvedT else null)?.activity
                        if (activity != null) {
                            val isNotFinishing = !activity.isFinishing
                            if ((!activity.isDestroyed and isNotFinishing) &&
                                activity.supportFragmentManager.findFragmentByTag("DineTableSanitizationBottomSheet") == null
                            ) {
                                val dialog = DineTableSanitizationBottomSheet()
                                val bundle = Bundle()
                                bundle.putSerializable("init_model", resolvedT.initModel)
                                bundle.putSerializable("page_data", sanitizationPageData)
                                dialog.arguments = bundle
                                // The sheet cannot be cancelled, so the user must leave it through
                                // its own actions.
                                dialog.isCancelable = false
                                dialog.show(activity.supportFragmentManager, "DineTableSanitizationBottomSheet")
                            }
                        }
                    }
                }
            }
            14 -> {
                val resolvedT = target as BaseFeedPostFragment<*>
                it as FeedPeopleFragment.TypeData
                // Navigation is skipped when the fragment has no activity or is not added, because
                // requireActivity would throw then.
                if (resolvedT.activity != null && resolvedT.isAdded) {
                    resolvedT.startActivity(
                        FeedPeopleActivity.createIntent(resolvedT.requireActivity(), it)
                    )
                }
            }
            15 -> {
                val resolvedT = target as BaseFeedViewModel
                val event = it as CommonsEvent
                val deleteCommentPayLoadObject = event.data
                // Only delete-comment payloads are handled, and events carrying other data are
                // ignored. Only a status of exactly "success" counts, and any other status posts
                // the generic error text.
                if(deleteCommentPayLoadObject is DeleteCommentPayload) {
                    if (deleteCommentPayLoadObject.status == "success") {
                        resolvedT.commentDeletedEvent.postValue(deleteCommentPayLoadObject)
                    } else {
                        resolvedT.errorEvent.postValue(ResourceHelper.getString(R.string.something_went_wrong_generic))
                    }
                }
            }
            16 -> {
                val resolvedT = target as InstructionsFragment
                resolvedT.setData(it as List<Any?>)
            }
            17 -> {
                val resolvedT = target as LocationSearchActivity
                val data = it as ConfirmLocationFragment.InitModel?
                if (data != null) {
                    resolvedT.addMapAndConfirmFragments()
                    resolvedT.showConfirmLocation(data)
                }
            }
            18 -> {
                val resolvedT = target as PromoCarouselViewHolder
                resolvedT.refreshViews()
            }
            19 -> {
                val resolvedT = target as CartFragmentViewModel
                // The cart mode value is only cast. Foreground mode is read from the view model
                // itself, and the result is posted first on every emission.
                it as CartMode?

                resolvedT.booleanEvent.postValue(resolvedT.isForegroundMode())
                if (resolvedT.isForegroundMode()) {
                    val cartRepo = resolvedT.cartRepo
                    cartRepo.isCartPageVisible = true
                    // Example: a ttl of 30000 ms with the last fetch 10000 ms ago keeps the cached
                    // cart. A fetch 40000 ms ago reloads it with callType EXPIRED. A missing
                    // config gives a ttl of 0, so every foreground emission reloads.
                    val timeSinceLastFetch = System.currentTimeMillis() - cartRepo.lastCartFetchTime
                    val ttl = cartRepo.cartCacheConfig?.ttl ?: 0L
                    // Cached cart older than its TTL is fetched again
                    if (timeSinceLastFetch >= ttl) {
                        resolvedT.cartRepo.loadCart(callType = CartPageLoadCallType.EXPIRED)
                    } else {
                        val cartData = resolvedT.cartRepo.cartDataLiveData.value
                        // A page load is tracked only when cached data exists and a view-cart
                        // click time is recorded. The call type is CONCURRENT while a fetch job is
                        // still active and NOT_EXPIRED otherwise.
                        if (cartData != null && resolvedT.cartRepo.viewCartClickTimestamp != 0L) {
                            val repo = resolvedT.cartRepo
                            val viewCartClickTimestamp = repo.viewCartClickTimestamp
                            val fetchJob = resolvedT.cartRepo.cartFetchJob
                            repo.trackCartPageLoad(
                                cartData,
                                viewCartClickTimestamp,
                                if (fetchJob?.isActive == true) CartPageLoadCallType.CONCURRENT
                                else CartPageLoadCallType.NOT_EXPIRED,
                                resolvedT.cartConfigMode
                            )
                            // Resetting the timestamp to 0 means later emissions skip tracking
                            // until a new click sets it again.
                            resolvedT.cartRepo.viewCartClickTimestamp = 0L
                        }
                    }
                    resolvedT.updateCartState()
                } else {
                    // Leaving foreground posts a payment failure event of (false, null) and clears
                    // the empty and refresh events. Those two are set through value, which needs
                    // the main thread, which is where LiveData delivers observer calls.
                    resolvedT.paymentFailureEvent.postValue(ConsumableEvent(Pair(false, null)))
                    resolvedT.emptyEvent.value = null
                    resolvedT.refreshEvent.value = null
                }
            }
            20 -> {
                val resolvedT = target as MenuFragmentViewModelImpl
                // The event is only cast and never read, so every emission, including null,
                // reloads the curation data.
                it as ConsumableEvent<*>?
                resolvedT.loadCurationData()
            }
            21 -> {
                val resolvedT = target as MenuTabFragmentViewModelImpl
                it as Boolean?
                val ttlInDays = resolvedT.getFabButtonData()?.value?.tooltipConfig?.tooltipTtlInDays ?: 0L
                var shouldShowFabTour = false
                // The FAB tour is shown again only after its TTL has passed
                if (ttlInDays != 0L && FirebaseRemoteConfig.getInstance().getBoolean("should_show_fab_tour")) {
                    val lastShownTime = SharedPrefsHelper.getLong("last_fab_tour_shown_time_in_mill_sec", 0L)
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: a ttl of 2 days gives 172800000 ms. With the default lastShownTime
                    // of 0, the sum is far below the current time, so the tour may show. If it was
                    // shown an hour ago, the sum is still in the future and the tour is not shown.
                    val ttlInMillis = ttlInDays * 86400000
                    shouldShowFabTour = !(ttlInMillis == 0L || lastShownTime + ttlInMillis >= currentTimeMillis)
                }
                // The tour event is posted only when no tour data is pending, no blocker sheet is
                // present and the menu has no blocker items, so it never competes with a blocker.
                if (shouldShowFabTour && resolvedT.fabTourData.value == null && resolvedT.getBlockerSheetData().value == null) {
                    val blockerItems = resolvedT.getMenuRepo().menuInfo?.blockerItems
                    if (ListUtils.isNullOrEmpty(blockerItems)) {
                        resolvedT.getShowFabTourEvent().postValue(true)
                    }
                }
            }
            22 -> {
                val resolvedT = target as AddOnRecommendationFragment
                val items = it as List<UniversalRvData>?

                if (resolvedT.activity == null || resolvedT.activity?.isFinishing != false) {
                    return
                }

                if (!items.isNullOrEmpty()) {
                    val viewModel = resolvedT.viewModel
                    var shouldDismiss = false
                    if (viewModel != null) {
                        // Too few items for the required minimum closes the sheet
                        val minimumRequiredItemCount = viewModel.recommendationData?.minimumRequiredItemCount
                        shouldDismiss = minimumRequiredItemCount != null && minimumRequiredItemCount > items.size
                    }
                    if (!shouldDismiss) {
                        resolvedT.rvAdapter?.setItems(items)
                        return
                    }
                }
                // Reached for null or empty items and for lists below the minimum. The state-loss
                // variant dismisses even after state has been saved, and the callback runs
                // afterwards.
                resolvedT.dismissAllowingStateLoss()
                resolvedT.onDismiss?.invoke()
            }
            23 -> {
                val resolvedT = target as CartFragment
                resolvedT.resetScroll()
            }
            24 -> {
                val resolvedT = target as CartFullPageFragment
                it as TabFloatingViewData?
                resolvedT.bindFloatingView(resolvedT.cartFloatingViewContainer, it)
            }
            25 -> {
                val resolvedT = target as CartOosRecommendationFragment
                it as NitroOverlayData?
                if (it == null) {
                    resolvedT.nitroOverlay?.setVisibility(View.GONE)
                    resolvedT.header.setVisibility(View.VISIBLE)
                    resolvedT.btMenu.setVisibility(View.VISIBLE)
                } else {
                    // A non-null value fills the overlay, clips its bottom outline, wires clicks
                    // back to the fragment, and hides the header and menu button behind it.
                    resolvedT.nitroOverlay?.setItem(it)
                    resolvedT.nitroOverlay?.let { overlay ->
                        ViewUtils.applyBottomOutlineClip(
                            overlay,
                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        )
                    }
                    resolvedT.nitroOverlay?.setOverlayClickInterface(
                        OverlayClickListener(resolvedT,3)
                    )
                    resolvedT.nitroOverlay?.setVisibility(View.VISIBLE)
                    resolvedT.header.setVisibility(View.GONE)
                    resolvedT.btMenu.setVisibility(View.GONE)
                }
            }
            26 -> {
                val resolvedT = target as CustomizationContainerFragment
                it as DishSearchCartDataModel
                // Precondition: the fragment must be attached to a FragmentActivity, since the
                // cast is not nullable.
                val activity: FragmentActivity = resolvedT.activity as FragmentActivity
                // A click action on the model is handled as a deeplink. Otherwise the menu cart
                // opens with a bundle built from the model, and a null resId is passed as 0.
                when (it.addButtonClickAction != null) {
                    true -> handleDeeplinkAction(it.addButtonClickAction, activity)
                    false -> {
                        val sdkResId =  it.resId?:0
                        val bundle: Bundle = it.getMenuCartBundle(activity)
                        OrderSDK.openMenuCart(sdkResId, activity, bundle, null, "")
                    }
                }
            }
            27 -> {
                val resolvedT = target as MenuCartActivity
                // The safe cast turns null and non-String values into null, and those show no
                // toast.
                val message = it as? String
                if (message != null) {
                    Toast.makeText(resolvedT, message, Toast.LENGTH_LONG).show()
                }
            }
            28 -> {
                val resolvedT = target as MenuCustomizationFragment
                // A null value is treated as false, so the no-content view is hidden and its
                // shimmer stopped.
                val isVisible = it as Boolean?
                resolvedT.noContentView.setVisibility(if(isVisible  ?: false) View.VISIBLE else View.GONE)
                NoContentView.updateShimmerState(resolvedT.noContentView, isVisible ?: false)
            }
            else -> {
                // Every case id not matched above, including negatives and values above 28, lands
                // here, so such a target must be a MenuTabViewModel and the emitted tab id a
                // non-null String. The true flag is passed to selectTab on each selection.
                val resolvedT = target as MenuTabViewModel
                val tabId = it as String
                resolvedT.selectTab(tabId, true)
            }
        }
    }
}
