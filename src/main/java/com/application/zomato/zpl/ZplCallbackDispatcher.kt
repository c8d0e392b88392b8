/*
 * Turns observer callbacks into direct calls on one screen component, chosen per instance by an
 * integer fixed at construction. Each onChanged call reads that integer and casts the stored
 * target and the incoming value to the types that branch expects. It then updates views, view
 * models, payment flows or navigation on that target. The dispatcher keeps no state beyond its two
 * constructor values, so an instance always routes to the same branch, and a target of the wrong
 * type fails at the cast. Any number outside 0 to 28 falls through to the customization branch at
 * the end.
 */
package com.application.zomato.zpl

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.zplv2.data.ZPLMatchHeaderData
import com.application.zomato.zplv2.view.ZPLMatchFragment
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.databinding.FrameContainerBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.rv.updater.VariantUpdateEvent
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.databinding.OverlayListBinding
import com.daldelia.quickdelivery.databinding.ProductListingBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.TipsCartBottomSheet
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentActionPayload
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentState
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentRequestFactory
import com.daldelia.quickdelivery.ui.base.payments.views.PaymentFragment
import com.daldelia.quickdelivery.ui.base.payments.views.PaymentFragmentListener
import com.daldelia.quickdelivery.ui.screens.pdp.models.VariantSelection
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingBaseFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingFragment
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingFragment
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views.WidgetizedLayoutFragment
import com.daldelia.quickdelivery.ui.widgets.common.models.CartButtonState
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartViewModelImpl
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType11Data
import com.library.zomato.ordering.feed.ui.fragment.base.BaseApiFragment
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedPostFragment
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Fragment
import com.library.zomato.ordering.gifting.GiftingFragment
import com.library.zomato.ordering.history.view.GenericHistoryFragment
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.location.model.CountryModel
import com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationSearchRvData
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.views.CartFragment
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.ChangeCustomizationFragment
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.zdatakit.utils.ActivityRouter
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Observer shared by several screens; [branch] selects which screen handler receives the update for [target].
 */
