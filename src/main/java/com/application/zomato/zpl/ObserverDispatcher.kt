/*
 * Routes LiveData updates to many unrelated screens and view models through one Observer
 * implementation. Each ObserverDispatcher holds a target object and an integer case. onChanged
 * casts the target and the incoming value to the types that case expects, then updates views,
 * adapters or other LiveData on that target. The case number decides both casts, so an instance
 * whose target or value type does not match its case throws ClassCastException on its first
 * emission. Any case number other than 0 to 28 falls through to the final branch.
 */
package com.application.zomato.zpl

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.databinding.FrameContainerBinding
import com.calvizo.calvizoCommonsKit.databinding.SubtitleTitleBinding
import com.calvizo.calvizoCommonsKit.models.PageMeta
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesTracker
import com.daldelia.quickdelivery.base.CartActionListener
import com.daldelia.quickdelivery.base.rv.updater.RefreshListUpdate
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.databinding.QdActivityPlpBinding
import com.daldelia.quickdelivery.databinding.QdFragmentPdpBaseBinding
import com.daldelia.quickdelivery.databinding.PrintPreviewPageBinding
import com.daldelia.quickdelivery.databinding.QdFragmentSearchListingBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalBottomSheetFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.daldelia.quickdelivery.ui.screens.cart.CartViewModel
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResult
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingFragment
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingMessageBottomSheet
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintPreviewFragment
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingResponseModal
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingFragment
import com.daldelia.quickdelivery.ui.widgets.common.models.CartButtonState
import com.library.zomato.ordering.crystal.tips.TipsCartVMImpl
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentVMImpl
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartViewModelImpl
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelinePageModel
import com.library.zomato.ordering.dine.history.timeline.view.DineTimelineFragment
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartActionRequest
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageModel
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.feed.model.action.payload.DeleteCommentPayload
import com.library.zomato.ordering.feed.model.action.payload.FeedActionPayload
import com.library.zomato.ordering.feed.model.action.payload.RemoveLastItemPayload
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType11Data
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedFragment
import com.library.zomato.ordering.feed.ui.viewmodel.base.BaseFeedViewModel
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPageEvent
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Fragment
import com.library.zomato.ordering.gifting.GiftingPageFetchResponse
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.menucart.views.BoxMenuCustomizationFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.snippets.LocationSnippetData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.data.MeasuredSnippetData
import com.zomato.zdatakit.utils.ActivityRouter
import com.zomato.zimageloader.ZImageLoader

/**
 * LiveData observer that forwards each value to the screen or view model selected by [caseIndex].
 */
