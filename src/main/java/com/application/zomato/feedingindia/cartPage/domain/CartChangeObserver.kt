/*
 * Routes LiveData changes to one of nineteen behaviours chosen by an integer branch id fixed at
 * construction, so one Observer class serves many screens and view models. Each branch casts
 * firstValue, secondValue and the emitted value to the types it expects, and a mismatch throws
 * ClassCastException on the first change. Several branches clear an in-progress flag and post null
 * to a MediatorLiveData. Others forward a Resource to a static or instance handler, and the rest
 * update views or LiveData directly. Any id outside 0 to 17 falls through to the final
 * wallet-fragment branch.
 */
package com.application.zomato.feedingindia.cartPage.domain

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.views.GoldCartFragment
import com.application.zomato.newRestaurant.view.SnippetClickListener
import com.application.zomato.phoneverification.view.OTPVerificationActivity
import com.application.zomato.phoneverification.view.PhoneVerificationFragment
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel
import com.application.zomato.tabbed.bottomnavigationbar.TabHighlightData
import com.application.zomato.tabbed.data.TabTagData
import com.application.zomato.tabbed.home.HomeViewModel
import com.application.zomato.zomatoPay.ZomatoPayTrackingHelper
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.application.zomato.zpl.ZPLViewModelImpl
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.data.TabEnum
import com.library.zomato.ordering.data.TabHighlightNetworkData
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionRunnable
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationFragment
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.BottomButtonState
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModelImpl
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.zStories.ZStoriesDataProvider
import com.library.zomato.ordering.zStories.ZStoryTypePiggybackData
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.library.zomato.ordering.zStories.data.ZStoryType2Data
import com.library.zomato.ordering.zStories.data.ZStoryType3Data
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.library.zomato.ordering.zomatoAwards.viewModel.ZomatoAwardsViewModelImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartViewModelImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftVMImpl
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.edition.address.viewmodels.EditionAddressViewModel
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.getColorFromColorData
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.setIconTextButton
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.wallet.WalletEventKey
import payments.zomato.wallet.rechargeCart.domainComponents.WalletCartViewModel
import payments.zomato.wallet.rechargeCart.domainComponents.ZWalletBaseCartVMImpl
import payments.zomato.wallet.rechargeCart.view.ZWalletCartFragment

/**
 * Shared observer whose behaviour is selected by [branchId]; [firstValue] and [secondValue]
 * hold the objects captured by the selected branch.
 */
class CartChangeObserver(val firstValue: Any?, val branchId: Int, val secondValue: Any?) : Observer<Any?> {

    /**
     * Takes the live data first and the view model second but stores them swapped, so firstValue
     * holds the view model and secondValue the live data, which is the order the branches cast
     * them in.
     */
    constructor(liveData: MediatorLiveData<*>, viewModel: ViewModel, branchId: Int) : this(viewModel, branchId, liveData)

