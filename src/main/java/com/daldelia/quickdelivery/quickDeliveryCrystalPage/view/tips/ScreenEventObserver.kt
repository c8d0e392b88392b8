/*
 * Routes LiveData emissions to many unrelated screens through one Observer class. Each instance
 * pairs a target (a fragment, activity or view model) with an integer case id, and onChanged casts
 * both the target and the emitted value to the types that case expects before it applies the
 * update. Because the casts are unchecked, a mismatched target, case id or value type fails with a
 * ClassCastException when a value is emitted, not when the observer is built. Most branches only
 * touch views or post to further LiveData on the target. Case 27 delegates to bindHeader, and any
 * id outside 0 to 28 falls through to the MenuCartActivity branch. No state is kept between calls
 * beyond the two constructor fields.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips

import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.TrackingEvent
import com.daldelia.quickdelivery.base.rv.updater.ListUpdater
import com.daldelia.quickdelivery.base.rv.updater.ViewUpdater
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentKit
import com.daldelia.quickdelivery.ui.base.payments.views.BasePaymentFragment
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingFragment
import com.daldelia.quickdelivery.ui.screens.orderdetails.OrderDetailsFragment
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpState
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintLandingPageFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingBaseFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingCategoriesFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingFragment
import com.daldelia.quickdelivery.ui.widgets.common.models.CartButtonState
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentVMImpl
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.history.orderDetails.view.DineHistoryOrderFragment
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageModel
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewViewModelImpl
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewListener
import com.library.zomato.ordering.feed.model.action.payload.PostCommentPayload
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedPostFragment
import com.library.zomato.ordering.feed.ui.viewmodel.base.BaseFeedViewModel
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.menucart.views.AddOnRecommendationFragment
import com.library.zomato.ordering.menucart.views.CartFragment
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.ChangeCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.rvdialog.RvDialogFragment
import com.library.zomato.ordering.menucart.views.rvdialog.RvDialogListener
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.views.ActionsBottomSheet
import com.zomato.commons.events.ZEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.lobby.LocationConfigBundleHelper
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarHandler
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setBackgroundColorData
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setDataWithOptions
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.NextPageActionSheetData

import java.lang.ref.WeakReference

import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Shared observer; [caseId] selects which screen's update [target] receives.
 */
