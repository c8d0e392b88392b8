/*
 * Routes LiveData emissions to per-screen handling, with each instance pairing one target object
 * with an integer id. When a value arrives, onChanged picks a branch by that id, casts both the
 * target and the value to the types that branch expects, and then updates views, view models,
 * overlays or navigation on the target. Ids 0 to 28 each have their own branch, and every other id
 * falls through to the location-search view model branch. The instance holds no state beyond its
 * two constructor fields, so a target paired with the wrong id fails with a cast exception on its
 * first emission.
 */
package com.application.zomato.user.cover.view

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.camera.camera2.internal.MultiCallbackRouter
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.application.zomato.newRestaurant.obp.ObpClickListener
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zplv2.view.ZPLMatchFragment
import com.calvizo.calvizoCommonsKit.databinding.QdFragmentCrystalBaseV2Binding
import com.calvizo.calvizoCommonsKit.models.GenericActionsResponse
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.rv.updater.RvListUpdater
import com.daldelia.quickdelivery.base.rv.updater.RvUpdater
import com.daldelia.quickdelivery.databinding.QdActivityPlpBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalBottomSheetFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.viewModel.TipsCartVMImpl
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalAerobarProvider
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentState
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.views.PaymentFragment
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedFragment
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingFragment
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingFragment
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingFragment
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.data.dine.ZomatoPayLoaderType
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartViewModelImpl
import com.library.zomato.ordering.dine.paymentStatus.domain.DinePaymentStatusData
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedFragment
import com.library.zomato.ordering.feed.ui.fragment.base.BaseFeedPostFragment
import com.library.zomato.ordering.feedback.FeedbackActivity
import com.library.zomato.ordering.feedback.data.PhotoClickEventData
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Fragment
import com.library.zomato.ordering.gifting.GiftingFragment as OrderingGiftingFragment
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.instructions.viewmodel.InstructionViewModel
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationFragment
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.ui.atomiclib.utils.UiUtils
import com.zomato.crystal.data.MapData
import com.zomato.android.zcommons.baseinterface.BaseInterface
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.video.timeDependant.ZStickyCtaData
import com.zomato.ui.lib.utils.GradientUtils

/**
 * Observer shared by many screens; [callbackId] selects which screen's handling runs for [target].
 */
class ObserverCallbackRouter(@JvmField val target: Any, @JvmField val callbackId: Int) : Observer<Any?> {