class ObserverDispatcher(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int,
) : Observer<Any?> {

    /**
     * LiveData calls this on each emission. The when on caseIndex runs exactly one branch, and
     * each branch first casts target to the type its case expects.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            // Case 0 handles the ZPLFragment loading flag. True hides the error view and shows the
            // progress loader unless a pull-to-refresh is already running. For example, isLoading
            // true with isRefreshing true ends with the loader hidden, so the two spinners do not
            // show together.
            0 -> {
                val fragment = target as ZPLFragment
                val isLoading = value as Boolean
                if (isLoading) {
                    fragment.errorView?.visibility = View.GONE
                    val layout = fragment.swipeRefreshLayout
                    // Show the loader only while the swipe-to-refresh indicator is not active.
                    if (layout != null && !layout.isRefreshing) {
                        fragment.setProgressVisible(true)
                    } else {
                        // This branch runs both when swipeRefreshLayout is null and when it is
                        // refreshing.
                        fragment.setProgressVisible(false)
                    }
                } else {
                    // False hides the loader but leaves the error view's visibility as it was.
                    fragment.setProgressVisible(false)
                }
            }
            // Case 1 handles page meta for a bottom sheet. Only whether the meta is null matters;
            // its contents are not read. A non-null meta publishes the sheet's page attributes and
            // records a screen visit only when the sheet uses manual visit tracking.
            1 -> {
                val fragment = target as ViewBindingBottomSheetFragment<*>
                val meta = value as PageMeta?
                if (meta != null) {
                    PageAttributesTracker.setPageAttributes(fragment.getPageAttributes())
                    if (fragment.getScreenVisitTrackMode() == ScreenVisitTrackMode.MANUAL) {
                        fragment.trackScreenVisit()
                    }
                }
            }
            // Case 2 sets up the GenericBottomSheet bottom button. Null hides the button's root
            // view. Otherwise the button is given defaults, wired, set up and given margins.
            2 -> {
                val sheet = target as GenericBottomSheet
                val button = value as ButtonData?
                if (button == null) {
                    (sheet.binding.bottomButton as SubtitleTitleBinding).root.visibility = View.GONE
                } else {
                    val type = button.type
                    // Missing type and size are written into the received ButtonData object itself
                    // before setupBottomButton reads it, so the defaults "solid" and "large" stay
                    // on that object.
                    button.type = type ?: "solid"
                    val size = button.size
                    button.size = size ?: "large"
                    val rootView: View = (sheet.binding.bottomButton as SubtitleTitleBinding).root
                    val clickAction = button.clickAction
                    // The listener is attached only when there is a click action. A button without
                    // one leaves whatever listener the view already had.
                    if (clickAction != null) {
                        rootView.setOnClickListener(SnippetClickListener(sheet, 1, clickAction, button))
                    }
                    val layout = (sheet.binding.bottomButton as SubtitleTitleBinding).root
                    GenericBottomSheet.setupBottomButton(layout, button)
                    // This runs when no second bottom button is configured, including when
                    // bottomSheetConfig is null. The layout is updated and the button gets the
                    // extra bottom spacing.
                    if (sheet.bottomSheetConfig?.bottomButton2Exists != true) {
                        sheet.updateBottomButtonLayout()
                        val layoutParams = (sheet.binding.bottomButton as SubtitleTitleBinding).root.layoutParams
                        // The safe cast skips the margin when the layout params do not carry
                        // margins.
                        val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
                        if (marginParams != null) {
                            marginParams.bottomMargin = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                        }
                    }
                    val sheetData = sheet.sheetData
                    // Only sheets of the top-margin type get the macro top spacing, and a null
                    // sheetData gets none. This step is separate from the bottom-margin step
                    // above.
                    if (sheetData?.type == GenericBottomSheet.TOP_MARGIN_BUTTON_TYPE) {
                        val layoutParams = (sheet.binding.bottomButton as SubtitleTitleBinding).root.layoutParams
                        val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
                        if (marginParams != null) {
                            marginParams.topMargin = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                        }
                    }
                }
            }
            // Case 3 ignores the value and walks the visible items of the Crystal bottom sheet
            // list, checking each one for MeasuredSnippetData.
            3 -> {
                val fragment = target as CrystalBottomSheetFragmentV2
                // A layout manager of any other type gives null through the safe cast, and the
                // branch ends.
                val manager: LinearLayoutManager? = fragment.recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager
                if (manager != null) {
                    var position = manager.findFirstVisibleItemPosition()
                    val lastPosition = manager.findLastVisibleItemPosition()
                    // The walk covers the first to the last visible position inclusive. For
                    // example, first 2 and last 4 visits 2, 3 and 4.
                    if (position <= lastPosition) {
                        while (true) {
                            // With a null adapter, getItem is not called and the check is false.
                            if (fragment.adapter?.getItem(position) is MeasuredSnippetData) {
                                // The measured height is read but not used.
                                manager.findViewByPosition(position)?.height
                            }
                            if (position == lastPosition) {
                                // This return leaves onChanged entirely, not just the loop.
                                // Nothing follows in this branch, so the effect is the same.
                                return
                            }
                            position++
                        }
                    }
                }
            }
            // Case 4 shows the Lottie frame only for an explicit true. Both false and null hide it
            // with GONE.
            4 -> {
                val fragment = target as CrystalTopFragmentV2
                val showOverlay = value as Boolean?
                val view = (fragment.getViewBinding() as FrameContainerBinding).lottieFrameBinding.rootLayout
                view.visibility = if (showOverlay == true) View.VISIBLE else View.GONE
            }
            5 -> {
                // Case 5 hands the cart result, which may be null, to the view model's static
                // handler.
                CartViewModel.onCartResultChanged(target as CartViewModel, value as CartResult?)
            }
            // Case 6 does not read the value. Each emission refreshes the proceed button data only
            // while proceeding is enabled, then sets a RefreshListUpdate on the view model's list
            // event.
            6 -> {
                val fragment = target as GiftingFragment
                if (fragment.viewModel.isProceedEnabled()) {
                    fragment.viewModel.updateProceedButtonData()
                }
                fragment.viewModel.universalListUpdateEvent.setValue(RefreshListUpdate(fragment))
            }
            7 -> {
                val fragment = target as GiftingMessageBottomSheet
                // The message is cast as a non-null String, so a null emission throws here before
                // onMessageChanged runs.
                val message = value as String
                GiftingMessageBottomSheet.onMessageChanged(fragment, message)
            }
            // Case 8 reserves space under the PDP list for the cart strip. The bottom padding
            // comes from the button state, and the left, top and right padding are reset to 0 on
            // each emission.
            8 -> {
                val fragment = target as PDPBottomSheetFragment
                val cartButtonState = value as CartButtonState
                val bottomPadding = InformationStripHelper.getBottomPadding(cartButtonState)
                (fragment.getViewBinding() as QdFragmentPdpBaseBinding).pdprlv.setPadding(0, 0, 0, bottomPadding)
            }
            // Case 9 handles preview readiness. True marks the preview loaded and hides the strip
            // loader. False or null shows the loader, removes the recycler from layout, and hides
            // the bottom strip while keeping its space (INVISIBLE, not GONE).
            9 -> {
                val fragment = target as CalvizoPrintPreviewFragment
                val isReady = value as Boolean?
                if (isReady == true) {
                    // This branch does not set printPreviewRecycler or bottomStripLayout back to
                    // visible.
                    fragment.onPreviewLoaded()
                    (fragment.getViewBinding() as PrintPreviewPageBinding).bottomStripLoader.visibility = View.GONE
                } else {
                    (fragment.getViewBinding() as PrintPreviewPageBinding).bottomStripLoader.visibility = View.VISIBLE
                    (fragment.getViewBinding() as PrintPreviewPageBinding).printPreviewRecycler.visibility = View.GONE
                    (fragment.getViewBinding() as PrintPreviewPageBinding).bottomStripLayout.visibility = View.INVISIBLE
                }
            }
            // Case 10 sets the toolbar title from the response's top section. A null response,
            // page or top section leaves the title unchanged.
            10 -> {
                val activity = target as ProductListingActivity
                val vL = value as ProductListingResponseModal?
                val topSection = vL?.page?.topSection
                if (topSection != null) {
                    val toolbar = (activity.getViewBinding() as QdActivityPlpBinding).includeToolbarSearch
                    AlertFactory.setToolbarTitle(toolbar, topSection.title)
                }
            }
            // Case 11 applies the same bottom-padding rule as case 8 to the search results list.
            11 -> {
                val fragment = target as SearchListingFragment
                val cartButtonState = value as CartButtonState
                val bottomPadding = InformationStripHelper.getBottomPadding(cartButtonState)
                (fragment.getViewBinding() as QdFragmentSearchListingBinding).rvSlp.setPadding(0, 0, 0, bottomPadding)
            }
            // Case 12 forwards the cart item list, then whether that list is non-empty. A null
            // listener skips both calls. When a listener is present, a null list throws
            // NullPointerException at the first call.
            12 -> {
                val actionListener = target as CartActionListener?
                val data = value as List<*>?
                if (actionListener != null) {
                    actionListener.onItemsChanged(data!!)
                }
                if (actionListener != null) {
                    actionListener.setHasItems(data!!.isNotEmpty())
                }
            }
            13 -> {
                // Case 13 passes the tip text, which may be null, to the view model's static
                // handler.
                TipsCartVMImpl.onTipValueChanged(target as TipsCartVMImpl, value as String?)
            }
            // Case 14 shows the progress view while loading and removes it from layout otherwise.
            // A null progressView is skipped, and the value must be a non-null Boolean.
            14 -> {
                val activity = target as PostOrderPaymentActivity
                val loading = value as Boolean
                if (loading) {
                    activity.progressView?.visibility = View.VISIBLE
                } else {
                    activity.progressView?.visibility = View.GONE
                }
            }
            15 -> {
                // The observed value is not read. Every change posts null to errorLD.
                val viewModel = target as PostOrderPaymentVMImpl
                viewModel.errorLD.postValue(null)
            }
            // Case 16 handles a blocker response by ending the in-flight request. The request flag
            // is cleared and a loader event posted before the blocker data, possibly null, is
            // handled. Anything handleBlockerData reads from isRequestInProgress therefore already
            // sees false.
            16 -> {
                val viewModel = target as DineCheckoutCartViewModelImpl
                val blockerData = value as BlockerData?
                viewModel.isRequestInProgress = false
                viewModel.loaderEvent.postValue(null)
                viewModel.handleBlockerData(blockerData)
            }
            // Case 17 applies a timeline page model part by part. Each update flag gates one part,
            // so a model can change the overlay, items, header, request type and load-more state
            // independently.
            17 -> {
                val fragment = target as DineTimelineFragment
                val model = value as DineTimelinePageModel
                if (model.updateNitroOverlayData) {
                    (fragment.nitroOverlay as NitroOverlay<NitroOverlayData>).setItem(model.nitroOverlayData)
                }
                if (model.updateRvItems) {
                    fragment.getRvAdapter().setItems(model.rvItems)
                }
                if (model.updatePageHeader) {
                    fragment.pageHeaderListener?.onHeaderDataUpdated(model.headerData)
                }
                if (model.updateRequestType) {
                    val requestType = model.requestType
                    // A null requestType is ignored even when its update flag is set, so the
                    // fragment keeps the previous one.
                    if (requestType != null) {
                        fragment.requestType = requestType
                    }
                }
                if (model.updateLoadMoreRequestStatus) {
                    // Only FINISHED appends rvItems. STARTED and ERROR only pass the state to the
                    // adapter, and any other value does nothing.
                    when (model.loadMoreRequestState) {
                        UniversalAdapter.LoadMoreRequestState.STARTED -> {
                            fragment.getRvAdapter().updateLoadMoreRequestState(model.loadMoreRequestState)
                        }
                        UniversalAdapter.LoadMoreRequestState.FINISHED -> {
                            fragment.getRvAdapter().updateLoadMoreRequestState(model.loadMoreRequestState)
                            fragment.getRvAdapter().addItems(model.rvItems)
                        }
                        UniversalAdapter.LoadMoreRequestState.ERROR -> {
                            fragment.getRvAdapter().updateLoadMoreRequestState(model.loadMoreRequestState)
                        }
                        else -> Unit
                    }
                }
            }
            18 -> {
                val viewModel = target as DineSuborderCartViewModelImpl
                val cartButton = value as GenericCartButton.CartClickEvent
                // Case 18 wraps the cart click event in a CartButtonAction request and passes it
                // to the view model's action handler.
                viewModel.actionHandler.handleActionRequest(DineSuborderCartActionRequest.CartButtonAction(cartButton))
            }
            // Case 19 applies a table review page model. The overlay, tab list and action strip
            // follow their own flags, while tab payloads are handled for every entry present in
            // tabRvPayloads.
            19 -> {
                val fragment = target as DineTableReviewFragment
                val model = value as DineTableReviewPageModel
                if (model.updateNitroOverlay) {
                    (fragment.nitroOverlay as? NitroOverlay<NitroOverlayData>)?.setItem(model.nitroOverlayData)
                    if (model.nitroOverlayData.overlayType == 1) {
                        // This branch only ever sets shouldHideActionStrip to true. It is read
                        // further down when the action strip is updated.
                        fragment.shouldHideActionStrip = true
                    }
                }
                if (model.updateTabDataList) {
                    val size = model.tabDataList.size
                    // Tabs are shown only when there are at least two. For example, a single tab
                    // gives GONE.
                    fragment.tabLayout?.visibility = if (size > 1) View.VISIBLE else View.GONE
                    val tabAdapter = fragment.tabPagerAdapter
                    if (tabAdapter != null) {
                        val tabDataList = model.tabDataList
                        tabAdapter.tabDataList = tabDataList
                        // The cached tab fragments are cleared before notifyDataSetChanged. The
                        // payload loop below looks fragments up in this same collection.
                        tabAdapter.tabFragments.clear()
                        tabAdapter.notifyDataSetChanged()
                    }
                }
                for ((position, payloads) in model.tabRvPayloads) {
                    val tabAdapter = fragment.tabPagerAdapter
                    if (tabAdapter != null) {
                        val tabFragment = tabAdapter.tabFragments.get(position)
                        // A payload whose position has no fragment in tabFragments is skipped.
                        if (tabFragment != null) {
                            DineUtils.handleRvPayloads(tabFragment.rvAdapter, payloads)
                        }
                    }
                    // tabRvPayloadsConsumed runs once per entry, after that entry's payloads are
                    // handled or skipped.
                    model.tabRvPayloadsConsumed()
                }
                if (model.updateActionStrip) {
                    fragment.actionStripView?.setData(model.actionStripData)
                    if (fragment.shouldHideActionStrip) {
                        // When hiding is requested, the strip is first given its data and then
                        // shifted 500 pixels down, rather than having its visibility changed.
                        fragment.actionStripView?.translationY = 500.0f
                    }
                }
            }
            20 -> {
                val fragment = target as DineWelcomeFragment
                val overlayData = value as NitroOverlayData
                // Case 20 sets sizeType on the received overlay data before passing it on, so the
                // emitted object itself is changed.
                overlayData.sizeType = 5
                fragment.overlay.setItem(overlayData)
            }
            // Case 21 removes one feed item chosen by the payload. RemoveLastItemPayload targets
            // the last position; for example, itemCount 5 gives index 4. DeleteCommentPayload
            // targets the first type-11 snippet whose commentId equals the payload's.
            21 -> {
                val fragment = target as BaseFeedFragment<*>
                val adapter = fragment.getFeedAdapter()
                val payload = value as Any
                // Position of the item the payload refers to, or -1 if none matches.
                var index = -1
                if (payload !is RemoveLastItemPayload) {
                    var position = 0
                    for (data in fragment.getFeedAdapter().items) {
                        // Any other payload type never matches, so index stays -1.
                        val matches = payload is DeleteCommentPayload &&
                            data is FeedSnippetType11Data &&
                            data.commentId == payload.commentId
                        if (matches) {
                            index = position
                            break
                        }
                        position++
                    }
                } else {
                    // With an empty adapter this gives -1, the same index as no match.
                    index = -1 + fragment.getFeedAdapter().itemCount
                }
                adapter.removeItem(index)
            }
            22 -> {
                // Case 22 forwards only events whose data is a FeedActionPayload. Events with any
                // other data, or with null data, are dropped.
                val viewModel = target as BaseFeedViewModel
                val event = value as CommonsEvent
                val payload = event.data as? FeedActionPayload
                if (payload != null) {
                    viewModel.payloadEvent.postValue(payload)
                }
            }
            // Case 23 ignores null events. Dismiss and RefreshList are compared as single
            // instances. AddItems, RemoveItems and OpenDeeplink are matched by type and carry
            // their own data.
            23 -> {
                val fragment = target as FullScreenVideoPlayer0Fragment
                val pageEvent = value as FullScreenVideoPageEvent?
                if (pageEvent != null) {
                    if (pageEvent == FullScreenVideoPageEvent.Dismiss) {
                        fragment.interactionListener?.dismiss()
                    } else if (pageEvent == FullScreenVideoPageEvent.RefreshList) {
                        fragment.adapter.notifyDataSetChanged()
                    } else if (pageEvent is FullScreenVideoPageEvent.AddItems) {
                        // Adding items first collapses the app bar with animation, then appends
                        // the new items.
                        fragment.binding.appBarLayout.setExpanded(false, true)
                        fragment.adapter.addItems(pageEvent.items)
                    } else if (pageEvent is FullScreenVideoPageEvent.RemoveItems) {
                        // For removal, the app bar is expanded and the list scrolled to the top
                        // first. removeItems gets start 1 and the event's item count; for example,
                        // 3 items gives start 1 and count 3, so position 0 is outside the range.
                        fragment.binding.appBarLayout.setExpanded(true, true)
                        fragment.binding.recyclerView.scrollToPosition(0)
                        fragment.adapter.removeItems(1, pageEvent.items.size)
                    } else if (pageEvent is FullScreenVideoPageEvent.OpenDeeplink) {
                        val context = fragment.context
                        // Without an attached context, the deeplink is not opened.
                        if (context != null) {
                            ActivityRouter.openDeeplink(context, pageEvent.deeplink, null)
                        }
                    }
                }
            }
            // Case 24 lays out the gifting page from a fetch response. A header banner with a
            // non-empty url is sized, shown and loaded; otherwise the banner layout is hidden. The
            // bottom button is bound in both cases.
            24 -> {
                val fragment = target as com.library.zomato.ordering.gifting.GiftingFragment
                val vL = value as GiftingPageFetchResponse
                val headerBanner = vL.headerBanner
                var bannerShown = false
                if (headerBanner != null) {
                    val url = headerBanner.url
                    if (!url.isNullOrEmpty()) {
                        // Banner height is the screen width divided by 1.14, truncated to an Int.
                        // For a screen 1080 px wide, that is 947 px.
                        val height = (ViewUtils.getScreenWidth() / 1.14).toInt()
                        // The fade is begun before the height and visibility changes, so the
                        // transition captures the old state and animates these changes on the next
                        // layout pass.
                        TransitionManager.beginDelayedTransition(fragment.billBoardContainer, androidx.transition.Fade(1))
                        fragment.billboardImage.layoutParams?.height = height
                        fragment.billBoardLayout.visibility = View.VISIBLE
                        ZImageLoader.loadImage(
                            fragment.billboardImage,
                            headerBanner.url,
                            ViewUtils2.buildImageLoadParams(null, fragment.billboardImage),
                        )
                        bannerShown = true
                    }
                }
                // This covers a null banner and a null or empty url alike.
                if (!bannerShown) {
                    TransitionManager.beginDelayedTransition(fragment.billBoardContainer, null)
                    fragment.billBoardLayout.visibility = View.GONE
                }
                fragment.bottomButton.setButtonData(vL.bottomButton, R.dimen.dimen_0)
                // The click listener is a ViewClickDispatcher built from the response, the number
                // 23 and the fragment.
                fragment.bottomButton.setOnClickListener(ViewClickDispatcher(vL, 23, fragment))
                val enabledButton = vL.bottomButton
                // Enabled and clickable follow the same rule. Each is true only for a non-null
                // button whose isActionDisabled is 0; any other number, or a null button, turns it
                // off.
                fragment.bottomButton.isEnabled = enabledButton != null && enabledButton.isActionDisabled == 0
                val clickableButton = vL.bottomButton
                fragment.bottomButton.isClickable = clickableButton != null && clickableButton.isActionDisabled == 0
            }
            25 -> {
                // Case 25 hands overlay data, which may be null, to the fragment's static handler.
                InstructionsFragment.onOverlayDataChanged(target as InstructionsFragment, value as NitroOverlayData?)
            }
            26 -> {
                // Case 26 hands location snippet data, which may be null, to the fragment's static
                // setter.
                LocationFragment.setLocationSnippetData(target as LocationFragment, value as LocationSnippetData?)
            }
            27 -> {
                // Case 27 ignores the value. Each emission passes a k instance, built from the
                // activity and 5, to runWhenKeyboardHidden.
                val activity = target as LocationSearchActivity
                activity.runWhenKeyboardHidden(com.google.firebase.messaging.k(activity, 5))
            }
            28 -> {
                // Case 28 sets the search hint. A null hint is replaced by defaultSearchHint()
                // before it is set on searchHint.
                val viewModel = target as LocationSearchViewModel
                val hint = value as String?
                viewModel.searchHint.setValue(hint ?: viewModel.defaultSearchHint())
            }
            else -> {
                // The default branch handles every case number not listed above, not only 29. It
                // treats the target as BoxMenuCustomizationFragment and sets the header title,
                // which may be null, when the header view exists.
                val fragment = target as BoxMenuCustomizationFragment
                val title = value as String?
                fragment.headerTitleView?.text = title
            }
        }
    }
}
