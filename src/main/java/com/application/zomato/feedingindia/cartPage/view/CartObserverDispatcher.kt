/*
 * Routes each LiveData change to one of many screen-specific handlers, chosen by the integer
 * branch fixed when the observer is built. The host and arg values are untyped, and each branch
 * casts them to the exact types it expects. A dispatcher built with a branch and a mismatched host
 * or arg throws ClassCastException on its first emission. Branches update views, write into a
 * MediatorLiveData passed in as host or arg, or hand the value to a static handler on another
 * class. Any branch value not matched from 0 to 15, negative ones included, falls through to the
 * wallet cart bottom sheet handler.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModel
import com.application.zomato.newRestaurant.viewrenderers.InputTextItemVR
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.zomatoPay.ZomatoPayTrackingHelper
import com.application.zomato.zomatoPayV2.cartPage.domain.CartPageInteractor
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartFragment
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.application.zomato.zomatoPayV3.ZomatoPayV3View
import com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.application.zomato.zomatoPayV3.view.`ZomatoPayV3CartFragment$observeEvents$1$26$1$1`
import com.application.zomato.zomatoPayV3.view.ZomatoPayV3InputTextInteraction
import com.daldelia.quickdelivery.common.payments.PaymentCompletionListener
import com.daldelia.quickdelivery.common.payments.PaymentsHelper
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentActionPayload
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentRequestFactory
import com.library.zomato.ordering.crystalrevolution.postorderpayment.BottomSheetState
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderBottomSheetInitModel
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentStatusResponse
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentViewModel
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Fragment
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.repo.CartCalculationHelper
import com.library.zomato.ordering.menucart.viewmodels.MenuCartCustomisationViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModelImpl
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModelImpl
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderHistoryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftViewModelImpl
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.edition.faq.models.EditionFaqResponse
import com.zomato.edition.faq.viewmodels.EditionFaqViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.paymentkit.cards.recachecard.RecacheCardViewModel
import payments.zomato.wallet.rechargeCart.bottomSheet.ZWalletCartBottomSheetFragment
import payments.zomato.wallet.rechargeCart.domainComponents.WalletCartViewModel

/**
 * One observer type serves many subscriptions, so the same class can be registered on unrelated
 * LiveData sources as long as each instance gets the matching branch, host and arg.
 */
