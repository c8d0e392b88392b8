/*
 * Routes LiveData emissions for many unrelated screens through one observer type, with the
 * constant decisionVal choosing the handler that onChanged runs. Both constructors store the same
 * three fields and differ only in argument order and declared types. In onChanged, transformation
 * (read as host) and transformedLD are cast to the concrete types that branch expects. Depending
 * on the branch, transformedLD is an output MediatorLiveData, a fragment, an interactor or an item
 * view model. A branch then updates views, posts a derived value into the output LiveData, or
 * hands the emission to a view model. If the objects passed in do not match what the branch
 * expects, the cast throws ClassCastException when the first value arrives.
 */
package com.application.zomato.feedingindia.cartPage.domain

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.genericcart.ActionClickListener
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.genericcart.GenericCartPageResponse
import com.application.zomato.zomatoPay.ZomatoPayTrackingHelper
import com.application.zomato.zomatoPayV2.cartPage.domain.CartPageInteractor
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartFragment
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionRunnable
import com.library.zomato.ordering.dine.welcome.data.DineWelcomePageData
import com.library.zomato.ordering.dine.welcome.data.ZDineTableSanitizationPageData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomeDisclaimerData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomePageData
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.menucart.viewmodels.MenuCartCustomisationViewModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.LocationTagItemViewModel
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModelImpl
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.library.zomato.ordering.zomatoAwards.viewModel.ZomatoAwardsViewModelImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardLandingPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftVMImpl
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.edition.address.viewmodels.EditionAddressViewModel
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.sushilib.molecules.inputfields.InputFieldView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data

/**
 * Observer shared by several screens; [decisionVal] selects which behaviour runs on a change.
 */
class CartResultObserver : Observer<Any?> {
    /**
     * Values 0 to 10 each have their own branch in onChanged, and any other value falls through to
     * the address view model branch.
     */
    val decisionVal: Int
    /**
     * This is not always LiveData: branch 1 reads it as GenericCartFragment, branch 3 as
     * CartPageInteractor and branch 7 as a nullable LocationTagItemViewModel.
     */
    val transformedLD: Any?
    val transformation: Any?

    constructor(transformedLD: MediatorLiveData<*>?, transformation: ViewModel?, decisionVal: Int) {
        // Typed entry point for callers that pair an output MediatorLiveData with the ViewModel
        // that owns it.
        this.decisionVal = decisionVal
        this.transformedLD = transformedLD
        this.transformation = transformation
    }

    /**
     * Untyped entry point for callers whose objects are not a LiveData and ViewModel pair, such as
     * a fragment with an interactor.
     */
    constructor(transformation: Any?, decisionVal: Int, transformedLD: Any?) {
        this.decisionVal = decisionVal
        this.transformation = transformation
        this.transformedLD = transformedLD
    }

