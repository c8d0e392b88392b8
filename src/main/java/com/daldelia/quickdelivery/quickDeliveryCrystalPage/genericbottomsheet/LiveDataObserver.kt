/*
 * Routes many LiveData subscriptions through one Observer class. Each instance holds a target
 * object and an integer case id, and onChanged casts both the target and the emitted value to the
 * types that case expects, then updates views, view models, navigation or analytics. Ids 0 to 28
 * have their own branches, and any other id goes to the final branch, which treats the target as a
 * menu-tab view model and the value as a menu. The `as` casts throw ClassCastException when the
 * target, id and LiveData value type wired up by the creating code do not match the branch. Case
 * 28's success path calls onMenuLoaded, which publishes tabs, picks the starting tab, sets up
 * items, cart and polling, and records menu-open analytics once.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.quickdelivery.base.rv.updater.ListRefreshUpdater
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalBottomSheetFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.TipsCartBottomSheet
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentState
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.views.BasePaymentFragment
import com.daldelia.quickdelivery.ui.screens.cart.CartViewModel
import com.daldelia.quickdelivery.ui.screens.feed.utils.WidgetModelUpdater
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedFragment
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingFragment
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingMessageBottomSheet
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity
import com.daldelia.quickdelivery.ui.screens.print.models.UploadFileResponse
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintLandingPageFragment
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintPreviewFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingCategoriesFragment
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingFragment
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.crystal.tips.TipsCartVMImpl
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionRunnable
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.feed.model.action.payload.FeedActionPayload
import com.library.zomato.ordering.feed.ui.fragment.FeedPostFragment
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedPostFragment
import com.library.zomato.ordering.feed.ui.viewmodel.base.BaseFeedViewModel
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationActivityResult
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationFragment
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.BlockerData
import com.library.zomato.ordering.init.OrderActionHandler
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment

/**
 * Shared LiveData observer; [caseId] selects which screen or view model handles the update held by [target].
 */