    /**
     * Generic casts such as MediatorLiveData<Any?> only check the raw class at runtime, so element
     * types are never verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(response: Any?) {
        when (branchId) {
            0 -> {
                // Delegates to a static failure handler with the view model and the live data it
                // drives; the emitted value itself is not used.
                firstValue as FeedingIndiaCartViewModelImpl
                secondValue as MediatorLiveData<Any?>
                FeedingIndiaCartViewModelImpl.onPaymentFailure(firstValue, secondValue)
            }
            1 -> {
                firstValue as GoldCartFragment
                // The string in secondValue is passed unchanged as the last argument of every
                // trackPaymentStatus call in this branch.
                secondValue as String
                // A null emission is ignored. Otherwise the Resource status decides the path:
                // LOADING only updates state, SUCCESS reads the nested payment status string, and
                // ERROR runs the failure path.
                val it = response as Resource<GoldPaymentStatusResponse>?
                it?.let {
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            firstValue.getViewModel().updateState(100)
                        }
                        Resource.Status.SUCCESS -> {
                            val data = it.data
                            if (data != null) {
                                val paymentStatusResponse = data.response
                                if (paymentStatusResponse != null) {
                                    firstValue.getViewModel().apply {
                                        when (paymentStatusResponse.status) {
                                            "success" -> {
                                                // On "success" an event keyed by WalletEventKey with
                                                // no payload is posted on the shared EventBus before
                                                // the thank-you page opens with the response's model
                                                // and action.
                                                EventBus.post(CommonsEvent(WalletEventKey, null))
                                                navigator.openThankYouPage(paymentStatusResponse.thankYouModel, paymentStatusResponse.successAction)
                                                val responseData = cartResponseContainer
                                                if (responseData != null) {
                                                    // A missing payment instrument or method type is
                                                    // tracked as an empty var1 rather than skipping the
                                                    // event; the event is skipped only when there is no
                                                    // cart response container.
                                                    val paymentMethodType = state.paymentInstrument?.paymentMethodType ?: ""
                                                    UiKitTracker.analyticsTracker.trackEvent(responseData, "pay_success", mapOf("var1" to paymentMethodType))
                                                }
                                                trackPaymentStatus(state.trackingSource, "success", secondValue)
                                            }
                                            "failed" -> {
                                                // On "failed" the modal is shown, the status is
                                                // tracked, state moves to 500, and the fragment
                                                // shows the message, using an empty string when the
                                                // message is null.
                                                showFailureModal(paymentStatusResponse)
                                                trackPaymentStatus(state.trackingSource, "failed", secondValue)
                                                updateState(500)
                                                firstValue.showError(paymentStatusResponse.message ?: "")
                                            }

                                            "pending" -> {
                                                // "pending" only tracks the status; any other status
                                                // string, and a SUCCESS with null data or response,
                                                // does nothing.
                                                trackPaymentStatus(state.trackingSource, "pending", secondValue)
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                }
                            }

                        }
                        Resource.Status.ERROR -> {
                            // An ERROR Resource may still carry a status body, and the modal is
                            // shown only when one is present. Tracking as failed, the state change
                            // and the static failure display always run, with an empty message
                            // when the Resource has none.
                            val data = it.data
                            if (data != null) {
                                val paymentStatusResponse = data.response
                                if (paymentStatusResponse != null)
                                    firstValue.getViewModel().showFailureModal(paymentStatusResponse)
                            }
                            val model = firstValue.getViewModel()
                            model.trackPaymentStatus(model.state.trackingSource, "failed", secondValue)
                            firstValue.getViewModel().updateState(500)
                            GoldCartFragment.showPaymentFailure(firstValue, it.message ?: "")
                        }
                        else -> {
                        }
                    }
                }
            }
            2 -> {
                firstValue as PhoneVerificationFragment
                secondValue as PhoneVerificationViewModel
                // The triple holds the phone number, the phone country id and an optional extra
                // string. The first two must be non-null or !! throws, and the fragment must be
                // attached because its activity is forced non-null.
                val verifyResponse = response as Triple<*, *, *>?
                if (verifyResponse != null) {
                    val activity = firstValue.activity!!
                    val phoneNumber = verifyResponse.first!! as String
                    val phoneCountryId = (verifyResponse.second!! as Number).toInt()
                    // If the view model has no country code pair yet, this falls back to country
                    // id 1 and an empty ISD code.
                    val countryId = secondValue.countryCodeData.value?.first ?: 1
                    val isdCode = secondValue.countryCodeData.value?.second ?: ""
                    val selectedMode = firstValue.phoneVerificationType ?: 3
                    // When the fragment has no verification type, mode 3 is used. The extra may be
                    // null and is passed through, followed by the fixed null and boolean arguments
                    // of the start call.
                    val extra = verifyResponse.third as String?
                    OTPVerificationActivity.start(
                            activity, phoneNumber, phoneCountryId, countryId, isdCode, selectedMode, null, extra,
                            null, null, null, null, false, true, true, false, false, true, false
                    )
                }
            }

            3 -> {
                secondValue as MediatorLiveData<Array<TabHighlightData>?>
                firstValue as HomeViewModel
                // Acts only when a resource arrived, the highlight array already exists and the
                // tag data has a title text; otherwise the highlights are left unchanged.
                val resource = response as Resource<TabTagData>?
                if (resource != null) {
                    secondValue.value?.let { list ->
                        val data = resource.data
                        if (data != null && data.titleText != null) {
                            // Walks the tabs in order and writes the tag highlight at the same
                            // index as the first money tab, so the highlight array must stay
                            // parallel to the tab list.
                            firstValue.tabsData.value?.data?.forEachIndexed { index, tab ->
                                if (tab.id == TabEnum.TAB_TYPE_ZOMATO_MONEY) {
                                    list[index] = TabHighlightData(true, TabHighlightNetworkData("tag", TagData(TextData(data.titleText, data.titleColorData, data.titleFontData), tagColorData = data.titleBgColorData)))
                                    // The same array instance is reassigned to value because
                                    // changing an element alone would not notify observers.
                                    secondValue.value = list
                                    // This non-local return leaves onChanged from inside the
                                    // inline forEachIndexed, so only the first matching tab is
                                    // highlighted.
                                    return
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                firstValue as ZomatoPayV2CartViewModelImpl
                secondValue as MediatorLiveData<Any?>
                // Clears the payment-flow flag, then posts null. postValue delivers on the main
                // thread later, so this is allowed from any thread.
                firstValue.isPaymentFlowActive = false
                secondValue.postValue(null)
            }
            5 -> {
                firstValue as ZomatoPayV3CartViewModelImpl
                secondValue as MediatorLiveData<Any?>
                // Clears the paying flag and tracks a failure. A missing order id, payment mode or
                // amount is sent as an empty string, and the page response is read once for the
                // last argument and again for the amount.
                firstValue.paying = false
                val cartResponse = firstValue.cartRepo.getPageResponse()
                ZomatoPayTrackingHelper.trackPaymentFailure(
                        firstValue.initModel.orderId ?: "",
                        firstValue.selectedPaymentMode ?: "",
                        firstValue.cartRepo.getPageResponse()?.paymentSdkData?.amount
                                ?: "",
                        firstValue.getPaymentTrackingData(),
                        cartResponse
                )
                secondValue.postValue(null)
            }
            6 -> {
                firstValue as ZPLViewModelImpl
                secondValue as MediatorLiveData<Any?>
                // The Resource may be null; the static handler receives it as is, together with
                // the view model and the live data.
                ZPLViewModelImpl.handleCartResource(firstValue, secondValue, response as Resource<Any?>?)
            }
            7 -> {
                firstValue as NewUserLocationFragment
                // Expects a non-null BottomButtonState; a null emission fails this cast.
                val state = response as BottomButtonState
                // The button stays enabled unless isActionDisabled is exactly 1. A null buttonData
                // or any other value leaves it enabled.
                firstValue.binding.bottomButton.isEnabled = !(state.buttonData?.isActionDisabled == 1)
                firstValue.binding.bottomButton.setData(state.buttonData)

                // While loading, the text is cleared, clicks are blocked and the progress view
                // replaces the label.
                if (state.isLoading) {
                    firstValue.binding.bottomButton.text = ""
                    firstValue.binding.bottomButton.isClickable = false
                    firstValue.binding.bottomButtonProgressView.visibility = View.VISIBLE
                } else {
                    // With no context (fragment detached), the padding and icon-text styling are
                    // skipped, but clickability, progress hiding and the listener below still
                    // apply.
                    firstValue.context?.let {
                        val spacing = getDimenPixelOffset(R.dimen.sushi_spacing_micro, it)
                        firstValue.binding.bottomButton.compoundDrawablePadding = spacing
                    }

                    firstValue.context?.let {
                        firstValue.binding.bottomButton.setIconTextButton(
                                state.buttonData?.text,
                                getColorFromColorData(it, state.buttonData?.color)
                                        ?: ContextCompat.getColor(it, R.color.sushi_white),
                                state.buttonData?.suffixIcon?.code,
                                state.buttonData?.prefixIcon?.code,
                                ResourceHelper.getDimen(R.dimen.sushi_textsize_300).toFloat(),
                                true
                        )
                    }

                    firstValue.binding.bottomButton.isClickable = true
                    firstValue.binding.bottomButtonProgressView.visibility = View.GONE
                    // Every non-loading emission replaces the click listener with a new
                    // SnippetClickListener built from this state, the fragment and secondValue.
                    firstValue.binding.bottomButton.setOnClickListener(SnippetClickListener(state, 6, firstValue, secondValue))
                }
            }
            8 -> {
                val vm = (firstValue as MenuCartViewModel)
                secondValue as MediatorLiveData<Any?>
                // Expects a non-null UpdateItemEventModel. The cart refresh runs before the
                // out-of-stock map is edited.
                val data = (response as UpdateItemEventModel)

                vm.onCartItemUpdate()
                // The unavailable-items map is mutated in place; no new map is published.
                val oosMap = vm.dataSource.cartData.cartUnavailableItemsMap
                // newItem is the first item of the event, or null when the list is empty. In that
                // case the lookups below compare against a null id.
                val newItem = ListUtils.getItemAt(0, data.item) as OrderItem?
                if (data.updateActionType == 1) {
                    val parentKey = oosMap.keys.firstOrNull { it.catelogueId == vm.catalogueId }
                    parentKey?.let {
                        if (oosMap[it]?.firstOrNull { it.catelogueId == newItem?.item_id } == null) {
                            oosMap[it]?.add(OutOfStockItemData.OosItem(catelogueId = newItem?.item_id))
                        }
                    }
                } else if (data.updateActionType == 2) {

                    val parentKey = oosMap.keys.firstOrNull { it.catelogueId == vm.catalogueId }
                    parentKey?.let {
                        // Type 2 removes only the first match. With [a, b] and newItem b, index 1
                        // is removed and [a] is left; when there is no match, -1 skips the
                        // removal.
                        val removedIndex = oosMap[it]?.indexOfFirst { it.catelogueId == newItem?.item_id }
                                ?: -1
                        if (removedIndex >= 0) {
                            oosMap[it]?.removeAt(removedIndex)
                        }
                    }
                }

                // The total is summed over every item in the event. For example, quantities 2 and
                // 3 give 5 in the payload.
                val finalCartQuantity = data.item.sumOf { it.quantity }
                val id = data.item.firstOrNull()?.item_id ?: ""
                val isAdded = data.updateActionType == 1
                // Finds the similar-items entry for the current catalogue id, then its suggestion
                // with this id. Tracking is skipped if either is missing, and any type other than
                // 1 is tracked as "removed".
                val menuItemActionData = vm.dataSource.similarItemsData.value?.data?.items?.firstOrNull { vm.catalogueId == it.itemDetails?.catelogueId }?.suggestions?.firstOrNull { it.catelogueId == id }
                menuItemActionData?.let { UiKitTracker.analyticsTracker.trackEvent(it, if (isAdded) "added" else "removed") }
                // Uses setValue, so this branch must run on the main thread; observers receive the
                // item id with its total quantity.
                secondValue.value = MenuItemPayload(id, finalCartQuantity)

            }
            9 -> {
                firstValue as AddressFieldViewHolder
                val addressViewModel = secondValue as AddressViewModel?
                if (response == true) {
                    // Pending callbacks are cleared first, so repeated true emissions leave only
                    // one delayed runnable queued.
                    firstValue.handler.removeCallbacksAndMessages(null)
                    firstValue.handler.postDelayed(ViewActionRunnable(firstValue, 15), 400L)
                    // Focus is reset through postValue; when there is no address view model, this
                    // step is skipped.
                    addressViewModel?.addressField?.isFocused?.postValue(false)
                }
            }
            10 -> {
                firstValue as OrderForSomeOneViewModelImpl
                // The Resource is cast as non-null, and the static handler receives the target
                // live data before the view model.
                OrderForSomeOneViewModelImpl.onContactListResult(secondValue as MediatorLiveData<ArrayList<UniversalRvData>>, firstValue, response as Resource<AllContactDetails>)
            }
            11 -> {
                secondValue as MediatorLiveData<Any?>
                firstValue as ZStoriesDataProvider
                val resource = response as Resource<ZStoriesResponseData>

                // A non-null Resource is required. SUCCESS, ERROR and LOADING each publish to
                // secondValue; any other status leaves it unchanged.
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Picks the first collection whose id equals collectionId, or simply the
                        // first collection when collectionId is empty. A null collectionId matches
                        // only a collection whose id is also null, and a collection without
                        // stories is discarded.
                        val result = resource.data?.storyCollections
                                ?.firstOrNull { it.id == firstValue.collectionId || firstValue.collectionId?.isEmpty() == true }
                                ?.takeIf { (it.stories?.size ?: 0) > 0 }
                                ?.let { data ->
                                    //IMAGE PREFETCH HANDLING
                                    data.stories?.forEach { story ->
                                        if (story.storyPageData is ZStoryType2Data) {
                                            // For a type-2 story with a non-empty image url, that
                                            // image is preloaded. If the bottom container's
                                            // deeplink carries an image_url query parameter, that
                                            // image is preloaded too.
                                            val imageUrl = (story.storyPageData as ZStoryType2Data?)?.image?.url
                                            if (!TextUtils.isEmpty(imageUrl)) {
                                                ZImageLoader.preloadImage((story.storyPageData as ZStoryType2Data?)?.image?.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                                                val deeplinkUrl = ((story.storyPageData as ZStoryType2Data?)?.bottomContainer?.clickAction?.actionData as? DeeplinkActionData)?.url
                                                if (!TextUtils.isEmpty(if (!TextUtils.isEmpty(deeplinkUrl)) Uri.parse(deeplinkUrl).getQueryParameter("image_url") else null)) {
                                                    val toUri = ((story.storyPageData as ZStoryType2Data?)?.bottomContainer?.clickAction?.actionData as? DeeplinkActionData)?.url
                                                    ZImageLoader.preloadImage(if (!TextUtils.isEmpty(toUri)) Uri.parse(toUri).getQueryParameter("image_url") else null, 7, ImageView.ScaleType.FIT_CENTER, null)
                                                }
                                                // Moves on to the next story, so the type-3 check
                                                // below is not made for this one.
                                                return@forEach
                                            }
                                        }
                                        // For a type-3 story, the media is preloaded only when it
                                        // is an ImageData with a non-null url.
                                        if (story.storyPageData is ZStoryType3Data) {
                                            if (((story.storyPageData as ZStoryType3Data).media?.mediaData as? ImageData)?.url != null) {
                                                ZImageLoader.preloadImage(((story.storyPageData as ZStoryType3Data?)?.media?.mediaData as? ImageData)?.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                                            }
                                        }
                                    }
                                    // Success is published right after the preloads are requested.
                                    // A null collection id becomes an empty string, and a null
                                    // disableAutoDismiss counts as false.
                                    secondValue.value = Resource.success(
                                            ZStoryTypePiggybackData(
                                                    data.id ?: "",
                                                    data.stories,
                                                    data.disableAutoDismiss == true,
                                                    resource.data?.progressBgColor,
                                                    resource.data?.progressColor,
                                                    data.activeIndex,
                                                    data,
                                                    resource.data?.shouldShowAnimationSettings,
                                                    data.topContainer)
                                    )
                                }
                        // The result is null when there is no data, no matching collection, or an
                        // empty story list. The error then uses the resource message, or the
                        // no-data string when the message is absent.
                        if (result == null) {
                            secondValue.value = Resource.error(
                                    resource.message ?: ResourceHelper.getString(R.string.story_no_data_available)
                            )
                        }
                    }
                    Resource.Status.ERROR -> {
                        // The error message is passed through even when it is null.
                        secondValue.value = Resource.error(resource.message)
                    }
                    Resource.Status.LOADING -> {
                        secondValue.value = Resource.loading()
                    }
                    else -> {
                    }
                }
            }
            12 -> {
                firstValue as ZomatoAwardsViewModelImpl
                secondValue as MediatorLiveData<Any?>
                // Forwards the non-null Resource to the view model's own handler, with the live
                // data cast to its list type.
                firstValue.handleAwardsResource(secondValue as MediatorLiveData<ArrayList<UniversalRvData>>, response as Resource<ZomatoAwardsApiData>)
            }
            13 -> {
                firstValue as GiftCartViewModelImpl
                secondValue as MediatorLiveData<Any?>
                // Clears the ongoing-payment flag and posts null, so any thread may deliver this
                // change.
                firstValue.isPaymentOngoing = false
                secondValue.postValue(null)
            }
            14 -> {
                secondValue as MediatorLiveData<Any?>
                firstValue as PurchaseGiftVMImpl

                (response as Resource<GiftCardOrderSummaryApiData?>).let {
                    // Only SUCCESS rebuilds the snippet list, from results that may be null.
                    // LOADING and ERROR leave the live data as it was.
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            secondValue.value = firstValue.buildSnippetList(it.data?.results, null)
                        }
                        else -> {
                        }
                    }
                }

            }
            15 -> {
                secondValue as MediatorLiveData<NitroOverlayData?>
                firstValue as EditionAddressViewModel
                // Hands the live data, the view model and the Resource to the static handler, in
                // that order.
                EditionAddressViewModel.handleResource(secondValue, firstValue, response as Resource<*>)
            }
            16 -> {
                firstValue as Fragment
                secondValue as NitroOverlay<NitroOverlayData>

                val overlayData = response as NitroOverlayData?
                if (firstValue.isAdded) {
                    EditionTSPUtils.setOverlayData(secondValue, overlayData)
                }
            }
            17 -> {
                firstValue as ZWalletBaseCartVMImpl
                secondValue as MediatorLiveData<Any?>
                // Clears the recharge-in-progress flag and posts null, so any thread may deliver
                // this change.
                firstValue.isRechargeInProgress = false
                secondValue.postValue(null)
            }
            else -> {
                // Reached for every branchId not listed above, negatives included. The emission
                // must be a non-null Boolean for the loading-state handler.
                firstValue as ZWalletCartFragment
                secondValue as WalletCartViewModel
                ZWalletCartFragment.handleLoadingState(firstValue, secondValue, response as Boolean)
            }
        }
    }
}