    /**
     * The type of t depends on the branch: header data, Resource, ConsumableEvent or AddressTag.
     * It is cast the same way as the two stored fields.
     */
    override fun onChanged(t: Any?) {
        // Local alias only, because each branch casts the same field to a different type.
        val host = transformation
        when (decisionVal) {
            1 -> {
                // Branch 1 keeps the fragment in transformedLD rather than transformation, so a
                // caller must pass it in that slot.
                val genericCartFragment = transformedLD as GenericCartFragment
                val headerData = t as GenericCartPageResponse.HeaderData?
                if (headerData != null) {
                    genericCartFragment.binding?.toolbar?.visibility = View.VISIBLE
                    genericCartFragment.binding?.title?.let {
                        ViewUtils2.setTextData(it, ZTextData.Companion.create(25, headerData.titleData))
                    }
                    genericCartFragment.binding?.subtitle?.let {
                        ViewUtils2.setTextData(it, ZTextData.Companion.create(22, headerData.subtitleData))
                    }
                    // Clearing the container first means each new header replaces the old buttons
                    // instead of adding to them.
                    genericCartFragment.binding?.rightButtonsContainer?.removeAllViews()
                    headerData.rightButtons?.forEach { buttonData ->
                        val button = ZButton(genericCartFragment.requireContext())
                        button.setButtonData(buttonData)
                        genericCartFragment.binding?.rightButtonsContainer?.addView(button)
                        // A button without a clickAction is still shown but has no click listener.
                        buttonData.clickAction?.let {
                            button.setOnClickListener(ActionClickListener(genericCartFragment, 0, it))
                        }
                    }
                } else {
                    // A null header hides the whole toolbar and leaves the old title and buttons
                    // in place.
                    genericCartFragment.binding?.toolbar?.visibility = View.GONE
                }
            }

            3 -> {
                // Branch 3 reverses the usual roles: the fragment is the host and transformedLD
                // carries the interactor.
                val fragment = host as ZomatoPayV2CartFragment
                val interactor = transformedLD as CartPageInteractor
                // Nothing happens while the fragment has no activity. The interactor is registered
                // as the callback before the location fetch starts.
                fragment.activity?.let { activity ->
                    LocationFacade.getInstance().registerCallback(interactor)
                    LocationFacade.getInstance().fetchLocation(activity, false)
                }
            }
            // Branch 0 passes both objects to the view model's static handler and does nothing
            // with t.
            0 -> FeedingIndiaCartViewModelImpl.onPaymentResultReceived(
                host as FeedingIndiaCartViewModelImpl,
                transformedLD as MediatorLiveData<ZTextData>
            )

            // Branch 2 ignores t and treats any emission as a failed payment.
            2 -> {
                val zomatoPayV2CartViewModelImpl = host as ZomatoPayV2CartViewModelImpl
                val transformedLiveData = transformedLD as MediatorLiveData<Any?>
                zomatoPayV2CartViewModelImpl.paymentInProgress = false
                val cartPageData = zomatoPayV2CartViewModelImpl.cartPageData
                // Missing order id, payment method or amount are sent to tracking as empty strings
                // rather than null.
                ZomatoPayTrackingHelper.trackPaymentFailure(
                    zomatoPayV2CartViewModelImpl.initModel.orderId ?: "",
                    zomatoPayV2CartViewModelImpl.paymentMethodType ?: "",
                    zomatoPayV2CartViewModelImpl.cartPageData?.paymentSdkData?.amount ?: "",
                    zomatoPayV2CartViewModelImpl.getSelectedPaymentType(),
                    cartPageData
                )
                // postValue may be called from any thread, and the null it delivers on the main
                // thread tells observers the payment attempt ended.
                transformedLiveData.postValue(null)
            }

            // Branch 4 is the same reset as branch 2 but without failure tracking.
            4 -> {
                val zomatoPayV3CartViewModelImpl = host as ZomatoPayV3CartViewModelImpl
                val transformedLiveData = transformedLD as MediatorLiveData<Any?>
                zomatoPayV3CartViewModelImpl.paying = false
                transformedLiveData.postValue(null)
            }

            5 -> {
                val transformedLiveData = transformedLD as MediatorLiveData<Any?>
                val it = t as Resource<*>

                // Only a SUCCESS with non-null data posts anything, so LOADING and ERROR leave the
                // previous page value unchanged.
                if (it.status == Resource.Status.SUCCESS) {
                    // Only the first panel is used, and it is used only if its snippet is a
                    // ViewPagerSnippetType3Data. Otherwise the `as?` gives null for that argument.
                    val data = it.data as DineWelcomePageData?
                    data?.let { pageData ->
                        transformedLiveData.postValue(
                            ZDineWelcomePageData(
                                ZTextData.Companion.create(
                                    24,
                                    pageData.headerData?.title,
                                    defaultColor = R.color.sushi_grey_400
                                ),
                                ZTextData.Companion.create(27, pageData.headerData?.subtitle),
                                ZImageData.Companion.create(
                                    pageData.logo,
                                    placeholderColor = R.color.color_transparent,
                                    scaleType = 5
                                ),
                                (pageData.panelDataList?.let { panels ->
                                    ListUtils.getItemAtIndex(0, panels)
                                }?.snippetData as? ViewPagerSnippetType3Data)?.apply {
                                    // Defaults fill only fields the server left null. For example,
                                    // shouldAutoScroll null becomes true, while an explicit false
                                    // stays false.
                                    if (this.shouldAutoScroll == null) {
                                        this.shouldAutoScroll = true
                                    }
                                    if (this.shouldShowCross == null) {
                                        this.shouldShowCross = false
                                    }
                                    // Every item in the pager is flagged, and the snippet object
                                    // is changed in place before being passed on.
                                    this.items?.forEach { item ->
                                        item.hasNonScrollableParent = true
                                    }
                                },
                                ZDineWelcomeDisclaimerData.Companion.getFromNetworkData(
                                    pageData.disclaimerData
                                ),
                                pageData.primaryButtonData,
                                pageData.secondaryButtonData,
                                pageData.sanitizationPageData?.let { sanitizationData ->
                                    ZDineTableSanitizationPageData.Companion.getFromNetworkData(
                                        sanitizationData
                                    )
                                },
                                pageData.blockerData
                            )
                        )
                    }
                }
            }

            6 -> {
                val menuCartPVMBaseAdditionsComboLD = transformedLD as MediatorLiveData<Any?>
                val menuCartVMImp = host as MenuCartCustomisationViewModel
                // Branch 6 rebuilds only when the event content is exactly true. Null, false or
                // non-Boolean content sets no value.
                val tConsumableEvent = t as ConsumableEvent<*>?
                if (tConsumableEvent?.content == true) {
                    val repo = menuCartVMImp.repo
                    val curatorModel = repo?.curatorModel
                    val menuItems = repo?.menuItems
                    val helper = menuCartVMImp.helper
                    // If any of curatorModel, menuItems or helper is missing, observers get an
                    // empty list instead of the earlier items.
                    val result = if (curatorModel != null && helper != null && menuItems != null) {
                        val reviewDetails =
                            menuCartVMImp.getComboDetails()?.reviewScreenDetails
                        helper.buildCuratorItems(
                            curatorModel,
                            menuItems,
                            reviewDetails?.savingsText
                        )
                    } else {
                        emptyList<Any?>()
                    }
                    // setValue, unlike postValue, must run on the main thread and delivers at
                    // once.
                    menuCartPVMBaseAdditionsComboLD.setValue(result)
                }
            }
            7 -> {
                // Branch 7 adjusts one address tag chip when the observed selected tag changes.
                val locationTagViewHolder = host as LocationTagViewHolder
                val address = t as AddressTag?
                val localityTagItemViewModelImpl = transformedLD as LocationTagItemViewModel?

                // The selected tag stretches to full width, every other tag wraps its content
                if (address != null) {
                    val selectedData =
                        localityTagItemViewModelImpl?.parentViewModel?.selectedTagWithSelection?.addressTag
                    // This compares with Kotlin ==, so equals decides which chip counts as
                    // selected.
                    if (address == selectedData) {
                        locationTagViewHolder.binding?.root?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Dropping every pending message first leaves only the latest selection's
                        // runnable, which runs after 400 ms.
                        locationTagViewHolder.handler.removeCallbacksAndMessages(null)
                        locationTagViewHolder.handler.postDelayed(ViewActionRunnable(locationTagViewHolder, 14), 400L)
                    } else {
                        locationTagViewHolder.binding?.root?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    // A null tag means nothing is selected, so this chip goes back to wrapping its
                    // content.
                    locationTagViewHolder.binding?.root?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // The flag defaults to false when the item view model or its text data is
                    // null, so the keyboard stays open.
                    val shouldHideKeyboardOnUnSelection =
                        localityTagItemViewModelImpl?.addressTagWithText?.shouldHideKeyboardOnUnSelection ?: false
                    if (shouldHideKeyboardOnUnSelection) {
                        val binding = locationTagViewHolder.binding
                        val inputFieldView: InputFieldView? = binding?.textLayout
                        // Focus is cleared before the keyboard is hidden, and the field belongs to
                        // this chip's binding.
                        inputFieldView?.inputEditText?.run {
                            clearFocus()
                            KeyboardHelper.hideKeyboard(context, this)
                        }
                    }
                }
            }

            8 -> {
                // Branch 8 hands the emission to the view model's static handler, which gets the
                // output LiveData, the view model and the contact Resource.
                val orderForSomeOneViewModel = host as OrderForSomeOneViewModelImpl
                OrderForSomeOneViewModelImpl.onAddContactResult(
                    transformedLD as MediatorLiveData<UniversalRvData>,
                    orderForSomeOneViewModel,
                    t as Resource<ContactSectionItem>
                )
            }

            // Branch 9 lets the awards view model write the categories Resource into the output
            // LiveData itself.
            9 -> (host as ZomatoAwardsViewModelImpl).handleCategoriesResource(
                transformedLD as MediatorLiveData<ZomatoAwardsApiData>,
                t as Resource<ZomatoAwardsApiData>
            )

            10 -> {
                val purchaseGiftViewModel = host as PurchaseGiftVMImpl
                val transformedLiveData = transformedLD as MediatorLiveData<Any?>
                val resource = t as Resource<*>
                // Branch 10 maps each Resource state onto the gift card view model. Any other
                // status does nothing.
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        with(purchaseGiftViewModel) {
                            // Loading and error are cleared before the list is built, so observers
                            // do not see both content and an error.
                            loadingLD.value = false
                            errorLD.value = null
                            val data = resource.data as GiftCardLandingPageData?
                            transformedLiveData.value = buildSnippetList(
                                data?.results,
                                null
                            )
                            // The same resource.data is read both as page data and as tracking
                            // data.
                            trackImpression(resource.data as BaseTrackingData?)
                        }
                    }
                    Resource.Status.LOADING -> {
                        purchaseGiftViewModel.loadingLD.value = true
                    }
                    Resource.Status.ERROR -> {
                        purchaseGiftViewModel.showError()
                    }
                    else -> {}
                }
            }
            else -> {
                // Any unlisted decisionVal lands here. Callers must then pass an
                // EditionAddressViewModel and the output MediatorLiveData.
                val transformedLiveData = transformedLD as MediatorLiveData<Any?>
                val addressViewModel = host as EditionAddressViewModel
                val resource = t as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> EditionTSPUtils.setLoadingState(false, transformedLiveData)
                    Resource.Status.LOADING -> EditionTSPUtils.setLoadingState(true, transformedLiveData)
                    // An error with no message falls back to the generic string. The null posted
                    // afterwards then reaches observers of the output LiveData.
                    Resource.Status.ERROR -> {
                        addressViewModel.messageLiveData.postValue(
                            resource.message ?: ResourceHelper.getString(R.string.something_went_wrong_generic)
                        )
                        transformedLiveData.postValue(null)
                    }
                    else -> transformedLiveData.postValue(null)
                }
            }
        }
    }
}