class ZplCallbackDispatcher(val target: Any, val branch: Int) : Observer<Any?> {
    /**
     * Several branches cast to generic lists, pairs and resources whose type arguments cannot be
     * checked at runtime. The suppression covers those casts, so a wrong element type only
     * surfaces later, where the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(obj: Any?) {
        // The branch number is the only selector and the value's type is never inspected before
        // casting, so the observer must be registered on a source whose values match the branch.
        when (branch) {
            0 -> {
                val fragment = target as ZPLFragment
                // The value is cast to a non-null Boolean, so a null emission throws here before
                // any view is touched.
                val isEnabled = obj as Boolean
                // The bottom view is only ever made visible here, never hidden, so once shown it
                // stays shown whatever later values arrive.
                if (fragment.showBottomView) {
                    val bottomView = fragment.bottomView
                    if (bottomView != null) {
                        bottomView.setVisibility(View.VISIBLE)
                    }
                }
                // The button's enabled state follows every emitted value, whether or not the
                // bottom view was shown.
                val button = fragment.actionButton
                if (button != null) {
                    button.setEnabled(isEnabled)
                }
            }
            1 -> {
                // Runs with the fragment's companion object as receiver so that handleHeaderData
                // resolves from there, and passes it the possibly null header data.
                with(ZPLMatchFragment) { (target as ZPLMatchFragment).handleHeaderData(obj as ZPLMatchHeaderData?) }
            }
            2 -> {
                // Forwards the nullable loading flag, together with the initializer itself, to the
                // initializer's static handler.
                BaseRecyclerViewInitializerImpl.onLoadingStateChanged(target as BaseRecyclerViewInitializerImpl<*>, obj as Boolean?)
            }
            3 -> {
                val fragment = target as CrystalTopFragmentV2
                // The emitted value is ignored; each emission only resets the map inside the
                // error-state layout, if that layout holds one. The binding cast requires the
                // fragment to use a frame container layout.
                val frameContainerBinding = fragment.getBinding() as FrameContainerBinding
                val gmsHelper = frameContainerBinding.errorStateBinding.mapFragmentContainer
                if (gmsHelper != null) {
                    gmsHelper.resetMap()
                }
            }
            4 -> {
                val bottomSheet = target as TipsCartBottomSheet
                // A null state, a null result or a missing instrument leaves the previously stored
                // cart button data untouched.
                val paymentState = obj as PaymentState?
                if (paymentState != null) {
                    val result = paymentState.result
                    if (result != null) {
                        val instrument = result.paymentInstrument
                        if (instrument != null) {
                            // Converts the chosen instrument into display data; its image and two
                            // subtitles are paired with the fixed pay-using title below.
                            val paymentMethodData = PaymentRequestFactory.createPaymentMethodData(instrument)
                            val imageUrl = paymentMethodData.imageUrl
                            val title = ResourceHelper.getString(R.string.qd_pay_using_text)
                            val subtitle1 = paymentMethodData.subtitle1
                            val subtitle2 = paymentMethodData.subtitle2
                            bottomSheet.cartButtonData = GenericCartButton.PaymentMethodInfo(imageUrl, title, subtitle1, subtitle2)
                        }
                    }
                }
                // Runs on every emission, so the button is redrawn even when no new payment method
                // info was stored.
                bottomSheet.updateCartButton()
            }
            5 -> {
                val paymentFragment = target as PaymentFragment<*, *>
                val paymentActionPayload = obj as PaymentActionPayload
                // Comparing with true treats a null flag as false, so only an explicit true skips
                // the payment client and completes at once.
                if (paymentActionPayload.skipPaymentClientRequest == true) {
                    paymentFragment.onPaymentCompleted()
                } else {
                    // Without a payments helper, nothing happens for this payload.
                    val paymentsHelper = paymentFragment.paymentsHelper
                    if (paymentsHelper != null) {
                        val cartAmount = paymentFragment.getPaymentsViewModel().cartAmount
                        // The formatted amount feeds the pre-order request for both versions.
                        // Version 2 also builds a method request from the raw cart amount.
                        val formatAmount = PaymentRequestFactory.formatAmount(cartAmount)
                        val paymentHash = paymentActionPayload.paymentHash
                        // Only versions 1 and 2 start a payment; any other version, including
                        // null, does nothing.
                        when (paymentActionPayload.version) {
                            1 -> {
                                val requireActivity = paymentFragment.requireActivity()
                                // Version 1 starts an order-based payment and reports back through
                                // a listener that wraps this fragment.
                                paymentsHelper.startPaymentWithOrder(
                                    requireActivity,
                                    paymentActionPayload.instrument,
                                    PaymentRequestFactory.createPreOrderPaymentRequest(formatAmount),
                                    PaymentRequestFactory.createPostOrderPaymentRequest(paymentHash),
                                    PaymentFragmentListener(paymentFragment),
                                    paymentActionPayload.extraParam
                                )
                            }
                            2 -> {
                                val requireActivity = paymentFragment.requireActivity()
                                // Version 2 starts a method-based payment and reports through the
                                // fragment's retry listener instead.
                                paymentsHelper.startPaymentWithMethod(
                                    requireActivity,
                                    paymentActionPayload.instrument,
                                    PaymentRequestFactory.createPreOrderPaymentRequest(formatAmount),
                                    PaymentRequestFactory.createPostOrderPaymentRequest(paymentHash),
                                    paymentFragment.getMakePaymentWithRetryListener(),
                                    paymentActionPayload.extraParam,
                                    PaymentRequestFactory.createPaymentMethodRequest(paymentFragment.getPaymentsViewModel().cartAmount)
                                )
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            6 -> {
                val fragment = target as PDPBottomSheetFragment
                val responseModel = obj as ProductNotifyMeResponseModel
                // A missing argument yields the empty default, which toIntOrNull turns into null,
                // as it does any non-numeric text. For example, "42" gives 42 and "" gives null.
                val currentProductId = fragment.arguments?.getString("productId", "")?.toIntOrNull()
                val notifiedProductId = responseModel.data?.productId?.toInt()
                // The selection goes to the page view model and is also posted to the variant view
                // model, both before the toast and for error and success alike.
                val variantSelection = VariantSelection(currentProductId, notifiedProductId)
                fragment.getPdpViewModel().updateVariant(variantSelection)
                val variantViewModel = fragment.variantViewModel
                variantViewModel.liveData.postValue(variantSelection)
                // Both outcomes show a toast, and the server message wins when present. Otherwise
                // an error falls back to the generic failure text and any other state to the
                // notify-me text.
                if (responseModel.state == LoadingErrorState.ERROR) {
                    // No toast is shown once the fragment has lost its context.
                    val context = fragment.context
                    if (context != null) {
                        val message = responseModel.message
                        val toastText = if (message.isNullOrEmpty()) {
                            ResourceHelper.getString(R.string.something_went_wrong)
                        } else {
                            message
                        }
                        OrderingUtils.showToast(0, toastText, context)
                    }
                } else {
                    val context = fragment.context
                    if (context != null) {
                        val message = responseModel.message
                        val toastText = if (message.isNullOrEmpty()) {
                            ResourceHelper.getString(R.string.qd_notify_me_toast_text)
                        } else {
                            message
                        }
                        OrderingUtils.showToast(0, toastText, context)
                    }
                }
            }
            7 -> {
                val productListingBaseFragment = target as ProductListingBaseFragment
                // The list may be null and is handed to the action manager as it is.
                val list = obj as MutableList<ActionItemData?>?
                val context = productListingBaseFragment.context
                // Actions run only while the fragment is attached to a context.
                if (context != null) {
                    ActionManager.performActions(context, list)
                }
            }
            8 -> {
                val productListingFragment = target as ProductListingFragment
                val cartButtonState = obj as CartButtonState
                // The strip height for the current cart state is computed with a reduced height
                // taken from the listing's offset dimension.
                val paddingBottom = InformationStripHelper.getStripHeight(
                    cartButtonState,
                    reducedHeight = ResourceHelper.getDimensionPixelSize(R.dimen.qd_bottom_cart_plp_offset)
                )
                val binding = productListingFragment.getBinding() as ProductListingBinding
                // setPadding sets all four sides, so on every emission the list's left, top and
                // right padding become zero and only the bottom keeps the strip height.
                binding.recyclerView.setPadding(0, 0, 0, paddingBottom)
            }
            9 -> {
                val searchListingFragment = target as SearchListingFragment
                val responseModel = obj as ProductNotifyMeResponseModel
                // Only an error posts a variant update event to the list's update stream; any
                // other state only shows the toast.
                if (responseModel.state == LoadingErrorState.ERROR) {
                    val universalListUpdateEvent = searchListingFragment.viewModel.universalListUpdateEvent
                    val currentProductId = responseModel.data?.productId?.toInt()
                    val notifiedProductId = responseModel.data?.productId?.toInt()
                    val variantSelection = VariantSelection(currentProductId, notifiedProductId)
                    // The event is posted rather than set, so it reaches observers through the
                    // main thread even if this runs elsewhere.
                    universalListUpdateEvent.postValue(VariantUpdateEvent(variantSelection))
                    val context = searchListingFragment.context
                    if (context != null) {
                        val message = responseModel.message
                        val toastText = if (message.isNullOrEmpty()) {
                            ResourceHelper.getString(R.string.something_went_wrong)
                        } else {
                            message
                        }
                        OrderingUtils.showToast(0, toastText, context)
                    }
                } else {
                    val context = searchListingFragment.context
                    if (context != null) {
                        val message = responseModel.message
                        val toastText = if (message.isNullOrEmpty()) {
                            ResourceHelper.getString(R.string.qd_notify_me_toast_text)
                        } else {
                            message
                        }
                        OrderingUtils.showToast(0, toastText, context)
                    }
                }
            }
            10 -> {
                val widgetizedLayoutFragment = target as WidgetizedLayoutFragment
                val cartButtonState = obj as CartButtonState
                // Unlike the product listing branch, no reduced height is passed, so the padding
                // depends on the cart state alone.
                val paddingBottom = InformationStripHelper.getStripHeight(cartButtonState)
                val overlayListBinding = widgetizedLayoutFragment.getBinding() as OverlayListBinding
                overlayListBinding.recyclerView.setPadding(0, 0, 0, paddingBottom)
            }
            11 -> {
                val activity = target as PostOrderPaymentActivity
                // The emitted value is ignored; any emission is treated as the payment having
                // finished.
                activity.onPaymentFinished()
            }
            // A null failure payload is skipped. Otherwise the view model handles the failure
            // directly.
            12 -> {
                (obj as DineCartPaymentFailureUIData?)?.let {
                    (target as DineCheckoutCartViewModelImpl).handlePaymentFailure(it)
                }
            }
            13 -> {
                val dinePaymentStatusFragment = target as DinePaymentStatusFragment
                // A null action is ignored before any lifecycle check.
                val actionItemData = obj as ActionItemData?
                if (actionItemData != null) {
                    // The action runs only while the fragment is added and its activity exists and
                    // is neither finishing nor destroyed, so nothing is started against a closing
                    // screen.
                    val attachedFragment = if (dinePaymentStatusFragment.isAdded) dinePaymentStatusFragment else null
                    if (attachedFragment != null) {
                        val activity = attachedFragment.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            // If the handler instance is null, the action is dropped.
                            OrderActionHandler.instance?.handleActionItem(activity, actionItemData, null)
                        }
                    }
                }
            }
            14 -> {
                val dineSuborderCartViewModelImpl = target as DineSuborderCartViewModelImpl
                val label = obj as String?
                dineSuborderCartViewModelImpl.selectionHolder.selectedItems.clear()
                // The cached cart for the holder's resId is cleared after the in-memory selection.
                // Only then is the label posted, so observers of the message see an already
                // emptied cart.
                DineUtils.clearCachedCart(dineSuborderCartViewModelImpl.selectionHolder.resId)
                dineSuborderCartViewModelImpl.messageLD.postValue(label)
            }
            15 -> {
                val dineTableReviewFragment = target as DineTableReviewFragment
                val actionItemData = obj as ActionItemData?
                val attachedFragment = if (dineTableReviewFragment.isAdded) dineTableReviewFragment else null
                // Applies the same added-fragment and live-activity checks as the payment status
                // branch before doing anything.
                if (attachedFragment != null) {
                    val activity = attachedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val actionData = actionItemData?.actionData
                        if (actionData != null) {
                            // Deeplinks open through the activity router with a bundle that marks
                            // the interaction source as the table view. Every other action type
                            // goes to the order action handler.
                            if (actionData is DeeplinkActionData) {
                                val bundle = ViewInflater.createBundle("key_interaction_source", "dine_table_view")
                                ActivityRouter.openActivityForResultOrNot(activity, actionData.url, bundle)
                            } else {
                                // The non-null assertion holds because actionData was read from
                                // actionItemData and found non-null.
                                OrderActionHandler.instance?.handleActionItem(activity, actionItemData!!, null)
                            }
                        }
                    }
                }
            }
            16 -> {
                val baseApiFragment = target as BaseApiFragment<Any?>
                val resource = obj as Resource<Any?>
                // The resource cast is unchecked; the fragment's own handler decides how each
                // status is shown.
                baseApiFragment.handleResource(resource)
            }
            17 -> {
                val baseFeedPostFragment = target as BaseFeedPostFragment<*>
                val universalRvData = obj as UniversalRvData
                // lastPosition is taken before any trailing overlay is removed, so the scroll
                // target reflects the item count at the moment the value arrived.
                val lastPosition = baseFeedPostFragment.getFeedAdapter().itemCount - 1
                val layoutManager = baseFeedPostFragment.getRecyclerView().layoutManager
                val gridLayoutManager = layoutManager as? GridLayoutManager
                // Scrolling happens only with a grid layout manager and only when the last item is
                // not yet visible; any other layout manager skips the scroll.
                if (gridLayoutManager != null && gridLayoutManager.findLastVisibleItemPosition() < lastPosition) {
                    ViewUtils2.smoothScrollToPosition(lastPosition, baseFeedPostFragment.getRecyclerView())
                }
                // A trailing overlay is removed before the search below, so it is no longer in the
                // list the insertion index is computed from.
                if (baseFeedPostFragment.getFeedAdapter().getItem(baseFeedPostFragment.getFeedAdapter().itemCount - 1) is UniversalOverlayData) {
                    baseFeedPostFragment.getFeedAdapter().removeItem(baseFeedPostFragment.getFeedAdapter().itemCount - 1)
                }
                // Insert right after the last FeedSnippetType11Data, or at the end when none is found
                var index = baseFeedPostFragment.getFeedAdapter().items.lastIndex
                // Walks backwards from the last index. For example, with items A, a type-11
                // snippet, B and C, the last index is 3; C and B are passed over, the snippet at 1
                // stops the loop, and the new data goes in at 2. If getItem returns null for an
                // index before a snippet is found, the index resets to the last index.
                while (true) {
                    if (baseFeedPostFragment.getFeedAdapter().getItem(index) == null) {
                        index = baseFeedPostFragment.getFeedAdapter().items.lastIndex
                        break
                    }
                    if (baseFeedPostFragment.getFeedAdapter().getItem(index) is FeedSnippetType11Data) {
                        break
                    }
                    index--
                }
                // index plus one places the data directly after the found snippet, or after the
                // current last item when the fallback applied.
                baseFeedPostFragment.getFeedAdapter().addItem(index + 1, universalRvData)
            }
            18 -> {
                val fullScreenVideoPlayer0Fragment = target as FullScreenVideoPlayer0Fragment
                // A null list clears the adapter by setting an empty list.
                val list = obj as List<UniversalRvData>?
                fullScreenVideoPlayer0Fragment.adapter.setItems(list ?: ArrayList())
            }
            19 -> {
                val giftingFragment = target as GiftingFragment
                // A null flag leaves the shimmer as it is; true shows and starts it, and false
                // hides and stops it.
                val isLoading = obj as Boolean?
                if (isLoading != null) {
                    val shimmerView = giftingFragment.shimmerView
                    if (isLoading) {
                        shimmerView.setVisibility(View.VISIBLE)
                        shimmerView.startShimmer()
                    } else {
                        shimmerView.setVisibility(View.GONE)
                        shimmerView.stopShimmer()
                    }
                }
            }
            20 -> {
                val genericHistoryFragment = target as GenericHistoryFragment
                // The emitted value is ignored; each emission reloads the search view model's
                // initial data.
                genericHistoryFragment.getSearchViewModel().getInitialData()
            }
            21 -> {
                val instructionsFragment = target as InstructionsFragment
                // The snippet may be null and is passed unchanged to the sticky renderer.
                val chooseOneSnippetType1Data = obj as ChooseOneSnippetType1Data?
                instructionsFragment.renderStickySnippet(chooseOneSnippetType1Data)
            }
            22 -> {
                val leaderBoardFragment = target as LeaderBoardFragment
                // Each emission reloads the initial leaderboard data, whatever the value.
                leaderBoardFragment.reloadInitialData()
            }
            23 -> {
                val viewModel = target as LocationSearchViewModel
                // Every path below sets some of isLoading, the loader LiveData, the search results
                // and the error item. The loading path and one success path then return before the
                // final update call.
                val resource = obj as Resource<List<CountryModel>>?
                if (resource == null) {
                    // A null resource resets the screen to an empty, non-loading state with no
                    // error item.
                    viewModel.showLoader.value = false
                    viewModel.searchResults = null
                    viewModel.errorItemData = null
                    viewModel.isLoading = false
                } else {
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            viewModel.isLoading = false
                            val data = resource.data
                            // Null data keeps any existing non-empty results and returns before
                            // the update call, so the list stays as it was.
                            if (data == null) {
                                viewModel.showLoader.value = false
                                if (!viewModel.searchResults.isNullOrEmpty()) {
                                    viewModel.errorItemData = null
                                    return
                                }
                                // With no results yet, the list is rebuilt from the repository's
                                // top search snippets, first the original list and then the V2
                                // list, and an error item is shown with them.
                                viewModel.searchResults = ArrayList()
                                viewModel.repository.topSearchSnippets?.forEach { snippet ->
                                    viewModel.searchResults?.add(snippet)
                                }
                                viewModel.repository.topSearchSnippetsV2?.forEach { snippet ->
                                    viewModel.searchResults?.add(snippet)
                                }
                                val errorItemData = ErrorItemData()
                                viewModel.errorItemData = errorItemData
                                errorItemData.setShowErrorState(true)
                            } else if (data.isEmpty()) {
                                // An empty country list shows the error state and clears the
                                // results, so no top snippets appear in this case.
                                val errorItemData = ErrorItemData()
                                viewModel.errorItemData = errorItemData
                                errorItemData.setShowErrorState(true)
                                viewModel.searchResults = null
                            } else {
                                val countries = resource.data
                                if (countries != null) {
                                    // Non-empty data starts again from the top search snippets,
                                    // then appends, for each country, an optional header and one
                                    // row per location suggestion.
                                    viewModel.searchResults = ArrayList()
                                    viewModel.repository.topSearchSnippets?.forEach { snippet ->
                                        viewModel.searchResults?.add(snippet)
                                    }
                                    viewModel.repository.topSearchSnippetsV2?.forEach { snippet ->
                                        viewModel.searchResults?.add(snippet)
                                    }
                                    // position counts rows across all countries and is never reset
                                    // per country. For example, two countries with 2 and 3
                                    // suggestions give positions 0 and 1, then 2, 3 and 4; headers
                                    // do not advance it.
                                    var position = 0
                                    for (country in countries) {
                                        // A country with an empty or null title gets no header,
                                        // but its suggestions are still listed.
                                        if (!TextUtils.isEmpty(country.title)) {
                                            val header = HeaderRvData(LocationSearchRvData.SECTION_HEADER)
                                            header.setTitle(country.title)
                                            header.setImageUrl(country.imageUrl)
                                            viewModel.searchResults?.add(header)
                                        }
                                        val locationSuggestions = country.locationSuggestions
                                        if (locationSuggestions != null) {
                                            // Only the first suggestion of each country shows the top separator
                                            var isFirst = true
                                            for (location in locationSuggestions) {
                                                val item = LocationItemData()
                                                if (isFirst) {
                                                    item.setShowTopSeparator(true)
                                                    isFirst = false
                                                }
                                                item.setPosition(position)
                                                // Every row built here carries the same searched
                                                // identifier, along with the location itself, its
                                                // icon and its distance.
                                                item.setIdentifier("searched")
                                                item.setTitle(location.displayTitle)
                                                item.setSubTitle(location.displaySubtitle)
                                                item.setZomatoLocation(location)
                                                item.setIcon(location.icon)
                                                item.setDistance(location.distance)
                                                viewModel.searchResults?.add(item)
                                                position++
                                            }
                                        }
                                    }
                                }
                                // A successful non-empty load always clears the error item, even
                                // if a country had no suggestions.
                                viewModel.errorItemData = null
                            }
                            viewModel.showLoader.value = false
                        }
                        Resource.Status.ERROR -> {
                            // A failed load clears the results and shows an error item with its
                            // error state off and the no-internet text as its query.
                            viewModel.isLoading = false
                            viewModel.showLoader.value = false
                            viewModel.searchResults = null
                            val newErrorItemData = ErrorItemData()
                            viewModel.errorItemData = newErrorItemData
                            newErrorItemData.setShowErrorState(false)
                            // Re-reads the field set just above, so the query is applied to the
                            // new error item.
                            val errorItemData = viewModel.errorItemData
                            if (errorItemData != null) {
                                errorItemData.setQuery(ResourceHelper.getString(R.string.emptycases_no_internet))
                            }
                        }
                        Resource.Status.LOADING -> {
                            viewModel.isLoading = true
                            viewModel.showLoader.value = true
                            viewModel.errorItemData = null
                            // Returning here skips the update call below, so while loading only
                            // the loader flags and error item change and the previous results
                            // remain.
                            return
                        }
                        else -> {
                        }
                    }
                }
                // Reached after a null resource, an error, an unlisted status, or a success that
                // did not return early; the view model's static updater is called with the state
                // set above.
                LocationSearchViewModel.updateRvItems(viewModel)
            }
            24 -> {
                val cartFragmentViewModel = target as CartFragmentViewModel
                // The possibly null intent and int pair is reposted unchanged on the view model's
                // own LiveData; postValue lets this run from any thread.
                val pair = obj as Pair<Intent, Int>?
                cartFragmentViewModel.intentLiveData.postValue(pair)
            }
            25 -> {
                val menuFragmentViewModelImpl = target as MenuFragmentViewModelImpl
                // A fresh consumable event is set on every emission. Setting value directly
                // requires the main thread, unlike the postValue calls in other branches.
                menuFragmentViewModelImpl.loadCachedCartEvent.value = ConsumableEvent(obj as Void?) as ConsumableEvent<Void>
            }
            26 -> {
                val cartFragment = target as CartFragment
                val tabFloatingViewData = obj as TabFloatingViewData?
                val layout = cartFragment.cartFloatingViewContainer
                // The floating view data may be null and is bound into the fragment's floating
                // view container.
                cartFragment.bindFloatingView(layout, tabFloatingViewData)
            }
            27 -> {
                val cartFullPageFragment = target as CartFullPageFragment
                // The emitted value is ignored. When the fragment has a cart view model, the gold
                // helper is called with it and the fixed arguments shown.
                val cartViewModel = cartFullPageFragment.cartViewModel
                if (cartViewModel != null) {
                    GoldCartHelper.updateGoldState(cartViewModel, true, 2)
                }
            }
            28 -> {
                // Delegates to the fragment's static handler with the nullable button data.
                CartOosRecommendationFragment.onButtonDataUpdated(
                    target as CartOosRecommendationFragment,
                    obj as ButtonData?
                )
            }
            else -> {
                // Every branch number not matched above lands here, so any such observer's target
                // must be a customization fragment.
                val changeCustomizationFragment = target as ChangeCustomizationFragment
                val customizationHelperData = obj as CustomizationHelperData
                // A blank item id, including an empty one, skips the update; only a non-blank id
                // reaches the customization view model.
                if (!customizationHelperData.itemId.isBlank()) {
                    changeCustomizationFragment.getCustomizationViewModel().handleCustomizationData(customizationHelperData)
                }
            }
        }
    }
}