    /**
     * Runs on every emission. The branch is chosen only by callbackId, and the casts are
     * unchecked. A target of the wrong type throws, and so does a null value in branches that cast
     * to a non-null type, such as value as Resource<*> or value as DinePaymentStatusData.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (this.callbackId) {
            0 -> {
                val fragment = target as CoverPhotoFragment
                // Id 0: a null Boolean leaves the submit button's enabled state unchanged; true or
                // false is applied directly.
                val enabled = value as Boolean?
                if (enabled != null) {
                    fragment.binding.submitButton.isEnabled = enabled
                }
            }

            1 -> {
                // Id 1 ignores the emitted value. Any emission, null included, triggers a drawer
                // refresh.
                val drawerFragment = target as DrawerFragment
                drawerFragment.refreshDrawer()
            }

            2 -> {
                val fragment = target as BeenHereFragment
                // Id 2: a null state is ignored. LOADED always shows the loaded state and is
                // forwarded to the adapter. For other states the overlay is used only when the
                // adapter exists and reports zero items. A null adapter makes the itemCount check
                // false, so control reaches the final else, where the forwarding call does
                // nothing.
                val state = value as LoadState?
                if (state != null) {
                    if (state == LoadState.LOADED) {
                        fragment.showLoadedState()
                        fragment.adapter?.updateLoadState(state)
                    } else if (fragment.adapter?.itemCount == 0) {
                        // The overlay only replaces the list while it has no items.
                        when (state) {
                            LoadState.LOADED -> fragment.showLoadedState()
                            LoadState.LOADING -> {
                                // LOADING with an empty list replaces it with a progress-style
                                // overlay.
                                val overlayData = NitroOverlayData()
                                overlayData.setSizeType(3)
                                overlayData.setOverlayType(2)
                                overlayData.setProgressBarType(0)
                                fragment.binding.overlay.setItem(overlayData)
                            }
                            LoadState.NO_CONTENT -> {
                                // NO_CONTENT with an empty list shows an empty-state overlay with
                                // the been-there title. Its refresh click goes back to the
                                // fragment through a callback router.
                                val overlayData = NitroOverlayData()
                                overlayData.setSizeType(2)
                                overlayData.setOverlayType(1)
                                overlayData.setNcvRefreshClickListener(MultiCallbackRouter(fragment, 4))
                                overlayData.setNcvType(-1)
                                val noContentViewData = NoContentViewData()
                                noContentViewData.type = -1
                                noContentViewData.setTitle(R.string.ncv_empty_been_there)
                                noContentViewData.viewType = NoContentViewType.EMPTY
                                overlayData.setNoContentViewData(noContentViewData)
                                fragment.binding.overlay.setItem(overlayData)
                            }
                            LoadState.FAILED -> {
                                // FAILED sets ncvType to 1 when the network is available and 0
                                // when it is not, so the overlay's no-content type differs between
                                // offline and online failures.
                                val ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                                val overlayData = NitroOverlayData()
                                overlayData.setSizeType(3)
                                overlayData.setOverlayType(1)
                                overlayData.setNcvRefreshClickListener(ObpClickListener(fragment, 4))
                                overlayData.setNcvType(ncvType)
                                fragment.binding.overlay.setItem(overlayData)
                            }
                            else -> {}
                        }
                    } else {
                        fragment.adapter?.updateLoadState(state)
                    }
                }
            }

            3 -> {
                val fragment = target as Otp2FAFragment
                // Id 3: the progress bar is visible only while the status is LOADING and hidden
                // for every other status. If binding is null, the visibility change is skipped,
                // but success and error are still handled.
                val resource = value as Resource<*>
                fragment.binding?.progressBar?.visibility =
                    if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
                val status = resource.status
                if (status == Resource.Status.SUCCESS) {
                    // SUCCESS passes the data through as Initiate2FAResponse, where null is
                    // allowed. ERROR shows a toast with the resource's message, and any other
                    // status only updates the progress bar.
                    fragment.onInitiate2FASuccess(resource.data as Initiate2FAResponse?)
                } else if (status == Resource.Status.ERROR) {
                    OrderingUtils.showErrorToast(fragment.requireContext(), resource.message)
                }
            }

            4 -> {
                val viewModel = target as ZomatoPayV2CartViewModelImpl
                // Id 4: the value must be a non-null map. putAll overwrites keys that already
                // exist in requestParams and keeps the rest. The merge happens before the
                // full-page refresh is requested.
                val params = value as Map<String, String>
                viewModel.requestParams.putAll(params)
                viewModel.refreshCart(ZomatoPayRefreshCartActionData(loaderType = ZomatoPayLoaderType.full_page))
            }

            5 -> {
                val fragment = target as ZPLMatchFragment
                // Id 5 forwards the overlay data, null included, to the overlay. Nothing happens
                // when nitroOverlay is null.
                val overlayData = value as NitroOverlayData?
                fragment.nitroOverlay?.setItem(overlayData)
            }

            // Id 6 hands the item list, possibly null, to GenericBottomSheet's own handler.
            6 -> GenericBottomSheet.onItemsLoaded(target as GenericBottomSheet, value as List<*>?)

            7 -> {
                val fragment = target as CrystalBottomSheetFragmentV2
                // Id 7: a null list becomes an empty ArrayList, so the adapter is given empty data
                // rather than skipped.
                val items = value as List<*>?
                fragment.adapter?.setData(items ?: ArrayList<Any>(), true)
            }

            8 -> {
                val fragment = target as CrystalTopFragmentV2
                // Id 8: the pair is cast to Pair<MapData, ArrayList<Int>> without runtime checks
                // on its element types, because of generic erasure. Mismatched elements only fail
                // where the map container reads them.
                val mapData = value as Pair<*, *>?
                (fragment.binding as QdFragmentCrystalBaseV2Binding).mapContainer.mapFragmentContainer.setMapDataAndPadding(mapData as Pair<MapData, ArrayList<Int>>?)
            }

            9 -> {
                val viewModel = target as TipsCartVMImpl
                // Id 9: the current cart data is copied, or a default TipsCartData when none
                // exists yet. The copy sets defaultPayment from the state, clears message and sets
                // isLoading to false. A null state therefore also clears defaultPayment.
                val state = value as PaymentState?
                val cartLiveData = viewModel.cartLiveData
                cartLiveData.value = (cartLiveData.value ?: TipsCartVMImpl.TipsCartData()).copy(defaultPayment = state?.defaultPayment, message = null, isLoading = false)
            }

            10 -> {
                val fragment = target as PaymentFragment<*, *>
                // Id 10: a null state or a null postFetchAction reaches the else branch and does
                // nothing.
                val state = value as PaymentState?
                when (state?.postFetchAction) {
                    PostFetchDefaultAction.MAKE_PAYMENT -> {
                        // MAKE_PAYMENT requests a payment hash only when the default payment has
                        // an instrument. Without one, no request is made and nothing else runs.
                        val instrument = state?.defaultPayment?.paymentInstrument
                        if (instrument != null) {
                            fragment.getPaymentViewModel().getPaymentHashResponse(instrument)
                        }
                    }
                    PostFetchDefaultAction.OPEN_PAYMENT_OPTIONS -> fragment.openPaymentOptions()
                    PostFetchDefaultAction.UPDATE_SELECTION -> fragment.updateSelectedPayment()
                    else -> {}
                }
            }

            11 -> {
                val fragment = target as FeedFragment
                // Id 11: aerobars are updated only when the list is non-null and the fragment
                // still has an activity. Its activity is null when it is detached.
                val aerobars = value as List<*>?
                if (aerobars != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        CrystalAerobarProvider.updateAerobars(aerobars, activity)
                    }
                }
            }

            12 -> {
                // Id 12 ignores the value. Proceed-button data is refreshed only while proceeding
                // is enabled. A new RvListUpdater is posted to the list-update event on every
                // emission.
                val giftingFragment = target as GiftingFragment
                if (giftingFragment.viewModel.isProceedEnabled()) {
                    giftingFragment.viewModel.updateProceedButtonData()
                }
                giftingFragment.viewModel.universalListUpdateEvent.value = RvListUpdater(giftingFragment)
            }

            13 -> {
                val activity = target as ProductListingActivity
                // Id 13: only DEFAULT request types change anything. The toolbar title is visible
                // when the overlay state is NONE and hidden for any other state, such as loading
                // or error.
                val overlayDataType = value as LoadingErrorOverlayDataType
                when (overlayDataType.apiRequestType) {
                    ApiRequestType.DEFAULT -> {
                        val toolbarTitle = (activity.binding as QdActivityPlpBinding).includeToolbarSearch.titleText
                        UiUtils.setVisible(toolbarTitle, overlayDataType.state == LoadingErrorState.NONE)
                    }
                    else -> {}
                }
            }

            14 -> {
                val fragment = target as ProductListingFragment
                // Id 14: ERROR first redraws the affected product row through RvUpdater, using a
                // PdpModel built from the response's product id converted to Int. Null data gives
                // null ids. After that a toast is shown.
                val notifyMeResponse = value as ProductNotifyMeResponseModel
                if (notifyMeResponse.state == LoadingErrorState.ERROR) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val productId = notifyMeResponse.data?.productId?.toInt()
                        val updatedProductId = notifyMeResponse.data?.productId?.toInt()
                        RvUpdater(PdpModel(productId, updatedProductId)).update(adapter)
                    }
                    val context = fragment.context
                    if (context != null) {
                        // isNullOrEmpty treats both null and "" as missing. So a message of ""
                        // falls back to the generic something-went-wrong string, while any
                        // non-empty server text is shown as it is.
                        val message: String = if (notifyMeResponse.message.isNullOrEmpty()) {
                            ResourceHelper.getString(R.string.something_went_wrong)
                        } else {
                            notifyMeResponse.message
                        }
                        UiUtils.showToast(0, message, context)
                    }
                } else {
                    val context = fragment.context
                    if (context != null) {
                        // Non-error responses toast the server message, or the notify-me
                        // confirmation text when the message is null or empty.
                        val message: String = if (notifyMeResponse.message.isNullOrEmpty()) {
                            ResourceHelper.getString(R.string.qd_notify_me_toast_text)
                        } else {
                            notifyMeResponse.message
                        }
                        UiUtils.showToast(0, message, context)
                    }
                }
            }

            15 -> {
                val fragment = target as SearchListingFragment
                // Id 15: actions run only when both the response and its actions list are
                // non-null. fragment.activity is passed as it is, even if the fragment is
                // detached.
                val response = value as GenericActionsResponse?
                if (response != null) {
                    val actions = response.actions
                    if (actions != null) {
                        ActionManager.performActions(fragment.activity, actions)
                    }
                }
            }

            16 -> {
                val postOrderPaymentActivity = target as PostOrderPaymentActivity
                // Id 16: the pair carries the Intent first and the request code second. The code
                // is read as any Number and converted to Int. A null pair is ignored.
                val pair = value as Pair<*, *>?
                if (pair != null) {
                    val postOrderPaymentActivity2 =
                        if (!postOrderPaymentActivity.isFinishing && !postOrderPaymentActivity.isDestroyed) postOrderPaymentActivity else null
                    postOrderPaymentActivity2?.startActivityForResult(pair.first as Intent, (pair.second as Number).toInt())
                }
            }

            17 -> {
                // Id 17 ignores the value. It clears the in-progress flag and then posts null to
                // the processing-text LiveData. postValue delivers asynchronously on the main
                // thread, so observers see the cleared text later.
                val dineCheckoutCartViewModelImpl = target as DineCheckoutCartViewModelImpl
                dineCheckoutCartViewModelImpl.isCheckoutInProgress = false
                dineCheckoutCartViewModelImpl.getProcessingTextLD().postValue(null)
            }

            18 -> {
                val fragment = target as DinePaymentStatusFragment
                // Id 18: the value must be non-null, and its null activeOrders list becomes an
                // empty list.
                val statusData = value as DinePaymentStatusData
                // isExpanded is read before it is toggled at the end, so both animations are built
                // for the current state. For example, with isExpanded false the alpha view is made
                // visible and the flag becomes true.
                val isExpanded = fragment.isExpanded
                val topIcon = fragment.activeOrderRvTopIcon
                topIcon.x = fragment.pageHeaderIcon.x
                // The top icon is aligned horizontally with the header icon and pushed down by the
                // dimen_10 offset before it animates.
                topIcon.translationY = topIcon.resources.getDimensionPixelOffset(R.dimen.dimen_10).toFloat()
                val activeOrders = statusData.activeOrders ?: emptyList()
                val listAnimation = fragment.createToggleAnimation(activeOrders, isExpanded, true, false)
                val iconAnimation = fragment.createToggleAnimation(activeOrders, isExpanded, false, true)
                // clearAnimation cancels any animation still running, so a quick second emission
                // restarts the toggle instead of stacking on top of it.
                fragment.activeOrdersRv.clearAnimation()
                fragment.activeOrdersRv.startAnimation(listAnimation)
                fragment.activeOrderRvTopIcon.clearAnimation()
                fragment.activeOrderRvTopIcon.startAnimation(iconAnimation)
                fragment.pageAlphaView.visibility = if (!isExpanded) View.VISIBLE else View.GONE
                fragment.isExpanded = !fragment.isExpanded
            }

            // Id 19 passes the raw value to the feed fragment's own handler.
            19 -> BaseFeedFragment.onFeedValueChanged(target as BaseFeedFragment<*>, value)

            20 -> {
                // Id 20: the toast appears only while the fragment is added and its activity is
                // neither finishing nor destroyed.
                val fragment = (target as BaseFeedPostFragment<*>).takeIf { it.isAdded }
                val message = value as String?
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            21 -> {
                val feedbackActivity = target as FeedbackActivity
                // Id 21: the value must be non-null. The media picker opens only when the photo
                // list is non-null, receiving the write-review source, the current selection, the
                // preview flag and the extra data. The result returns to the activity with request
                // code 6969.
                val photoClickEventData = value as PhotoClickEventData
                val photos = photoClickEventData.list
                if (photos != null) {
                    val extraData = photoClickEventData.extraData
                    val intent = Intent(feedbackActivity, SelectMediaActivity::class.java)
                    intent.putExtra("source", SelectMediaSource.WRITE_REVIEW)
                    intent.putExtra("selected_media_photo_list", photos)
                    intent.putExtra("SHOW_PREVIEW", true)
                    intent.putExtra("extra", extraData)
                    feedbackActivity.startActivityForResult(intent, 6969)
                }
            }

            22 -> {
                val fragment = target as FullScreenVideoPlayer0Fragment
                // Id 22: nothing is drawn unless both the view holder's binding and the CTA data
                // are non-null.
                val ctaData = value as ZStickyCtaData?
                val stickyCtaButtonVH = fragment.stickyCtaButtonVH
                val binding = stickyCtaButtonVH.binding
                if (binding != null && ctaData != null) {
                    val button = ctaData.button
                    binding.stickyContainer.visibility = View.VISIBLE
                    // Title and subtitle are hidden when their text is null or blank. For example,
                    // a title of "  " is hidden.
                    binding.ctaTitle.visibility = if (ctaData.title?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                    binding.ctaSubtitle.visibility = if (ctaData.subtitle?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                    ViewUtils2.setTextData(binding.ctaTitle, ctaData.title)
                    ViewUtils2.setTextData(binding.ctaSubtitle, ctaData.subtitle)
                    val ctaButton = binding.ctaButton
                    // The text colour starts as white and is replaced by the button's colour only
                    // when the button context exists and ViewUtils2 resolves that colour to a
                    // non-null value.
                    var textColor = ResourceHelper.getColor(R.color.sushi_color_white)
                    val context = ctaButton.context
                    // A null button, icon or text gives empty strings here, so the label is still
                    // built without throwing.
                    val iconCode = button?.suffixIcon?.code ?: ""
                    val buttonText = button?.text ?: ""
                    ctaButton.text = GradientUtils.getTextWithSuffixIcon(
                        context, false, iconCode, buttonText,
                        ViewUtils2.getDimension(R.dimen.sushi_textsize_300, ctaButton.context), -1, false, 96
                    )
                    ctaButton.buttonType = ViewUtils2.getButtonType(button?.type)
                    ctaButton.setButtonDimension(0)
                    val buttonContext = ctaButton.context
                    if (buttonContext != null) {
                        val buttonColor = ViewUtils2.getColor(buttonContext, button?.color)
                        if (buttonColor != null) {
                            textColor = buttonColor
                        }
                    }
                    ctaButton.setTextColor(textColor)
                    ctaButton.setButtonColorData(button?.bgColor)
                    // Clicks are dispatched through ClickDispatchListener with the button data, id
                    // 18 and the button view.
                    ctaButton.setOnClickListener(ClickDispatchListener(button, 18, ctaButton))
                }
            }

            23 -> {
                val fragment = target as OrderingGiftingFragment
                // Id 23: null overlay data is not set on the overlay, but it still reaches the
                // visibility check below and hides the overlay.
                val overlayData = value as NitroOverlayData?
                if (overlayData != null) {
                    fragment.parentOverlay.setItem(overlayData)
                }
                val overlayType = overlayData?.getOverlayType()
                // The overlay is visible only when its type equals 1. Any other type, or null,
                // hides it. For example, type 2 gives GONE.
                if (overlayType == null || overlayType != 1) {
                    fragment.parentOverlay.visibility = View.GONE
                } else {
                    fragment.parentOverlay.visibility = View.VISIBLE
                }
            }

            // Id 24 passes a nullable Boolean to the fragment's flag handler.
            24 -> InstructionsFragment.onFlagChanged(target as InstructionsFragment, value as Boolean?)

            25 -> {
                val viewModel = target as InstructionViewModel
                // Id 25: the value must be non-null. Only ERROR emits a one-shot
                // ConsumableEvent(true) for the failure toast, and every other status is ignored.
                val resource = value as Resource<*>
                when (resource.status) {
                    Resource.Status.ERROR -> viewModel.showFailureToastLiveData.value = ConsumableEvent(true)
                    else -> {}
                }
            }

            // Id 26 passes the non-null resource to the leaderboard's update handler.
            26 -> (target as LeaderBoardFragment).handleResourceUpdate(value as Resource<*>)

            27 -> {
                val fragment = target as NewUserLocationFragment
                // Id 27: the deeplink, possibly null, is opened only when the host activity
                // implements BaseInterface. Otherwise the emission is dropped without effect.
                val deeplink = value as String?
                val baseInterface = fragment.activity as? BaseInterface
                if (baseInterface != null) {
                    FeedActionHelper.openDeeplink(baseInterface, deeplink, null)
                }
            }

            28 -> {
                val locationSearchActivity = target as LocationSearchActivity
                // Id 28: the keyboard is hidden and the chosen address is returned with RESULT_OK
                // (-1). setResult runs before finish so that the caller receives the address.
                val addressResultModel = value as AddressResultModel
                KeyboardHelper.hide(locationSearchActivity)
                val intent = Intent()
                intent.putExtra("extra_user_address", addressResultModel)
                locationSearchActivity.setResult(-1, intent)
                val locationSearchModel = locationSearchActivity.model
                // For the quick-grocery source, the location is also sent through
                // sendLocationResult, but only when the address carries a location.
                if (locationSearchModel.request.source == LocationSearchSource.QUICK_GROCERY) {
                    val zomatoLocation = addressResultModel.zomatoLocation
                    if (zomatoLocation != null) {
                        LocationSearchActivity.sendLocationResult(zomatoLocation)
                    }
                }
                locationSearchActivity.finish()
            }

            else -> {
                // Every callbackId outside 0 to 28, negative ids included, lands here. The item's
                // loading flag is always cleared first, when the item is non-null.
                val viewModel = target as LocationSearchViewModel
                val itemData = value as LocationItemData?
                itemData?.isLoading = false
                if (itemData?.zomatoLocation != null) {
                    val zomatoLocation = itemData.zomatoLocation!!
                    // The location is updated only when the item has a location, the view model
                    // accepts it in shouldUpdateLocation, and the identifier is non-null.
                    if (viewModel.shouldUpdateLocation(zomatoLocation, itemData.identifier)) {
                        val identifier = itemData.identifier
                        if (identifier != null) {
                            viewModel.updateLocation(itemData, identifier)
                        }
                    }
                }
                // The item, possibly null, is emitted whether or not the location was updated, so
                // observers always see isLoading false.
                viewModel.locationItemLD.value = itemData
            }
        }
    }
}