class LiveDataObserver(val target: Any, val caseId: Int) : Observer<Any?> {
    /**
     * LiveData calls this on the main thread for every emission of the observed source, and once
     * more with the current value when the observer becomes active, so each branch must cope with
     * a repeated value.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                val genericBottomSheet = target as GenericBottomSheet
                // A null ButtonData hides the second bottom button. A non-null one has a missing
                // type or size filled with "solid" and "large" on the data object itself before
                // binding, so a button sent without them renders with those defaults.
                val data = value as ButtonData?
                if (data == null) {
                    genericBottomSheet.binding.bottomButton2.root.visibility = View.GONE
                } else {
                    data.type = data.type ?: "solid"
                    data.size = data.size ?: "large"
                    val view = genericBottomSheet.binding.bottomButton2.root
                    val clickAction = data.clickAction
                    // A click listener is attached only when the button carries a click action.
                    if (clickAction != null) {
                        view.setOnClickListener(SnippetClickListener(genericBottomSheet, 1, clickAction, data))
                    }
                    genericBottomSheet.bindButton(genericBottomSheet.binding.bottomButton2.rootLayout, data)
                    genericBottomSheet.updateButtonsContainer()
                }
            }
            1 -> {
                val crystalBottomSheetFragmentV2 = target as CrystalBottomSheetFragmentV2
                val data = value as GradientColorData?
                if (data != null) {
                    crystalBottomSheetFragmentV2.binding.bottomSheetTopGradient.visibility = View.VISIBLE
                    crystalBottomSheetFragmentV2.binding.bottomsheetTopSeparator.visibility = View.GONE
                    val context = crystalBottomSheetFragmentV2.context
                    // Without a context (the fragment is detached), the gradient view is left
                    // visible but with no background drawable; with a context, the gradient runs
                    // from bottom to top.
                    crystalBottomSheetFragmentV2.binding.bottomSheetTopGradient.background = if (context != null) {
                        data.getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.BOTTOM_TOP)
                    } else {
                        null
                    }
                } else {
                    // Null data also drops the old drawable, so a later emission never reuses a
                    // stale gradient.
                    crystalBottomSheetFragmentV2.binding.bottomSheetTopGradient.visibility = View.GONE
                    crystalBottomSheetFragmentV2.binding.bottomsheetTopSeparator.visibility = View.VISIBLE
                    crystalBottomSheetFragmentV2.binding.bottomSheetTopGradient.background = null
                }
            }
            2 -> {
                val crystalFragmentV2 = target as CrystalFragmentV2
                // The header may be null and is passed on unchanged.
                crystalFragmentV2.updateHeader(value as HeaderData?)
            }
            3 -> {
                val crystalTopFragmentV2 = target as CrystalTopFragmentV2
                // The emitted value is ignored; every emission replays the animation on the map
                // container when that view exists.
                val animatedView = crystalTopFragmentV2.getViewBinding().mapContainer.mapFragmentContainer
                if (animatedView != null) {
                    // Shrinks the view from double size back to its normal size.
                    animatedView.scaleX = 2.0f
                    animatedView.scaleY = 2.0f
                    // Scales from 2.0 back to 1.0 over 1000 ms; a DecelerateInterpolator with
                    // factor 2.0 starts fast and eases out more strongly than the default factor
                    // of 1.0.
                    animatedView.animate().setDuration(1000L).scaleX(1.0f).scaleY(1.0f)
                        .setInterpolator(DecelerateInterpolator(2.0f)).start()
                }
            }
            4 -> {
                val tipsCartBottomSheet = target as TipsCartBottomSheet
                val message = value as String
                // The toast is shown only when the sheet is added, its activity is neither
                // finishing nor destroyed, and a context exists; otherwise the message is dropped.
                // `and` is Kotlin's non-short-circuit operator, so both activity checks are always
                // evaluated.
                val fragment = if (tipsCartBottomSheet.isAdded) tipsCartBottomSheet else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        val context = fragment.context
                        if (context != null) {
                            OrderingUtils.showToast(0, message, context)
                        }
                    }
                }
            }
            5 -> {
                val basePaymentFragment = target as BasePaymentFragment<*, *>
                // A null message shows nothing; requireContext needs the fragment to be attached
                // when a message arrives.
                val message = value as String?
                if (message != null) {
                    Toast.makeText(basePaymentFragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                val cartViewModel = target as CartViewModel
                // The default payment is handed over even when the state is null (as null). The
                // cart reloads unless the action is SKIP_CART_RELOAD, so a null state or any other
                // action triggers a reload.
                val state = value as PaymentState?
                cartViewModel.onDefaultPaymentFetched(state?.defaultPayment)
                if (state?.postFetchDefaultAction != PostFetchDefaultAction.SKIP_CART_RELOAD) {
                    cartViewModel.reloadCart()
                }
            }
            7 -> {
                val feedFragment = target as FeedFragment
                // The widget model may be null and is passed as is to WidgetModelUpdater, which
                // applies it to the feed view model's data.
                val model = value as WidgetModel<*>?
                WidgetModelUpdater(model).applyTo(feedFragment.viewModel.feedData)
            }
            8 -> {
                val giftingFragment = target as GiftingFragment
                // The emitted value is ignored. The proceed button data is recomputed only while
                // proceeding is enabled, and a new ListRefreshUpdater is assigned on every
                // emission so the list refresh event fires each time.
                if (giftingFragment.viewModel.isProceedEnabled()) {
                    giftingFragment.viewModel.updateProceedButtonData()
                }
                giftingFragment.viewModel.universalListUpdateEvent.value = ListRefreshUpdater(giftingFragment)
            }
            9 -> {
                val giftingMessageBottomSheet = target as GiftingMessageBottomSheet
                // The value is cast to a non-null String sender name and passed with the sheet to
                // the companion's onMessageValidated.
                val senderName = value as String
                GiftingMessageBottomSheet.onMessageValidated(giftingMessageBottomSheet, senderName)
            }
            10 -> {
                val calvizoPrintLandingPageFragment = target as CalvizoPrintLandingPageFragment
                val response = value as UploadFileResponse?
                calvizoPrintLandingPageFragment.loadingDialog?.dismiss()
                val bundle = Bundle()
                // Only fields that are present go into the bundle. For example, a response with id
                // 42 and no secret key yields just "print_id" = 42 (converted with toInt), and a
                // null response yields an empty bundle that is still used for navigation.
                val id = response?.id
                if (id != null) {
                    bundle.putInt("print_id", id.toInt())
                }
                val secretKey = response?.secretKey
                if (secretKey != null) {
                    bundle.putString("secret_key", secretKey)
                }
                // The status may be null and is stored in the event properties as null.
                val map = hashMapOf(
                    "event_name" to AnalyticsEvent.UploadFileClicked,
                    "loading_status" to response?.status
                )
                // Any exception thrown while reading the map, casting the event name to String or
                // tracking is logged rather than propagated, so the navigation below still runs.
                try {
                    val eventName = map["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.trackEvent(AnalyticsCoreEvent(eventName as String, map))
                    }
                } catch (e: Exception) {
                    AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
                }
                // as? yields null when the host is not CalvizoPrintActivity, and then no
                // navigation happens.
                val printActivity = calvizoPrintLandingPageFragment.activity as? CalvizoPrintActivity
                printActivity?.openFragment(CalvizoPrintPreviewFragment(), bundle, true)
            }
            11 -> {
                val calvizoPrintPreviewFragment = target as CalvizoPrintPreviewFragment
                // Only true shows the error toast; false and null do nothing.
                val isError = value as Boolean?
                if (isError == true) {
                    Toast.makeText(
                        calvizoPrintPreviewFragment.context,
                        ResourceHelper.getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG
                    ).show()
                    // Resetting the LiveData to false means an observer attached later does not
                    // receive the retained true and repeat the toast. The posted false then passes
                    // through this branch without effect.
                    calvizoPrintPreviewFragment.printPreviewViewModel.errorEventLD.postValue(false)
                }
            }
            12 -> {
                val productListingCategoriesFragment = target as ProductListingCategoriesFragment
                // Only DEFAULT requests drive this screen's list and overlay; every other request
                // type is ignored by the empty branch.
                val type = value as LoadingErrorOverlayDataType
                when (type.apiRequestType) {
                    ApiRequestType.DEFAULT -> {
                        // For example, state NONE marks load-more as FINISHED, shows the recycler
                        // view and hides the overlay. Any other state hides the list and shows the
                        // overlay instead.
                        if (type.state == LoadingErrorState.NONE) {
                            val adapter = productListingCategoriesFragment.categoriesAdapter
                            adapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        }
                        val overlay = productListingCategoriesFragment.getViewBinding().loadingErrorOverlay
                        when (type.state) {
                            LoadingErrorState.NONE -> {
                                productListingCategoriesFragment.getViewBinding().recyclerView.visibility = View.VISIBLE
                                overlay.visibility = View.GONE
                            }
                            else -> {
                                productListingCategoriesFragment.getViewBinding().recyclerView.visibility = View.GONE
                                overlay.visibility = View.VISIBLE
                            }
                        }
                        // setData runs for every DEFAULT state, so the overlay's content always
                        // matches the state just applied, including when it is hidden.
                        overlay.setData(type)
                    }
                    else -> {
                    }
                }
            }
            13 -> {
                val searchListingFragment = target as SearchListingFragment
                val query = value as String?
                if (query != null && query.isNotEmpty() && query != searchListingFragment.getViewBinding().qdSearchBar.getText()) {
                    searchListingFragment.getViewBinding().qdSearchBar.setSearchText(query)
                    searchListingFragment.getViewBinding().qdSearchBar.setCursorPosition(query.length)
                }
            }
            14 -> {
                val tipsCartVMImpl = target as TipsCartVMImpl
                // The emitted value is ignored; each emission triggers one undo.
                tipsCartVMImpl.onUndoClicked()
            }
            15 -> {
                val postOrderPaymentActivity = target as PostOrderPaymentActivity
                val data = value as NoCvvDetailsData?
                if (data != null && (!postOrderPaymentActivity.isFinishing and !postOrderPaymentActivity.isDestroyed)) {
                    val supportFragmentManager = postOrderPaymentActivity.supportFragmentManager
                    val container = postOrderPaymentActivity.fragmentContainer
                    if ((!postOrderPaymentActivity.isFinishing and !postOrderPaymentActivity.isDestroyed) &&
                        supportFragmentManager.findFragmentByTag("NoCvvFragment") == null && container != null
                    ) {
                        // The container is made visible before the fragment is added to it under
                        // the "NoCvvFragment" tag, the same tag the lookup above checks.
                        container.visibility = View.VISIBLE
                        FragmentUtils.addFragment(
                            NoCvvFragment.newInstance(data),
                            container.id,
                            supportFragmentManager,
                            "NoCvvFragment"
                        )
                    }
                }
            }
            16 -> {
                val dineSuborderCartViewModelImpl = target as DineSuborderCartViewModelImpl
                val data = value as BlockerData?
                dineSuborderCartViewModelImpl.isBlockerRequestInProgress = false
                dineSuborderCartViewModelImpl.loadingOverlayLiveData.postValue(null)
                dineSuborderCartViewModelImpl.handleBlockerData(data)
            }
            17 -> {
                val dineTableReviewFragment = target as DineTableReviewFragment
                val pair = value as Pair<*, *>
                // The pair's elements are cast to nullable ZTextData. A null callback means no
                // payment layout is shown.
                dineTableReviewFragment.callback?.showPaymentLayout(pair.first as ZTextData?, pair.second as ZTextData?)
            }
            18 -> {
                val dineWelcomeFragment = target as DineWelcomeFragment
                val data = value as ActionItemData?
                if (data != null) {
                    val fragment = if (dineWelcomeFragment.isAdded) dineWelcomeFragment else null
                    if (fragment != null) {
                        val activity = fragment.activity
                        if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                            OrderActionHandler.instance?.handleActionItemData(activity, data, null)
                        }
                    }
                }
            }
            19 -> {
                val feedPostFragment = target as FeedPostFragment
                // The value is ignored. The like callback reaches the host only when the
                // fragment's context implements FeedPostListener; otherwise as? yields null and
                // nothing happens.
                val listener = feedPostFragment.context as? FeedPostFragment.FeedPostListener
                listener?.onLikeApiFired()
            }
            20 -> {
                val baseFeedPostFragment = target as BaseFeedPostFragment<*>
                // The pair holds a list and a Number index; for example, a second element of 3L or
                // 3.0 becomes index 3. The gallery opens only when the fragment is added with a
                // context, the handler exists, and it returns a non-null intent.
                val pair = value as Pair<*, *>
                if (baseFeedPostFragment.context != null && baseFeedPostFragment.isAdded) {
                    val handler = OrderActionHandler.instance
                    if (handler != null) {
                        val intent = handler.getGalleryIntent(
                            baseFeedPostFragment.requireContext(),
                            pair.first as List<*>,
                            (pair.second as Number).toInt(),
                            true,
                            false
                        )
                        if (intent != null) {
                            baseFeedPostFragment.startActivity(intent)
                        }
                    }
                }
            }
            21 -> {
                val baseFeedViewModel = target as BaseFeedViewModel
                val event = value as CommonsEvent
                // Event data that is not a FeedActionPayload is dropped. A matching payload is
                // reposted with postValue to the view model's own LiveData.
                val payload = event.data as? FeedActionPayload
                if (payload != null) {
                    baseFeedViewModel.actionPayloadLiveData.postValue(payload)
                }
            }
            22 -> {
                val giftingFragment = target as com.library.zomato.ordering.gifting.GiftingFragment
                // The possibly null message string is passed straight to the permission rationale.
                giftingFragment.showContactPermissionRationale(value as String?)
            }
            23 -> {
                val instructionsFragment = target as InstructionsFragment
                // The toast uses the fragment's activity as context and the emitted string as its
                // text.
                Toast.makeText(instructionsFragment.activity, value as String?, Toast.LENGTH_SHORT).show()
            }
            24 -> {
                val newUserLocationFragment = target as NewUserLocationFragment
                val result = value as NewUserLocationActivityResult?
                val fragment = if (newUserLocationFragment.isAdded) newUserLocationFragment else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        KeyboardHelper.hideKeyboard(fragment.activity)
                        if (result != null) {
                            val intent = Intent()
                            intent.putExtra("extra_nu_location_result", result)
                            fragment.activity?.setResult(Activity.RESULT_OK, intent)
                        }
                        fragment.activity?.finish()
                    }
                }
            }
            25 -> {
                val locationSearchActivity = target as LocationSearchActivity
                // The value is ignored; each emission queues a ViewActionRunnable for the
                // activity, to be run through runWhenKeyboardHidden.
                locationSearchActivity.runWhenKeyboardHidden(ViewActionRunnable(locationSearchActivity, 4))
            }
            26 -> {
                val locationSearchViewModel = target as LocationSearchViewModel
                // setValue is used directly, which is allowed because LiveData invokes observers
                // on the main thread.
                locationSearchViewModel.selectedLocationLiveData.value = value as LocationItemData?
            }
            27 -> {
                val cartFragmentViewModel = target as CartFragmentViewModel
                // The value is ignored; every emission asks the cart repository to refresh.
                cartFragmentViewModel.cartRepo.refreshCart()
            }
            28 -> {
                val menuFragmentViewModelImpl = target as MenuFragmentViewModelImpl
                val resource = value as Resource<*>?
                when (resource?.status) {
                    Resource.Status.SUCCESS -> onMenuLoaded(menuFragmentViewModelImpl)
                    Resource.Status.LOADING -> {
                        // The loader gets (false, ""), and the loading overlay's type and expanded
                        // state come from the init model. The menu items, header and filters are
                        // then cleared, so nothing from an earlier load stays on screen while
                        // loading.
                        menuFragmentViewModelImpl.loaderLiveData.value = Pair(false, "")
                        val isOverlayExpanded = menuFragmentViewModelImpl.repository.initModel.isLoadingOverlayExpanded()
                        menuFragmentViewModelImpl.overlayLD.value = menuFragmentViewModelImpl.cartHelper.getLoadingOverlayData(
                            menuFragmentViewModelImpl.repository.initModel.loadingOverlayType(),
                            isOverlayExpanded
                        )
                        menuFragmentViewModelImpl.setMenuItems(null, emptyList(), false)
                        menuFragmentViewModelImpl.menuHeaderLiveData.value = null
                        menuFragmentViewModelImpl.menuFiltersLiveData.value = null
                    }
                    else -> {
                        val overlayData = menuFragmentViewModelImpl.cartHelper.getErrorOverlayData(resource!!.message)
                        // The error overlay is published only after its refresh click listener has
                        // been set on it.
                        overlayData.setNcvRefreshClickListener(androidx.camera.camera2.internal.d(menuFragmentViewModelImpl, 5))
                        menuFragmentViewModelImpl.overlayLD.value = overlayData
                    }
                }
            }
            else -> {
                val menuTabFragmentViewModelImpl = target as MenuTabFragmentViewModelImpl
                val menu = value as ZMenu
                // The header is derived from the menu with false and an empty LinkedHashMap. A
                // missing header or highlight id sends "" as the highlighted category.
                val headerData = MenuHeaderData.get(menu, false, LinkedHashMap())
                menuTabFragmentViewModelImpl.onHighlightedCategoryUpdate(headerData?.highlightId ?: "")
            }
        }
    }

    /**
     * Runs the success steps in a fixed order: publish the tab layout, choose a starting tab if
     * none is set, set up items and cart, start polling, post call-server states, clear the
     * overlay, then track the menu open once.
     */
    private fun onMenuLoaded(viewModel: MenuFragmentViewModelImpl) {
        val menuInfo = viewModel.repository.menuInfo
        if (menuInfo != null) {
            val menuTabs = menuInfo.menuTabs
            // Both flags are false whenever the header or the flag itself is missing, because only
            // an explicit true counts.
            val shouldHideMenuTabs = menuInfo.headerData?.shouldHideMenuTabs == true
            val disableStickyHeader = menuInfo.disableStickyHeader == true
            val config = menuInfo.menuColorConfig?.menuTabColorConfig
            val data = MenuTabsLayoutUiData(menuTabs, shouldHideMenuTabs, disableStickyHeader, config)
            viewModel.menuTabsLD.value = ConsumableEvent(data)
        }
        // A tab chosen before is kept across reloads. For example, tabs [A, B(selected)] give B,
        // tabs with none selected give A, and no tabs leave the id null.
        if (viewModel.repository.selectedTabId == null) {
            val repository = viewModel.repository
            // Prefer the tab marked as selected, otherwise fall back to the first tab.
            val selectedTabId = repository.menuInfo?.menuTabs?.firstOrNull { it.isSelected }?.id
                ?: viewModel.repository.menuInfo?.menuTabs?.let { ListUtils.getItem(0, it) }?.id
            repository.selectedTabId = selectedTabId
        }
        // Items and cart are set up only after the starting tab id has been settled.
        viewModel.setupMenuItems()
        viewModel.setupCartData()
        val callServerData = viewModel.repository.menuInfo?.callServerData
        if (callServerData != null) {
            val pollConfig = callServerData.pollConfig
            if (pollConfig != null) {
                viewModel.startOrderPolling(pollConfig)
            }
        }
        // States are posted only when both the state map and a non-blank current state exist. The
        // map is copied into a new HashMap, and the current state's `!!` relies on the blank check
        // just above; a blank state posts nothing.
        if (callServerData != null) {
            val states = callServerData.states
            if (states != null) {
                val currentState = callServerData.currentState
                val validStates = if (!currentState.isNullOrBlank()) states else null
                if (validStates != null) {
                    viewModel.callServerStateLD.postValue(Pair(HashMap(validStates), callServerData.currentState!!))
                }
            }
        }
        // The success path removes any loading or error overlay left from earlier statuses.
        viewModel.overlayLD.value = null
        // Tracking happens once per view model. The flag is set only inside the restaurant-id
        // check, so if the id is null the tracking is tried again on the next SUCCESS.
        if (!viewModel.isMenuOpenTracked) {
            val restaurant = viewModel.repository.restaurant
            if (restaurant?.id != null) {
                // The count falls back to 0 when the menu has no promo data, which makes both
                // promo fields below 0.
                val promosCount = viewModel.repository.menuInfo?.promosOnMenu?.promos?.size ?: 0
                val trackingParams = viewModel.repository.initModel.trackingParams
                val menuTracker = viewModel.menuTracker
                if (menuTracker != null) {
                    val restaurantData = viewModel.repository.restaurant
                    val currencyCode = viewModel.repository.currencyCode
                    // Delivery status is reported as "active" or "closed", and serviceability as 1
                    // or 0, where only an explicit true gives 1.
                    val deliveryStatus = if (viewModel.repository.isRestaurantDelivering) "active" else "closed"
                    val isServiceable =
                        if (viewModel.repository.selectedLocation?.zomatoLocation?.place?.isO2Serviceablity == true) 1 else 0
                    // No filters gives "none". Otherwise the value is the string form of the first
                    // filter's key set, such as "[veg, spicy]", or "" when that map is null.
                    val appliedFilters = if (!ListUtils.isEmpty(viewModel.repository.menuFilter?.filters)) {
                        viewModel.repository.menuFilter?.filters?.firstOrNull()
                            ?.codeAndRecommendedFiltersMap?.keys?.toString() ?: ""
                    } else {
                        "none"
                    }
                    val hasPromos = if (promosCount > 0) 1 else 0
                    // hasPromos is 1 for any positive count. promoCount is capped at 2: for
                    // example, 0 gives 0, 1 gives 1, and 5 gives 2.
                    val promoCount = if (promosCount <= 1) promosCount else 2
                    val cartItemCount = viewModel.repository.cartItems.size
                    val deliveryCharge = viewModel.repository.menuInfo?.deliveryCharge ?: 0.0
                    val orderType = viewModel.repository.initModel.orderType
                    val previousSearchId = trackingParams?.get("previous_search_id") ?: ""
                    val source = trackingParams?.get("source") ?: ""
                    val selectedTabId = viewModel.repository.selectedTabId ?: ""
                    // The tab name is looked up from the selected tab id, and "" is sent when no
                    // tab matches.
                    val tabName = viewModel.findTabByName(viewModel.repository.selectedTabId)?.name
                    menuTracker.trackMenuPageLoaded(
                        restaurantData,
                        currencyCode,
                        deliveryStatus,
                        isServiceable,
                        appliedFilters,
                        hasPromos,
                        promoCount,
                        cartItemCount,
                        deliveryCharge,
                        orderType,
                        previousSearchId,
                        source,
                        selectedTabId,
                        tabName ?: ""
                    )
                }
                // Reports whether pro offer data is present; nothing is sent when the tracker is
                // null.
                viewModel.menuTracker?.trackProOfferShown(viewModel.repository.proOfferData != null)
                val initModel = viewModel.repository.initModel
                // The open source is tracked only when the init model asks for it, using the
                // restaurant id, the "source" tracking parameter (or "") and pro membership.
                if (initModel.shouldTrackMenuOpen()) {
                    val tracker = viewModel.menuTracker
                    if (tracker != null) {
                        tracker.trackMenuOpenSource(
                            viewModel.repository.resId,
                            trackingParams?.get("source") ?: "",
                            viewModel.repository.isProMember
                        )
                    }
                }
                // The performance event carries the restaurant id as a string under "res_id".
                PerfTracker.recordEvent(
                    "open_menu_page",
                    hashMapOf("res_id" to viewModel.repository.resId.toString())
                )
                viewModel.isMenuOpenTracked = true
            }
        }
    }
}