class ScreenEventObserver(
    @JvmField val target: Any,
    @JvmField val caseId: Int
) : Observer<Any?> {

    /**
     * Needed because several branches cast to generic List, Pair or ArrayList types (cases 18, 21,
     * 23 and 24). Their type arguments are erased at runtime, so those casts cannot be checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // caseId never changes after construction, so a given instance always runs the same
        // branch. Each branch does its own casts, so only that branch's target and value types
        // have to match.
        when (caseId) {
            0 -> {
                val fragment = target as TipsCartBottomSheet
                // The cast is to non-null Boolean, so a null emission throws here instead of being
                // ignored.
                val show = value as Boolean
                fragment.setProcessingState(show)
            }
            1 -> {
                // The client is built with the application context reached through
                // requireActivity(), which throws if the fragment is no longer attached when the
                // response arrives.
                val fragment = target as BasePaymentFragment<*, *>
                val initSdkResponse = value as InitSdkResponse
                val paymentsClient = PaymentKit(
                    fragment.requireActivity().applicationContext,
                    initSdkResponse.accessToken,
                    initSdkResponse.paymentConfigData,
                    fragment.getPaymentTokenFetcher()
                )
                // The field is assigned before onPaymentsClientReady runs, so code reached from
                // that callback can already read fragment.paymentsClient.
                fragment.paymentsClient = paymentsClient
                fragment.onPaymentsClientReady(paymentsClient)
            }
            2 -> {
                // The emitted value is not read here; the emission only acts as a trigger.
                val fragment = target as GiftingFragment
                // If the adapter does not exist yet, the emission is dropped rather than queued,
                // so a refresh before list setup is lost.
                if (fragment.giftingAdapter != null) {
                    // This uses setValue rather than postValue, so observers of
                    // universalListUpdateEvent are notified synchronously within this callback on
                    // the main thread.
                    fragment.viewModel.universalListUpdateEvent.value = ListUpdater(fragment)
                    // The proceed button data is rebuilt only while the view model reports
                    // proceeding as enabled; otherwise the button keeps its previous data.
                    if (fragment.viewModel.isProceedEnabled()) {
                        fragment.viewModel.updateProceedButtonData()
                    }
                }
            }
            3 -> {
                val fragment = target as OrderDetailsFragment
                // A null ButtonData leaves the sticky container untouched, so a button shown by an
                // earlier emission stays visible.
                val data = value as ButtonData?
                if (data != null) {
                    fragment.binding.qdStickyBottomSnippet.setButtonData(data)
                    fragment.binding.stickyBottomContainer.visibility = View.VISIBLE
                    // The listener is built from this emission's data, so each new non-null value
                    // replaces the earlier click behaviour.
                    fragment.binding.qdStickyBottomSnippet.setOnClickListener(
                        com.application.zomato.login.v2.ClickDispatcher(data, 14, fragment)
                    )
                }
            }
            4 -> {
                val fragment = target as PDPBottomSheetFragment
                // The emitted value is not read. The product comes from the view model's
                // preTransformationData, so tracking fires only when a PdpResponse with a product
                // is already loaded.
                val product = (fragment.viewModel.preTransformationData.value as PdpResponse?)?.data?.product
                if (product != null) {
                    val map = HashMap<String, Any?>()
                    map["event_name"] = AnalyticsEvent.ProductViewed.event
                    // putAll runs after event_name is set, so an event_name key inside the
                    // tracking map would replace the ProductViewed name.
                    map.putAll(ProductTrackingHelper.buildTrackingMap(product, 0))
                    try {
                        // The key is read back from the map, so a null value skips tracking. A
                        // non-String value throws in the cast below, and that exception is caught
                        // and logged.
                        val eventName = map["event_name"]
                        if (eventName != null) {
                            AnalyticsManager.track(TrackingEvent(eventName as String, map))
                        }
                    } catch (e: Exception) {
                        // exceptionLogger is nullable; when it is unset, the exception is
                        // swallowed without logging.
                        AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
                    }
                }
            }
            5 -> {
                val fragment = target as CalvizoPrintLandingPageFragment
                val dataType = value as LoadingErrorOverlayDataType
                // Only the ERROR state acts here; any other overlay state leaves the dialog as it
                // is.
                if (dataType.state == LoadingErrorState.ERROR) {
                    // Comparing with true treats a null dialogFragment the same as a hidden one.
                    if (fragment.dialogFragment?.isVisible == true) {
                        fragment.dialogFragment?.dismiss()
                    }
                }
            }
            6 -> {
                val fragment = target as ProductListingBaseFragment
                val pdpState = value as PdpState?
                val viewModel = fragment.viewModel
                if (pdpState != null) {
                    // A null PdpState is dropped, so pdpStateUpdate never gets null from this
                    // branch. postValue delivers on the main thread later, and when several posts
                    // arrive before delivery only the last one is delivered.
                    viewModel.pdpStateUpdate.postValue(pdpState)
                }
            }
            7 -> {
                val fragment = target as ProductListingCategoriesFragment
                val buttonState = value as CartButtonState
                // The bottom inset comes from the cart button state plus the qd_padding_8
                // dimension. toInt() truncates that dimension, so 8.75 px becomes 8.
                val stripHeight =
                    InformationStripHelper.getStripHeight(
                        buttonState,
                        ResourceHelper.getDimen(R.dimen.qd_padding_8).toInt()
                    )
                // Left, top and right padding are set to zero, which overrides any padding on
                // contentContainer from its layout.
                fragment.binding.contentContainer.setPadding(0, 0, 0, stripHeight)
            }
            8 -> {
                val fragment = target as ProductListingFragment
                // The updater is created even without an adapter, but update runs only once an
                // adapter exists, so a state emitted before then is not applied.
                val updater = ViewUpdater(value as PdpState?)
                fragment.adapter?.let { updater.update(it) }
            }
            9 -> {
                val activity = target as PostOrderPaymentActivity
                val message = value as String?
                if (!activity.isFinishing && !activity.isDestroyed) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
            10 -> {
                val viewModel = target as PostOrderPaymentVMImpl
                val message = value as String?
                message?.takeIf { it.isNotEmpty() }?.let {
                    viewModel.message.postValue(it)
                }
                // The error LiveData is reset to null on every emission, whether or not a message
                // was posted.
                viewModel.error.postValue(null)
            }
            11 -> {
                val fragment = target as DineHistoryOrderFragment
                val actionData = value as ActionItemData
                // The activity is read only while the fragment is added, so a detached fragment
                // yields null and the action is skipped.
                val activity = if (fragment.isAdded) fragment.activity else null
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // If OrderActionHandler.instance is null, the action is ignored without any
                    // error.
                    OrderActionHandler.instance?.handleAction(activity, actionData, null)
                }
            }
            12 -> {
                val fragment = target as DinePaymentStatusFragment
                val model = value as DinePaymentStatusPageModel
                // The page model carries one update flag per section. Each block below runs only
                // when its flag is set, so sections that are not flagged keep what earlier
                // emissions put there.
                if (model.updateOverlay) {
                    fragment.overlay.setItem(model.nitroOverlayData)
                    // A non-zero overlay type arms showLayoutAnimation. That flag is consumed
                    // further down, when rv items are set.
                    if (model.nitroOverlayData.overlayType != 0) {
                        fragment.showLayoutAnimation = true
                    }
                }
                if (model.showRefreshLoader) {
                    (fragment.pageContainer.background as? ColorDrawable)?.let {
                        val bgColor = it.color
                        fragment.refreshLoaderBgView.setBackgroundColor(bgColor)
                        // The spinner is tinted with the contrast colour of the background. SRC_IN
                        // recolours only the drawable's opaque pixels, so the spinner's shape is
                        // kept.
                        fragment.refreshLoader.indeterminateDrawable
                            ?.setColorFilter(
                                ViewUtils.getContrastColor(bgColor),
                                PorterDuff.Mode.SRC_IN
                            )
                    }
                    fragment.refreshLoaderView.visibility = View.VISIBLE
                } else {
                    fragment.refreshLoaderView.visibility = View.GONE
                }
                if (model.updatePageColor) {
                    // The page colour also drives the status bar below, so both stay in step while
                    // the page is shown.
                    val pageBgColor = model.pageBgColor
                    if (pageBgColor != null) {
                        fragment.pageContainer.setBackgroundColorData(pageBgColor)
                        if (fragment.isAdded) {
                            val activity = fragment.activity
                            // The colour is resolved against a live activity, so the status bar is
                            // left unchanged for a detached, finishing or destroyed host.
                            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                val statusBarConfig =
                                    StatusBarConfig(
                                        true,
                                        StatusBarConfig.StatusBarColorType.DARK,
                                        pageBgColor.getColor(activity)
                                    )
                                // The StatusBarHandler is looked up through fragment.get; if none
                                // is available, nothing is changed.
                                fragment.get(StatusBarHandler::class.java)
                                    ?.setStatusBarConfig(statusBarConfig)
                            }
                        }
                    } else {
                        // A null colour clears the background. Later loader emissions then skip
                        // the ColorDrawable tint step above.
                        fragment.pageContainer.background = null
                    }
                }
                if (model.updatePageHeader) {
                    val pageHeaderData = model.pageHeaderData
                    if (pageHeaderData != null) {
                        // When header data is present, the cross button text is set to white.
                        fragment.crossButton.setTextColor(
                            fragment.crossButton.context.resources.getColor(R.color.sushi_white)
                        )
                        val activeOrders = pageHeaderData.activeOrders
                        if (activeOrders != null) {
                            // For example, three active orders make the header icon visible; one
                            // order, or a null list counted as 0, hides it.
                            val ordersCount = activeOrders.orders?.size ?: 0
                            fragment.pageHeaderIcon.visibility =
                                if (ordersCount > 1) View.VISIBLE else View.GONE
                            // The title comes from the order at selectedIndex, read through
                            // ListUtils.getSafely. A null orders list passes null to setData.
                            fragment.pageHeaderTitle.setData(
                                activeOrders.orders?.let { ListUtils.getSafely(activeOrders.selectedIndex, it) }?.title
                            )
                            if (pageHeaderData.showTooltip) {
                                val tooltipMessage = pageHeaderData.tooltipMessage
                                // The message is captured now, and the callback runs 200 ms later
                                // on the title view's handler. It is scheduled only when
                                // showTooltip is set.
                                fragment.pageHeaderTitle.postDelayed(
                                    androidx.camera.camera2.internal.m(fragment, 20, tooltipMessage),
                                    200L
                                )
                            }
                        } else {
                            // With no active orders, the plain page title is shown and the icon is
                            // hidden.
                            fragment.pageHeaderTitle.setData(pageHeaderData.pageTitle)
                            fragment.pageHeaderIcon.visibility = View.GONE
                        }
                        // This listener is attached whenever header data exists, whether or not
                        // active orders are present.
                        fragment.pageTitleContainer.setOnClickListener(
                            com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher(fragment, 17)
                        )
                    } else {
                        // Without header data, the cross button is black and the title, icon and
                        // active-orders list are hidden. A title-container listener set by an
                        // earlier emission stays attached.
                        fragment.crossButton.setTextColor(
                            fragment.crossButton.context.resources.getColor(R.color.sushi_black)
                        )
                        fragment.pageHeaderTitle.visibility = View.GONE
                        fragment.pageHeaderIcon.visibility = View.GONE
                        fragment.activeOrdersRv.visibility = View.GONE
                    }
                }
                if (model.updateTopContainerData) {
                    val topContainerData = model.topContainerData
                    if (topContainerData != null) {
                        fragment.topContainer.visibility = View.VISIBLE
                        fragment.topContainerTitle.setData(topContainerData.title)
                        fragment.topContainerSubtitle.setData(topContainerData.subtitle)
                        fragment.topContainerSubtitle1.setData(topContainerData.subtitle1)
                        fragment.topContainerSubtitle2.setData(topContainerData.subtitle2)
                        fragment.topContainerSubtitle3.setData(topContainerData.subtitle3)
                        // The Lottie view is made square at 30% of the screen width. On a 1080 px
                        // screen, 1080 * 30 / 100 gives 324 px. The multiplication happens first,
                        // so integer division loses no width before scaling.
                        val topContainerSize = ViewUtils.getScreenWidth() * 30 / 100
                        val layoutParams = fragment.topContainerLottieView.layoutParams
                        layoutParams.width = topContainerSize
                        layoutParams.height = topContainerSize
                        fragment.topContainerLottieView.layoutParams = layoutParams
                        val animation = topContainerData.image?.animationData
                        val url = animation?.url
                        val imageName = animation?.imageName
                        // An animation that is already shown is not loaded again
                        val isSameAnimation =
                            (!url.isNullOrEmpty() && fragment.currentLotteryData?.url == url) ||
                                (!imageName.isNullOrEmpty() && fragment.currentLotteryData?.imageName == imageName)
                        // When both url and imageName are empty, isSameAnimation is false and the
                        // animation is always reset. This includes a null animation, which stores
                        // null and hides the view.
                        if (!isSameAnimation) {
                            fragment.currentLotteryData = animation
                            if (animation != null) {
                                val lottieView = fragment.topContainerLottieView
                                // The view is reset before the new repeat settings and source are
                                // applied, so nothing from the previous animation carries over.
                                fragment.resetTopContainerLottie()
                                // A null or true repeat uses repeatCount, or -1
                                // (ValueAnimator.INFINITE) when none is given. An explicit false
                                // sets the count to 0.
                                lottieView.repeatCount = if (animation.repeat != false) {
                                    animation.repeatCount ?: -1
                                } else {
                                    0
                                }
                                lottieView.repeatMode = 1
                                // imageName takes priority, and url is used only when no imageName
                                // is given.
                                if (animation.imageName != null) {
                                    lottieView.setAnimation(animation.imageName)
                                } else if (animation.url != null) {
                                    lottieView.setAnimationFromUrl(animation.url)
                                }
                                // Unless animate is explicitly false, a callback is posted 400 ms
                                // later on the Lottie view. With false, progress is set to 1,
                                // which leaves the view on its final frame.
                                if (animation.animate != false) {
                                    lottieView.postDelayed(
                                        com.google.firebase.messaging.k(fragment, 2),
                                        400L
                                    )
                                } else {
                                    lottieView.progress = 1F
                                }
                                lottieView.visibility = View.VISIBLE
                            } else {
                                fragment.topContainerLottieView.visibility = View.GONE
                                fragment.resetTopContainerLottie()
                            }
                        }
                    } else {
                        // Hiding the top container restores the recycler view's top padding saved
                        // in currentRvTopPaddingBeforeTopContainer, and keeps its other paddings.
                        fragment.topContainer.visibility = View.GONE
                        fragment.rv.setPadding(
                            fragment.rv.paddingLeft,
                            fragment.currentRvTopPaddingBeforeTopContainer,
                            fragment.rv.paddingRight,
                            fragment.rv.paddingBottom
                        )
                    }
                }
                if (model.updateRvItems) {
                    // An empty list clears the adapter. The layout animation runs only for a
                    // non-empty list, and resetting the flag makes it play once for each arming.
                    if (model.rvItems.isEmpty()) {
                        fragment.rvAdapter.clear()
                    } else {
                        fragment.rvAdapter.setItems(model.rvItems)
                        if (fragment.showLayoutAnimation) {
                            fragment.rv.scheduleLayoutAnimation()
                            fragment.showLayoutAnimation = false
                        }
                    }
                }
                if (model.updateBottomButton) {
                    val bottomButtonData = model.bottomButtonData
                    if (bottomButtonData != null) {
                        // The button data is applied with a zero dimension resource. The click
                        // listener captures the same data, so taps use the latest button.
                        fragment.bottomButton.setButtonData(bottomButtonData, R.dimen.dimen_0)
                        fragment.bottomButton.setOnClickListener(
                            com.application.zomato.bookmarks.views.snippets.viewholders.ActionClickListener(fragment, 16, bottomButtonData)
                        )
                    } else {
                        // Only visibility changes here; a listener from an earlier emission stays
                        // on the button.
                        fragment.bottomButton.visibility = View.GONE
                    }
                }
            }
            13 -> {
                val viewModel = target as DineSuborderCartViewModelImpl
                // The emitted value is ignored. The flag is cleared before goBack is posted, so it
                // is already false by the time goBack observers run.
                viewModel.shouldHijackBackEvent = false
                viewModel.goBack.postValue(null)
            }
            14 -> {
                val viewModel = target as DineTableReviewViewModelImpl
                val event = value as ZEvent
                // Only a String payload equal to dine_event_payment_success invokes the callback.
                // Other payload types fail the safe cast and are ignored.
                if ((event.payload as? String) == "dine_event_payment_success") {
                    viewModel.paymentSuccessCallback.invoke()
                }
            }
            15 -> {
                val fragment = target as DineTableReviewFragment
                val data = value as ZDineBottomSheetData
                val activity = if (fragment.isAdded) fragment.activity else null
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The lookup uses the activity's fragment manager, which is the same one the
                    // new sheet is shown on, so only one sheet under this tag stays open.
                    val existingSheet =
                        activity.supportFragmentManager.findFragmentByTag("DineBottomSheet")
                    (existingSheet as? DineBottomSheet)?.let {
                        // The old sheet's dataChangeListener is nulled before it is dismissed, and
                        // a fresh sheet is then shown under the same tag.
                        it.dataChangeListener = null
                        it.dismiss()
                    }
                    DineBottomSheet(
                        data,
                        DineTableReviewListener(fragment)
                    ).show(activity.supportFragmentManager, "DineBottomSheet")
                }
            }
            16 -> {
                val fragment = target as BaseFeedPostFragment<*>
                val nextPageActionSheetData = value as NextPageActionSheetData
                val childFragmentManager = fragment.childFragmentManager
                // The data goes in as a Serializable fragment argument, so it is restored if the
                // sheet is re-created. The child fragment manager ties the sheet to the feed
                // fragment's lifecycle.
                val sheet = ActionsBottomSheet()
                val bundle = Bundle()
                bundle.putSerializable("model_data", nextPageActionSheetData)
                sheet.arguments = bundle
                sheet.show(childFragmentManager, "ActionsBottomSheet")
            }
            17 -> {
                val viewModel = target as BaseFeedViewModel
                val event = value as ZEvent
                (event.payload as? PostCommentPayload)?.let {
                    viewModel.openPostComment.postValue(it)
                }
            }
            18 -> {
                // This GiftingFragment is a different class from the one imported for case 2.
                val fragment = target as com.library.zomato.ordering.gifting.GiftingFragment
                // The list cast is unchecked and non-null, so a null value throws. A null adapter
                // simply drops the list.
                fragment.adapter?.setItems(value as List<UniversalRvData>)
            }
            19 -> {
                // The fragment and the possibly null image are handed to InstructionsFragment's
                // static handler, with no checks here.
                InstructionsFragment.onImageDataChanged(target as InstructionsFragment, value as ImageData?)
            }
            20 -> {
                val activity = target as LocationSearchActivity
                val config = value as LocationSearchActivityStarterConfig?
                if (config != null) {
                    activity.binding.selectLocationContainer.visibility = View.VISIBLE
                    val locationFullScreen = config.isLocationFullScreen
                    activity.setBottomSheetHeight(activity.binding.selectLocationContainer, locationFullScreen)
                    activity.setFullScreenMode(config.isLocationFullScreen)
                    // The whole config reaches the search fragment as its arguments bundle.
                    val bundle = LocationConfigBundleHelper.toBundle(config)
                    val fragment = LocationSearchFragment()
                    fragment.arguments = bundle
                    // Nothing in this branch checks for an existing SelectLocationFragment before
                    // adding, so each non-null emission calls addFragment again.
                    FragmentUtils.addFragment(
                        fragment,
                        activity.binding.selectLocationContainer.id,
                        activity.supportFragmentManager,
                        "SelectLocationFragment"
                    )
                }
            }
            21 -> {
                val viewModel = target as LocationSearchViewModel
                val list = value as List<UniversalRvData>?
                if (list != null) {
                    viewModel.updateSearchResults(list)
                }
            }
            22 -> {
                val viewModel = target as MenuFragmentViewModelImpl
                val msg = value as String?
                if (!msg.isNullOrBlank()) {
                    viewModel.setSearchQuery(msg)
                }
            }
            23 -> {
                val viewModel = target as MenuTabFragmentViewModelImpl
                val pair = value as Pair<Boolean, String>?
                if (pair != null && pair.first) {
                    val callingSource = pair.second
                    val curatorModel = viewModel.menuRepo.curatorModel
                    // Curation needs the repo's curator model; until one exists, emissions do
                    // nothing.
                    if (curatorModel != null) {
                        // The current cart state is copied in before curating, so the curated
                        // items reflect the latest cart.
                        curatorModel.cartState = viewModel.menuRepo.cartState
                        val menuCurator = viewModel.menuCurator
                        viewModel.menuRepo.selectedLocation
                        val tabId = viewModel.tabId
                        val shouldFilterCustomisations =
                            viewModel.menuRepo.menuInfo?.shouldFilterCustomisations() ?: false
                        val result = menuCurator.curate(
                            curatorModel,
                            tabId,
                            shouldFilterCustomisations,
                            viewModel.menuRepo.curationConfig,
                            callingSource
                        )
                        // The safe cast sets rvItems to null if the curated list is not an
                        // ArrayList. Later steps read rvItems.value, so they see that same value.
                        viewModel.rvItems.value = result.first as? ArrayList<UniversalRvData>
                        // Copying the tab items gives the view model its own list, separate from
                        // the curator's result.
                        val tabItems = ArrayList(result.second)
                        viewModel.tabItems = tabItems
                        viewModel.tabCommunicator.onTabItemsUpdated(viewModel.tabId, tabItems, true)
                        // For example, a membership item at index 4 gives 4 and sets the flag
                        // true; with no such item, indexOfFirst returns -1 and the flag is false.
                        val membershipIndex = (result.first as List<UniversalRvData>).indexOfFirst {
                            it is MenuItemData && it.itemType == "membership"
                        }
                        viewModel.setHasMembershipItem(membershipIndex >= 0)
                        viewModel.menuItemsHelper.processItems("menu", viewModel.rvItems.value, true)
                        // The view model is passed as a WeakReference, so the linked-dish helper's
                        // reference does not keep it from being collected.
                        viewModel.menuRepo.linkedDishHelper.updateLinkedDishes(
                            viewModel.rvItems,
                            viewModel.menuCurator,
                            curatorModel,
                            WeakReference(viewModel),
                            null
                        )
                        // The add-on type is matched without regard to case.
                        val collapsibleItems = (result.first as List<UniversalRvData>).filter {
                            it is AddOnsCollapsibleData &&
                                it.addOnsCollapsibleDataType.equals("for_menu_item_listing", true)
                        }
                        // The type is checked again inside the loop so the compiler can smart-cast
                        // each element.
                        collapsibleItems.forEach { data ->
                            if (data is AddOnsCollapsibleData) {
                                // For example, 5 total items with 2 added report 2 added and 3
                                // remaining. Null names and a null session id are sent as empty
                                // strings, and a null tracker skips tracking.
                                viewModel.tracker?.trackCollapsibleImpression(
                                    viewModel.menuRepo.menuTrackingSessionId ?: "",
                                    data.menuName ?: "",
                                    data.addedItemsCount,
                                    data.totalItemCount - data.addedItemsCount,
                                    viewModel.menuRepo.resId,
                                    data.subCategoryName ?: ""
                                )
                            }
                        }
                    }
                }
            }
            24 -> {
                val fragment = target as AddOnRecommendationFragment
                val pair = value as Pair<CharSequence?, ButtonData?>
                // The size is defaulted to large only when the button data has none.
                pair.second?.let {
                    it.size = it.size ?: "large"
                }
                fragment.proceedButton?.setButtonData(pair.second)
                fragment.proceedButton?.text = pair.first
                // The button is hidden when its text is null or empty, even if button data is
                // present.
                if (pair.first.isNullOrEmpty()) {
                    fragment.proceedButton?.visibility = View.GONE
                } else {
                    fragment.proceedButton?.visibility = View.VISIBLE
                }
                // Compact mode uses INVISIBLE, so the title keeps its space. Otherwise the title
                // container is shown only when there is text.
                if (fragment.isCompactMode()) {
                    fragment.titleContainer?.visibility = View.INVISIBLE
                } else if (!pair.first.isNullOrEmpty()) {
                    fragment.titleContainer?.visibility = View.VISIBLE
                } else {
                    fragment.titleContainer?.visibility = View.GONE
                }
                // Compact mode enables the button only after at least one add-on has been counted.
                if (fragment.isCompactMode()) {
                    val viewModel = fragment.viewModel
                    if (viewModel != null && viewModel.addOnsCounter.getCount() > 0) {
                        fragment.enableButton()
                    } else {
                        fragment.disableButton()
                    }
                }
                // This block runs in every mode and always calls enable or disable, so it
                // overrides the compact-mode choice above. With zero add-ons, the button is
                // enabled only for a type in ZButton.ACTIVE_BUTTON_TYPES; with one or more it is
                // enabled; with no view model it is disabled. For example, a count of 0 and an
                // inactive type disable it.
                val buttonData = pair.second
                val viewModel = fragment.viewModel
                if (viewModel != null && viewModel.addOnsCounter.getCount() <= 0) {
                    if (buttonData?.type in ZButton.ACTIVE_BUTTON_TYPES) {
                        fragment.enableButton()
                    } else {
                        fragment.disableButton()
                    }
                } else if (viewModel != null) {
                    fragment.enableButton()
                } else {
                    fragment.disableButton()
                }
            }
            25 -> {
                val fragment = target as CartFragment
                val data = value as GenericPopupData?
                val context = fragment.context
                val fragmentManager = fragment.fragmentManager
                val activity = fragment.activity
                // The dialog is shown only when the data, context, fragment manager and a
                // non-finishing activity are all present; otherwise the popup is dropped.
                if (data != null && context != null && fragmentManager != null && activity != null &&
                    !activity.isFinishing
                ) {
                    val dialog = RvDialogFragment()
                    // The popup data reaches the dialog only through the listener assigned here,
                    // before show is called.
                    dialog.trimListener = RvDialogListener(data)
                    dialog.show(fragmentManager, "RvDialogFragmentTag")
                }
            }
            26 -> {
                val fragment = target as CartFullPageFragment
                val duplicateViewAnimatorData = value as DuplicateViewAnimatorData?
                if (duplicateViewAnimatorData != null && duplicateViewAnimatorData.shouldShowAnimation == true) {
                    val cartViewModel = fragment.cartViewModel
                    if (cartViewModel != null && cartViewModel.canShowDuplicateAnimation) {
                        fragment.duplicateViewAnimator.animate(duplicateViewAnimatorData)
                        // The permission flag is cleared after animating, so the animation plays
                        // once until something sets canShowDuplicateAnimation again.
                        fragment.cartViewModel?.canShowDuplicateAnimation = false
                    }
                }
            }
            27 -> {
                bindHeader(value)
            }
            28 -> {
                val fragment = target as ChangeCustomizationFragment
                val data = value as CustomizationHelperData
                // A blank itemId makes the customization data be ignored.
                if (data.itemId.takeIf { it.isNotBlank() } != null) {
                    fragment.viewModel.handleCustomizationData(data)
                }
            }
            else -> {
                // Every case id not matched above ends up here. The value is ignored, and the cart
                // fragment is shown in BACKGROUND mode.
                val activity = target as MenuCartActivity
                activity.showCartFragment(CartMode.BACKGROUND, false)
            }
        }
    }

    /**
     * Used only by case 27. The value is cast to non-null HeaderData, so a null emission throws.
     * Each call makes the header visible and rebuilds the title and subtitle from the header text,
     * with fixed colours: black for the title and grey 700 for the subtitle.
     */
    private fun bindHeader(value: Any?) {
        val fragment = target as CartOosRecommendationFragment
        val header = value as HeaderData
        fragment.header.visibility = View.VISIBLE
        fragment.title.setDataWithOptions(
            ZTextData.Companion.create(
                34,
                header.title,
                color = R.color.sushi_black
            )
        )
        fragment.subtitle.setDataWithOptions(
            ZTextData.Companion.create(
                13,
                header.subtitle,
                color = R.color.sushi_grey_700
            )
        )
    }
}
