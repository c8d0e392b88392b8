/*
 * Dispatches a LiveData emission to one of twenty screen-specific handlers, chosen by the integer
 * selector fixed at construction. Each branch casts target, argument and the emitted data to the
 * types it expects, then updates view models, mediators, adapters or views from them. Many
 * branches write their result into a MediatorLiveData passed as target or argument, so this
 * observer works as the glue between a source LiveData and a derived one. All three fields are set
 * once, so one instance always runs the same branch. Selectors outside 0 to 19 fall to the final
 * wallet-cart branch.
 */
package com.application.zomato.bookmarks.views.actionsheets

import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.data.CreateCollectionActionData
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModel
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.application.zomato.genericcart.GenericCartViewModel
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppEventTable
import com.library.zomato.ordering.crystal.tips.TipsCartModel
import com.library.zomato.ordering.crystal.tips.TipsCartVMImpl
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.dine.ZomatoPayLoaderType
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.viewmodel.HealthyMenuCustomisationViewModel
import com.library.zomato.ordering.home.HomeListViewModel
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.viewmodels.MenuCartSummaryViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.library.zomato.ordering.order.address.v2.rv.AddressTagViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel
import com.library.zomato.ordering.utils.EventKeys
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCardCustomisationViewModel
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartViewModelImpl
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.views.EditionDashboardFragment
import com.zomato.library.editiontsp.misc.EditionPageState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.network.Resource as PaymentsResource
import payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity
import payments.zomato.paymentkit.adcbtouchpoints.view.TncClickableSpan
import payments.zomato.paymentkit.databinding.ActivityAdcbTouchPointsBinding
import payments.zomato.paymentkit.databinding.ActivityTopUpWalletBinding
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.topupwallet.view.TopUpPaymentCallback
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.ui.android.dialogs.ZCustomDialog
import payments.zomato.wallet.rechargeCart.domainComponents.ZWalletBaseCartVMImpl

/**
 * Shared observer; [selector] picks which screen's handler runs, [target] and [argument]
 * are the objects that handler works on.
 */