class CartObserverDispatcher(
    val host: Any?,
    val branch: Int,
    val arg: Any?
) : Observer<Any?> {
    /**
     * The casts to generic types such as MediatorLiveData and List cannot be checked at runtime,
     * so a wrong element type would surface only later, where the value is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(newValue: Any?) {
        // Each branch casts newValue itself, so the source LiveData for a branch must emit the
        // type that branch expects.
        when (branch) {
            0 -> {
                val fragment = host as FeedingIndiaCartFragment
                val viewModel = arg as FeedingIndiaCartViewModel
                // A null button data is passed on as is; the disabled flag falls back to false
                // (enabled) and the error text to empty while their LiveData have no value yet.
                val buttonData = newValue as GenericCartButton.CartButtonData?
                fragment.setCartButtonData(
                    buttonData,
                    viewModel.donateNowButtonDisabledStateLd.value ?: false,
                    viewModel.cartButtonError.value ?: ""
                )
            }
            1 -> {
                host as ProfileFragment
                arg as ZToolBar
                val value = newValue as Int?
                if (value != null) {
                    value.toInt()
                    value.toInt()
                }
            }
            2 -> {
                // Runs when a payment result arrives: it clears the in-progress flag, tracks the
                // outcome and then resets the mediator.
                val viewModel = host as ZomatoPayV2CartViewModelImpl
                val liveData = arg as MediatorLiveData<Any?>
                // The result is only cast, not inspected; null passes the cast and the rest of the
                // branch still runs.
                newValue as PaymentHelperResult?
                viewModel.paymentInProgress = false
                val cartPageData = viewModel.cartPageData
                // Missing order id, transaction id or amount are tracked as empty strings instead
                // of skipping the event.
                ZomatoPayTrackingHelper.trackPaymentStatus(
                    viewModel.initModel.orderId ?: "",
                    viewModel.transactionId ?: "",
                    viewModel.cartPageData?.paymentSdkData?.amount ?: "",
                    viewModel.trackingMetadata(),
                    cartPageData
                )
                // postValue queues the reset onto the main thread, so it also works when the
                // result arrives off the main thread.
                liveData.postValue(null)
            }
            3 -> {
                val interactor = host as CartPageInteractor
                val fragment = arg as ZomatoPayV2CartFragment
                val items = newValue as List<UniversalRvData>
                // Items arriving while refresh is blocked are dropped rather than queued; the list
                // catches up only on the next emission.
                if (!interactor.isRefreshBlocked()) {
                    fragment.getAdapter().setItems(items, true)
                }
            }
            4 -> {
                val viewModel = host as ZomatoPayV3CartViewModelImpl
                val liveData = arg as MediatorLiveData<Any?>
                val message = newValue as String?
                viewModel.resultStateLd.postValue(1)
                if (message != null) {
                    // Only non-empty messages are shown
                    message.takeIf { it.isNotEmpty() }?.let { viewModel.messageLd.postValue(it) }
                }
                // The mediator is reset to null once the state and message are posted.
                liveData.postValue(null)
            }
            5 -> {
                // Keeps the input text field and the bottom button container in step with the
                // latest input data.
                val fragment = host as ZomatoPayV3CartFragment
                val cartView = arg as ZomatoPayV3View
                val inputTextData = newValue as InputTextDataType4?
                val bottomButtonContainer = fragment.binding.bottomButtonContainer
                // True only when the data is non-null and marks itself editable.
                val isEditable = inputTextData?.isEditable == true
                // The button container needs both editable input and a value already present in
                // bottomButtonLD; either missing hides it.
                bottomButtonContainer.visibility =
                    if (isEditable && cartView.bottomButtonLD.value != null) View.VISIBLE else View.GONE
                // The two different fallbacks make a missing hash on either side compare as
                // unequal, e.g. no current data and null new data gives "old_id" vs "new_id", so
                // the block runs and hides the field.
                val oldHash = fragment.binding.inputText.currentData?.identificationData?.comparisonHash ?: "old_id"
                val newHash = inputTextData?.identificationData?.comparisonHash ?: "new_id"
                // Rebind the input only when different data arrives
                if (oldHash != newHash) {
                    val inputTextView = fragment.binding.inputText
                    var visibility = View.GONE
                    if (inputTextData != null) {
                        // The interaction is attached before the adapter and data so the rebound
                        // field reports to the fragment from the start.
                        inputTextView.setInteraction(fragment.inputTextInteraction)
                        val inputTextWithAdapter = fragment.binding.inputText
                        val activity = fragment.requireActivity()
                        // A new adapter is built on each rebind, with a single InputTextItemVR
                        // wired to the cart view through ZomatoPayV3InputTextInteraction.
                        inputTextWithAdapter.setRvAdapter(
                            ZomatoHomeSnippetHelper.createSnippetAdapter(
                                `ZomatoPayV3CartFragment$observeEvents$1$26$1$1`(activity),
                                mutableListOf(InputTextItemVR(ZomatoPayV3InputTextInteraction(cartView)))
                            )
                        )
                        fragment.binding.inputText.setData(inputTextData)
                        // Reads the view model's own input data, not newValue; only an explicit
                        // false disables input, while a null value or null flag leaves it
                        // editable.
                        val currentInput = fragment.viewModel.getInputTextData().value
                        if (currentInput?.isEditable == false) {
                            fragment.viewModel.setInputEditable(false)
                        } else {
                            fragment.viewModel.setInputEditable(true)
                        }
                        visibility = View.VISIBLE
                    }
                    inputTextView.visibility = visibility
                    // After a rebind the list is scrolled back to its first item.
                    fragment.binding.recyclerView.scrollToPosition(0)
                }
            }
            6 -> {
                // Starts a payment for the fragment when a payment action payload is emitted.
                val fragment = host as Fragment
                val paymentViewModel = arg as PaymentsHelperViewModel
                val payload = newValue as PaymentActionPayload
                // If the fragment is no longer valid the payload is ignored entirely.
                if (PaymentsHelper.isFragmentValid(fragment)) {
                    // A fragment that does not implement PaymentHost gets no callback at all.
                    val paymentHost = fragment as? PaymentHost
                    if (paymentHost != null) {
                        // Compared with true, so a null flag means the payment goes ahead.
                        if (payload.skipPaymentClientRequest == true) {
                            paymentHost.onPaymentSkipped()
                        } else {
                            val paymentsFunctions = PaymentsHelper.paymentsFunctions
                            // Without payment functions registered on PaymentsHelper the payload
                            // is dropped.
                            if (paymentsFunctions != null) {
                                val paymentHash = payload.paymentHash
                                // Only versions 1 and 2 start a payment; any other version does
                                // nothing.
                                when (payload.version) {
                                    // Version 1 formats the payable amount before building amount
                                    // data and reports through a PaymentCompletionListener.
                                    1 -> {
                                        // A null activity means the fragment is detached, so no
                                        // payment is started.
                                        val activity = fragment.activity
                                        if (activity != null) {
                                            val instrument = payload.instrument
                                            val payableAmount = paymentHost.payableAmount()
                                            paymentsFunctions.makePayment(
                                                activity,
                                                instrument,
                                                PaymentRequestFactory.buildAmountData(
                                                    PaymentRequestFactory.formatAmount(payableAmount)
                                                ),
                                                PaymentRequestFactory.buildPaymentHashData(paymentHash),
                                                PaymentCompletionListener(fragment, paymentViewModel),
                                                payload.extraParam
                                            )
                                        }
                                    }
                                    // Version 2 uses the amount's plain toString, the retry
                                    // listener from PaymentsHelper and extra data built from the
                                    // same amount.
                                    2 -> {
                                        val activity = fragment.activity
                                        if (activity != null) {
                                            val instrument = payload.instrument
                                            val amountText = paymentHost.payableAmount().toString()
                                            paymentsFunctions.makePaymentWithRetry(
                                                activity,
                                                instrument,
                                                PaymentRequestFactory.buildAmountData(amountText),
                                                PaymentRequestFactory.buildPaymentHashData(paymentHash),
                                                PaymentsHelper.getMakePaymentWithRetryListener(fragment, paymentViewModel),
                                                payload.extraParam,
                                                PaymentRequestFactory.buildPaymentExtras(paymentHost.payableAmount())
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Shows the success sheet only for a status response that carries success data; every
            // other result, null included, goes to the failure handler.
            7 -> {
                host as PostOrderPaymentViewModel
                val activity = arg as PostOrderPaymentActivity
                val result = newValue as PaymentHelperResult?
                val statusResponse = result as? PostOrderPaymentStatusResponse
                if (statusResponse != null) {
                    val paymentSuccessData = statusResponse.paymentSuccessData
                    if (paymentSuccessData != null) {
                        activity.showBottomSheet(
                            PostOrderBottomSheetInitModel(
                                BottomSheetState.TYPE_SHOW_SUCCESS,
                                paymentSuccessData = paymentSuccessData
                            )
                        )
                        // Returning here keeps the failure handler below from running after a
                        // success.
                        return
                    }
                }
                activity.handlePaymentFailure()
            }
            8 -> FullScreenVideoPlayer0Fragment.handlePageData(
                host as FullScreenVideoPlayer0Fragment,
                arg as FullScreenVideoPlayer0ViewModel,
                newValue as FullScreenVideoPageData
            )
            9 -> {
                // Rebuilds the checkout button data when a consumable event with content true
                // arrives; false, null or no event leaves the mediator untouched.
                val liveData = host as MediatorLiveData<MenuCheckoutButtonData?>
                val viewModel = arg as MenuCartCustomisationViewModel
                val event = newValue as ConsumableEvent<*>?
                if (event?.content == true) {
                    var checkoutButtonData: MenuCheckoutButtonData? = null
                    val cartRepo = viewModel.cartRepo
                    val menuInfo = cartRepo?.curatorModel?.menuInfo
                    // If the cart repo or its menu info is missing, null is written, clearing the
                    // button data.
                    if (cartRepo != null && menuInfo != null) {
                        val subtotalWithoutPlanItem = cartRepo.subtotalWithoutPlanItem
                        val originalSubtotal = CartCalculationHelper.getOriginalSubtotal(cartRepo)
                        // A null group list counts as zero groups.
                        val itemGroupCount = cartRepo.menu.groups?.size ?: 0
                        // Checkout needs at least one group and a positive subtotal, e.g. 2 groups
                        // with subtotal 0.0 stays disabled.
                        val isCheckoutEnabled = itemGroupCount > 0 && subtotalWithoutPlanItem > 0.0
                        val subtotalText = MenuCartUIHelper.formatPrice(
                            subtotalWithoutPlanItem, menuInfo.currency, menuInfo.isCurrencySuffix, true
                        )
                        // The original amount is shown only when it differs from the subtotal
                        var originalSubtotalText = ""
                        // Exact double comparison: original 250.0 against subtotal 200.0 fills
                        // both texts, while equal values leave the original text empty.
                        if (originalSubtotal != subtotalWithoutPlanItem) {
                            originalSubtotalText = MenuCartUIHelper.formatPrice(
                                originalSubtotal, menuInfo.currency, menuInfo.isCurrencySuffix, true
                            )
                        }
                        val isRestaurantDelivering = cartRepo.isRestaurantDelivering()
                        val taxDisplayString = menuInfo.taxDisplayString
                        // Arguments are positional, so their order must match the constructor; the
                        // tax display string is passed in two slots.
                        checkoutButtonData = MenuCheckoutButtonData(
                            subtotalText, originalSubtotalText, itemGroupCount, taxDisplayString, "",
                            taxDisplayString, isCheckoutEnabled, isRestaurantDelivering, false, ""
                        )
                    }
                    liveData.value = checkoutButtonData
                }
            }
            10 -> {
                val viewModel = host as AddressViewModelImpl
                val liveData = arg as MediatorLiveData<ConsumableEvent<ActionItemData>>
                // A null action is ignored; a non-null one is tracked as an impression and then
                // wrapped so observers can consume it once.
                val actionItemData = newValue as ActionItemData?
                if (actionItemData != null) {
                    viewModel.trackingHelper.trackAction("impression", true)
                    liveData.value = ConsumableEvent(actionItemData)
                }
            }
            11 -> {
                // Handles the result of deleting a contact and keeps the selection state
                // consistent with it.
                val viewModel = host as OrderForSomeOneViewModelImpl
                val liveData = arg as MediatorLiveData<ContactSectionItem>
                val resource = newValue as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val deletedContact = resource.data as ContactSectionItem?
                        if (deletedContact != null) {
                            // The mediator receives the deleted contact before the cached list and
                            // selection are updated.
                            liveData.value = deletedContact
                            val allContacts = viewModel.repository.contactListResult.value?.data as AllContactDetails?
                            if (allContacts != null) {
                                // Only the first section's items are searched, and only the first
                                // item with a matching id is flagged as deleted.
                                val item = allContacts.results?.getOrNull(0)?.items
                                    ?.firstOrNull { it.id == deletedContact.id }
                                item?.isContactDeleted = true
                            }
                            // For a selected contact the selection is cleared and recomputed; the
                            // deleted flag is set only if its id matches the stored selected id.
                            if (deletedContact.isSelected) {
                                if (deletedContact.id == viewModel.selectedContactId) {
                                    viewModel.selectedContactDeleted = true
                                }
                                viewModel.selectedContact = null
                                viewModel.updateSelectedContact()
                            }
                        }
                        // The contacts section is refreshed on every success, including one with
                        // no data.
                        viewModel.updateContactsSection()
                    }
                    Resource.Status.ERROR -> {
                        // A null or blank message falls back to the generic error string.
                        val errorMessage = resource.message?.takeIf { !it.isBlank() }
                        if (errorMessage != null) {
                            viewModel.errorMessageLiveData.value = errorMessage
                        } else {
                            viewModel.errorMessageLiveData.value =
                                ResourceHelper.getString(R.string.something_went_wrong_generic)
                        }
                    }
                    else -> {}
                }
            }
            12 -> {
                // Turns a gift card order history response into list items and page state.
                val viewModel = host as PurchaseGiftViewModelImpl
                val liveData = arg as MediatorLiveData<List<UniversalRvData>?>
                val resource = newValue as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Success clears loading to null, while an error sets it to false.
                        viewModel.loadingLd.value = null
                        val historyData = resource.data as GiftCardOrderHistoryApiData?
                        val itemCount = historyData?.items?.size ?: 0
                        // A null or empty item list sets page state 2 and leaves the list LiveData
                        // unchanged.
                        if (itemCount > 0) {
                            val items = (resource.data as GiftCardOrderHistoryApiData?)?.items
                            val rvItems = ArrayList<UniversalRvData>()
                            // Curated snippets get fixed image sizes for type 43 data and no
                            // elevation for order history cards before being added.
                            for (data in SearchResultCurator.curateSnippetList(items)) {
                                if (data is ImageTextSnippetDataType43) {
                                    data.imageWidth = ResourceHelper.getDimensionPixelOffset(R.dimen.size_220)
                                    data.imageHeight = ResourceHelper.getDimensionPixelOffset(R.dimen.size_220)
                                } else if (data is ZOrderHistorySnippetType1Data) {
                                    data.isElevationRequired = false
                                }
                                rvItems.add(data)
                            }
                            // The list is replaced, not appended to, on each successful response.
                            liveData.value = rvItems
                            // The postback params and hasMore flag from the response are stored on
                            // the view model for the next page request.
                            viewModel.postbackParams = (resource.data as GiftCardOrderHistoryApiData?)?.postbackParams
                            viewModel.hasMore = (resource.data as GiftCardOrderHistoryApiData?)?.hasMore
                            viewModel.pageStateLd.value = null
                        } else {
                            viewModel.pageStateLd.value = 2
                        }
                        // Track the response's impression only once
                        val trackingData = resource.data as BaseTrackingData?
                        if (trackingData != null && !trackingData.isTracked) {
                            val tracker = kotlin.jvm.internal.t.h?.getAnalyticsTracker()
                            tracker?.trackImpression(trackingData)
                            // The flag is set even when no tracker is available, so the impression
                            // is not retried on later emissions of the same data.
                            trackingData.isTracked = true
                        }
                    }
                    Resource.Status.ERROR -> {
                        viewModel.loadingLd.value = false
                        // An error sets page state 1, separate from the empty state 2 used above.
                        viewModel.pageStateLd.value = 1
                    }
                    // Any other status leaves the state as it was.
                    Resource.Status.LOADING -> viewModel.loadingLd.value = true
                    else -> {}
                }
            }
            13 -> EditionFaqViewModel.observeOverlay(
                host as MediatorLiveData<NitroOverlayData>,
                arg as EditionFaqViewModel,
                newValue as Resource<EditionFaqResponse>
            )
            14 -> {
                // Swaps the whole adapter contents, but only while the fragment is added;
                // emissions while detached are dropped.
                val fragment = host as Fragment
                val adapter = arg as UniversalAdapter
                val items = newValue as List<UniversalRvData>
                if (fragment.isAdded) {
                    // Clearing first makes each emission a full replacement rather than an append.
                    adapter.clearData()
                    adapter.addItems(items)
                }
            }
            15 -> {
                val liveData = host as MediatorLiveData<Boolean>
                val viewModel = arg as RecacheCardViewModel
                val cvv = newValue as String
                // True exactly when the CVV length equals the card's expected length, e.g. 3
                // characters against a length of 4 gives false; the characters themselves are not
                // checked.
                liveData.value = cvv.length == viewModel.cardData.zCard.cvvLength
            }
            else -> ZWalletCartBottomSheetFragment.onCartButtonDataChanged(
                host as ZWalletCartBottomSheetFragment,
                arg as WalletCartViewModel,
                newValue as GenericCartButton.CartButtonData?
            )
        }
    }
}