class SwitchingObserver(
    @JvmField val target: Any?,
    @JvmField val selector: Int,
    @JvmField val argument: Any?
) : Observer<Any?> {
    /**
     * Casts run before any work in every branch, so pairing a selector with the wrong target,
     * argument or data type throws ClassCastException instead of being ignored.
     */
    override fun onChanged(data: Any?) {
        when (selector) {
            // Selector 0 handles a create-collection result. Loading shows the loader. Success
            // posts a global update event and then routes to a follow-up event. Any other status,
            // including a null status, ends loading and shows an error message.
            0 -> {
                (target as CreateCollectionViewModel).run {
                    val actionData = argument as ActionItemData
                    val resource = data as Resource<*>?
                    when (resource?.status) {
                        Resource.Status.LOADING -> showLoader()
                        Resource.Status.SUCCESS -> {
                            // The collection-updated event is posted before any screen event, so
                            // other listeners refresh whichever follow-up path is taken below.
                            EventBus.post(CommonsEvent(EventKeys.COLLECTION_UPDATED, null))
                            // When the action item carries nested action data, only a
                            // CreateCollectionActionData's own action item is forwarded. Other
                            // nested types produce no follow-up event, but the completion updates
                            // below still run.
                            if (actionData.actionData != null) {
                                (actionData.actionData as? CreateCollectionActionData)?.actionItemData?.let {
                                    actionItemEvent.postValue(it)
                                }
                            } else {
                                // Without nested data, the first collection's id in the response
                                // decides the outcome: an id opens that collection, while a
                                // missing id or an empty collections list shows the response's
                                // toast snippet instead.
                                val collectionId = (resource.data as CreateUserCollectionResponse?)
                                    ?.collections?.getOrNull(0)?.collectionData?.id
                                if (collectionId != null) {
                                    openCollectionEvent.value = collectionId
                                } else {
                                    toastEvent.value = (resource.data as CreateUserCollectionResponse?)?.toastSnippet
                                }
                            }
                            // These three updates run on every success path, after the follow-up
                            // event has been chosen, so the validation error and loading flag are
                            // cleared in both cases.
                            actionCompletedEvent.value = actionData
                            validationErrorLD.value = null
                            loadingLD.value = false
                        }
                        else -> {
                            loadingLD.value = false
                            // A null or blank message falls back to the generic error string. For
                            // example, a message of three spaces shows the generic text.
                            errorMessageEvent.value = resource!!.message?.takeUnless { it.isBlank() }
                                ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                        }
                    }
                    Unit
                }
            }
            // Selector 1 ignores data and re-reads three values from the view model each time. The
            // button therefore reflects their current state whichever source emitted. A missing
            // disabled state becomes false and a missing error becomes an empty string.
            1 -> {
                (target as FeedingIndiaCartFragment).updateCartButton(
                    (argument as FeedingIndiaCartViewModel).cartButtonDataLD.value as GenericCartButton.GenericCartButtonData?,
                    (argument).donateNowButtonDisabledStateLd.value ?: false,
                    (argument).cartButtonError.value ?: ""
                )
            }
            // Selector 2 forwards emitted button data to the mediator. It forces isDisabled to
            // true when the view model reports the cart button as disabled. It never sets the flag
            // back to false, so an enabled view model keeps whatever the data carried. Null data
            // is posted as null.
            2 -> {
                val vm = target as GenericCartViewModel
                val liveData = argument as MediatorLiveData<GenericCartButton.GenericCartButtonData?>
                val renderData = data as GenericCartButton.GenericCartButtonData?
                if (vm.isCartButtonDisabled && renderData != null) {
                    renderData.isDisabled = vm.isCartButtonDisabled
                }
                liveData.postValue(renderData)
            }
            // Selector 3 treats data as extra cart parameters. It first clears the mediator by
            // posting null, then merges the map into the view model's params so that repeated keys
            // overwrite old values. Finally it refreshes the cart with a full-page loader.
            3 -> {
                val liveData = target as MediatorLiveData<Any?>
                val vm = argument as ZomatoPayV3CartViewModelImpl
                val map = data as Map<String, Any?>
                liveData.postValue(null)
                vm.extraCartParams.putAll(map)
                vm.refreshCart(
                    ZomatoPayRefreshCartActionData(
                        loaderType = ZomatoPayLoaderType.full_page
                    )
                )
            }
            // Selector 4 applies page-level sticky headers and footers only once data reports the
            // page render as complete. False does nothing, and the header or the footer is skipped
            // on its own when its config is null.
            4 -> {
                val vm = target as BaseRecyclerViewInitializerImpl<*>
                val stickyOverlay = argument as StickyOverlay
                val isPageRenderComplete = data as Boolean
                if (isPageRenderComplete) {
                    vm.pageConfig.pageLevelHeaders?.let {
                        stickyOverlay.getStickyContainer(StickyType.HEADER).setPageLevelSticky(it)
                    }
                    vm.pageConfig.pageLevelFooters?.let {
                        stickyOverlay.getStickyContainer(StickyType.FOOTER).setPageLevelSticky(it)
                    }
                }
            }
            // Selector 5 ignores data. It builds a tip-paid analytics event from the current cart
            // model and the selected payment method's type, sends it, then posts null to the
            // mediator.
            5 -> {
                val vm = target as TipsCartVMImpl
                val liveData = argument as MediatorLiveData<Any?>
                val cartModel: TipsCartModel = vm.cartModel
                val paymentType: String? = vm.paymentsHelper.getSelectedPaymentInstrument()?.paymentMethodType
                cartModel.resId
                val tabId: String? = cartModel.tabID
                val tipAmount: String = cartModel.tipAmount.toString()
                // A missing save-for-later flag is logged as false and a missing most-tipped
                // amount as 0.0, so var6 and var7 are always filled.
                val isSaveTipForLaterChecked: Boolean = cartModel.isSaveTipForLaterChecked ?: false
                val mostTippedAmount: Double = cartModel.mostTippedAmount ?: 0.0
                val builder = AppEventTable.Builder()
                builder.eventName = "O2CrystalRunnrTipPaid"
                builder.var1 = tabId
                builder.var2 = tipAmount
                builder.var3 = paymentType
                builder.var4 = "Crystal"
                builder.var6 = isSaveTipForLaterChecked.toString()
                builder.setVar(7, mostTippedAmount.toString())
                Jumbo.sendEvent(builder.build())
                liveData.postValue(null)
            }
            // Selector 6 delegates the home-list resource to the view model's companion handler,
            // passing the mediator as the output.
            6 -> HomeListViewModel.handleHomeListResponse(
                target as MediatorLiveData<Any?>,
                argument as HomeListViewModel,
                data as Resource<*>?
            )
            // Selector 7 ignores data and sets the mediator to a freshly computed summary with
            // setValue, so the new value is dispatched during this call.
            7 -> (target as MediatorLiveData<Any?>).setValue((argument as MenuCartSummaryViewModel).getSummary())
            // Selector 8 takes a pair of dish id and liked flag, adds the dish to or removes it
            // from the favourite category, and publishes the affected index.
            8 -> {
                val vm = target as MenuFragmentViewModelImpl
                val favouriteCategoryLiveData = argument as MediatorLiveData<Any?>
                val pair = data as Pair<*, *>
                val index: Int
                if (pair.second as Boolean) {
                    val dishId = pair.first as String
                    // The lookup searches the first category of the first liked-dishes menu,
                    // comparing ids case-insensitively. Any missing level in that chain yields
                    // null.
                    val item = vm.repository.menuInfo?.menus?.firstOrNull { it.isMenuForDishLikedFlow() }
                        ?.categories?.firstOrNull()
                        ?.items?.firstOrNull { it.id.equals(dishId, ignoreCase = true) }
                    // Only dishes not yet in the liked menu get added to the favourite category
                    index = if (item == null) vm.addToFavoriteCategory(vm.repository.getMenuData(), pair.first as String) else -1
                } else {
                    // For an unlike, removal is skipped when the found item's listing source
                    // equals por_item, ignoring case. An item that is not found has a null source,
                    // which does not match, so removal is still attempted.
                    val dishId = pair.first as String
                    val item = vm.repository.menuInfo?.menus?.firstOrNull { it.isMenuForDishLikedFlow() }
                        ?.categories?.firstOrNull()
                        ?.items?.firstOrNull { it.id.equals(dishId, ignoreCase = true) }
                    val itemListingSource = item?.itemListingSource
                    index = if (!itemListingSource.equals("por_item", ignoreCase = true)) {
                        vm.removeFromFavoriteCategory(vm.repository.getMenuData(), pair.first as String)
                    } else -1
                }
                // Any index of -1, whether set by a skip here or returned by the add or remove
                // call, publishes no favourite event.
                if (index != -1) {
                    favouriteCategoryLiveData.value = FavoriteCategoryData(pair.first as String, pair.second as Boolean, index)
                }
            }
            // Selector 9 fills the fragment's customisation header with the emitted item's
            // nutrition and tags and with the restaurant card data from argument, then redraws
            // only that row.
            9 -> {
                (target as MenuCustomizationFragment).run {
                    val nextPageData = argument as NextPageDataHealthy?
                    val resCardData = nextPageData?.resCardData
                    val item = data as ZMenuItem
                    // indexOfFirst returns -1 when no header exists, and mapping that to null
                    // makes the update below skip. For example, a header at position 2 leads to
                    // notifyItemRangeChanged(2, 1).
                    val menuCustomisationHeaderDataIndex = adapter.items.indexOfFirst { it is MenuCustomisationHeaderData }.let { if (it >= 0) it else null }
                    menuCustomisationHeaderDataIndex?.let { index ->
                        (adapter.getItem(index) as? MenuCustomisationHeaderData)?.run {
                            nutrition = item.nutrition
                            this.resCardData = resCardData
                            menuType = CustomizationType.HealthyMeal
                            // Tags change only when the item has secondary pill tags. If the
                            // fragment's view model is not the healthy customisation one, the
                            // curator is null and tagsList becomes empty rather than keeping its
                            // old entries.
                            item.secondaryPillTags?.let {
                                val curator = (viewModel as? HealthyMenuCustomisationViewModel)?.customizationDataCurator
                                tagsList = curator?.getTags(it)?.mapNotNull { tagObject ->
                                    (tagObject as FoodTag).tagData
                                } ?: emptyList()
                            }
                            adapter.notifyItemRangeChanged(index, 1)
                        }
                    }
                }
            }
            // Selector 10 shows or hides the non-default address tags depending on whether the
            // selected tag is the default. isNonDefaultTagsShown ensures each insertion or removal
            // happens only once per state change.
            10 -> {
                val addressTagViewModel = target as AddressTagViewModel?
                val viewHolder = argument as AddressTagViewHolder
                val selectedTag = data as AddressTag?
                addressTagViewModel?.run {
                    // Choosing the default tag while extras are shown removes them. Choosing a
                    // non-default or null tag while they are hidden inserts the field's
                    // non-default tags at position 0, each wrapped with the current selection and
                    // enabled flag.
                    if ((selectedTag?.default == true) && isNonDefaultTagsShown) {
                        adapter.removeItems(0, adapter.getCurrentItemCount() - 1)
                        isNonDefaultTagsShown = false
                    } else if (selectedTag?.default != true && !isNonDefaultTagsShown) {
                        addressTagField?.let { field ->
                            adapter.addItems(
                                0,
                                field.list
                                    .filter { (it as AddressTag).default.not() }
                                    .map {
                                        AddressTagWithSelection(
                                            it as AddressTag,
                                            field.selectedAddressTag,
                                            field.tagsEnabled
                                        )
                                    }
                                    .toMutableList()
                            )
                            // The shown flag becomes true only when addressTagField exists, but
                            // the scroll to the top is requested either way.
                            isNonDefaultTagsShown = true
                        }
                        scrollToPositionLD.value = 0
                    }
                }
                // The tag error text is hidden on every emission, even when the view model is
                // null.
                viewHolder.binding?.textViewTagError?.visibility = View.GONE
            }
            // Selector 11 delegates the suggestion resource to the view model's companion handler,
            // passing the mediator as the output.
            11 -> AutoSuggestViewModel.handleSuggestionResponse(
                target as AutoSuggestViewModel,
                argument as MediatorLiveData<Any?>,
                data as Resource<*>?
            )
            // Selector 12 delegates the balance resource in the same way. The generic cast on the
            // Resource type is not checked at runtime.
            12 -> GiftCardBalanceVMImpl.handleBalanceResponse(
                target as MediatorLiveData<ArrayList<UniversalRvData>>,
                argument as GiftCardBalanceVMImpl,
                data as Resource<GiftCardBalanceApiData>
            )
            // Selector 13 ignores data. It clears the payment-in-progress flag and resets the
            // mediator to null, mirroring the final branch for a different view model.
            13 -> {
                val vm = target as GiftCartViewModelImpl
                val liveData = argument as MediatorLiveData<Any?>
                vm.isPaymentInProgress = false
                liveData.postValue(null)
            }
            // Selector 14 drives the gift-card customisation page from a resource. Loading sets
            // the loading flag, error defers to the view model's own handler, and any other status
            // does nothing.
            14 -> {
                val vm = target as GiftCardCustomisationViewModel
                val liveData = argument as MediatorLiveData<Any?>
                val resource = data as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> vm.loadingLD.setValue(true)
                    Resource.Status.SUCCESS -> {
                        vm.loadingLD.value = false
                        vm.errorDataLD.value = null
                        // On success, loading and the error state are cleared and the currency is
                        // stored. The results are then curated together with the tab snippet data,
                        // which is null unless it is a BaseTabSnippet. The same response is also
                        // passed on for impression tracking.
                        vm.currency = (resource.data as GiftCardCustomisationApiData?)?.currency
                        liveData.setValue(vm.curateSnippets((resource.data as GiftCardCustomisationApiData?)?.results, ((resource.data as GiftCardCustomisationApiData?)?.tabsData?.snippetData as? BaseTabSnippet)))
                        vm.trackImpression(resource.data as BaseTrackingData?)
                    }
                    Resource.Status.ERROR -> vm.onApiError()
                    else -> {
                    }
                }
            }
            // Selector 15 turns the resource status into a page state posted on the mediator.
            // Success and loading only toggle the loading state. Every other status posts an error
            // state carrying the message, or the generic string, and the callback from argument.
            15 -> {
                (target as MediatorLiveData<Any?>).run {
                    val openLocationCallback = argument as () -> Unit
                    val resource = data as Resource<*>
                    when (resource.status) {
                        Resource.Status.SUCCESS -> postValue(EditionPageState.getLoadingState(false))
                        Resource.Status.LOADING -> postValue(EditionPageState.getLoadingState(true))
                        else -> postValue(
                            EditionPageState.getErrorState(
                                resource.message
                                    ?: ResourceUtils.getString(R.string.something_went_wrong_generic), "", openLocationCallback
                            )
                        )
                    }
                }
            }
            // Selector 16 sets the bottom padding of the view in argument to the bottom inset plus
            // the base padding, adding the touch-points padding when data is true. Null data does
            // nothing. For example, with no inset provider and false, the padding is just
            // BOTTOM_PADDING.
            16 -> (target as EditionDashboardFragment).run {
                val compT1Element = argument as View
                val isTouchPointsVisible = data as Boolean?
                isTouchPointsVisible?.let { visible ->
                    val finalYPadding = (bottomInsetProvider?.getBottomInset() ?: 0) +
                        (if (visible) EditionDashboardFragment.BOTTOM_PADDING + EditionDashboardFragment.TOUCH_POINTS_PADDING
                        else EditionDashboardFragment.BOTTOM_PADDING)
                    (if (this.isAdded) this else null)?.activity?.let {
                        if (!it.isFinishing && !it.isDestroyed) {
                            compT1Element.setPadding(0, 0, 0, finalYPadding)
                        }
                    }
                }
            }
            // Selector 17 sets the disclaimer text from data and appends the terms label. The
            // leading space in the label separates it from the disclaimer.
            17 -> {
                val activity = target as ADCBTouchPointsActivity
                val binding = argument as ActivityAdcbTouchPointsBinding
                val disclaimerText = data as String?
                val tncString = " ${activity.getString(R.string.payments_TnC)}"
                val tncSpannable = SpannableString(tncString)
                val clickableSpan = TncClickableSpan(activity)
                // The clickable span covers the whole label, including the leading space.
                tncSpannable.setSpan(clickableSpan, 0, tncSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvDisclaimer.run {
                    // A null disclaimer leaves only the appended terms label in the view.
                    text = disclaimerText
                    append(tncSpannable)
                    // LinkMovementMethod lets the span receive clicks, and the transparent
                    // highlight removes the tap highlight color.
                    movementMethod = LinkMovementMethod.getInstance()
                    setHighlightColor(Color.TRANSPARENT)
                }
            }
            // Selector 18 tracks a payment resource inside the dialog. Loading shows the progress
            // bar. Success and error alike hide it, dismiss the dialog and finish the activity
            // with result code 100, so the caller gets the same code either way. Other statuses
            // are ignored.
            18 -> {
                (target as ZCustomDialog).run {
                    val activity = argument as NativeOTPActivity
                    val resource = data as PaymentsResource<*>
                    when (resource.status) {
                        PaymentsResource.Status.LOADING -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        PaymentsResource.Status.SUCCESS, PaymentsResource.Status.ERROR -> {
                            binding.progressBar.visibility = View.GONE
                            dismiss()
                            activity.setResult(100)
                            activity.finish()
                        }
                        else -> {}
                    }
                }
            }
            // Selector 19 starts a wallet top-up payment once an order id arrives, and a null id
            // does nothing.
            19 -> {
                val activity = target as TopUpWalletActivity
                val binding = argument as ActivityTopUpWalletBinding
                (data as String?)?.let { orderId ->
                    with(activity) {
                        // The order id must be stored first, because the post-order request built
                        // below reads it back from the activity.
                        this.orderId = orderId
                        val amount = binding.amountInput.editText?.text.toString()
                        val preOrderPaymentRequest = PreOrderPaymentRequest(amount)
                        val postOrderPaymentRequest = PostOrderPaymentRequest(this.orderId, "")
                        // The payment uses the amount typed in the input, the activity's selected
                        // instrument, and a callback bound to this activity.
                        paymentsFunctions.makePayment(
                            this,
                            paymentInstrument,
                            preOrderPaymentRequest,
                            postOrderPaymentRequest,
                            TopUpPaymentCallback(this@with)
                        )
                    }
                }
            }
            else -> {
                // Any selector outside 0 to 19, including a negative one, lands here. It ignores
                // data, clears the payment-in-progress flag and resets the mediator to null.
                val vm = target as ZWalletBaseCartVMImpl
                val liveData = argument as MediatorLiveData<Any?>
                vm.isPaymentInProgress = false
                liveData.postValue(null)
            }
        }
    }
}
