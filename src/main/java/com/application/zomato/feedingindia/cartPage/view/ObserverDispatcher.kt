/*
 * Lets one Observer class stand in for many unrelated LiveData callbacks across cart, payment,
 * menu, address, location and wallet screens. The creator picks the behaviour through the case
 * index and supplies the receiver and argument that the branch casts back to concrete types. Each
 * emission reaches onChanged, which runs exactly one branch. That branch either updates views,
 * writes to another LiveData, starts a payment call, or hands off to a static handler on the
 * owning class. No state is shared between branches apart from the three constructor values.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.application.zomato.activities.DispatchingClickListener
import com.application.zomato.bookmarks.views.actionsheets.LiveDataObserverDispatcher
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModel
import com.application.zomato.zomatoPay.ZomatoPayTrackingHelper
import com.application.zomato.zomatoPayV3.ZomatoPayV3View
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.daldelia.quickdelivery.common.payments.PaymentResultListener
import com.daldelia.quickdelivery.common.payments.PaymentsHelper
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.GenericPaymentActionPayload
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentRequestFactory
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.crystalrevolution.postorderpayment.BottomSheetState
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderBottomSheetInitModel
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentVMImpl
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.healthy.viewmodel.HealthyViewModel
import com.library.zomato.ordering.instructions.viewmodel.InstructionViewModel
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationFragment
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.ItemSelectionViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuViewModel
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.OfferItemSelectionSheetFragment
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressFieldViewModel
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModelImpl as OrderForSomeoneViewModel
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.animations.ViewAnimations
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconFontData
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton

import kotlin.Pair

import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.databinding.ActivityTopUpWalletBinding
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.wallet.rechargeCart.bottomSheet.ZWalletCartBottomSheetFragment
import payments.zomato.wallet.rechargeCart.domainComponents.RechargeCartDomainComponent

/**
 * Shared observer whose callback is selected by [caseIndex]; [receiver] and [argument]
 * carry the objects the selected callback works on.
 */
class ObserverDispatcher(val receiver: Any?, val caseIndex: Int, val argument: Any?) : Observer<Any?> {
    /**
     * Each branch casts receiver, argument and value to the types it expects, so a dispatcher
     * built with a mismatched index throws ClassCastException on the first emission. Indices 0 to
     * 15 have their own branches. Any other index, including negative ones, falls through to the
     * wallet loading handler at the end.
     */
    override fun onChanged(value: Any?) {
        when(caseIndex) {
            0 -> {
                val fragment = receiver as FeedingIndiaCartFragment
                val viewModel = argument as FeedingIndiaCartViewModel
                // The emitted Boolean is the loading flag. A null value becomes false and a
                // missing error string becomes "", so updateCartButton always gets non-null flag
                // and error values. Only the button data itself can be null.
                fragment.updateCartButton(
                    viewModel.cartButtonDataLD.value as GenericCartButton.CartButtonData?,
                    value as Boolean? ?: false,
                    viewModel.cartButtonError.value as String? ?: ""
                )
            }
            // The emitted value is ignored; the emission only signals that the payment flow has
            // ended.
            1 -> (receiver as ZomatoPayV3CartViewModelImpl).let {
                // The paying flag is cleared before tracking, so it is reset even when the
                // response is missing.
                it.paying = false
                val response = it.repository.cartPageResponse
                // Null order id, source tag and amount are each replaced with "", so tracking is
                // still sent when the cart page response has not loaded.
                ZomatoPayTrackingHelper.trackPaymentStatus(
                    it.initModel.orderId ?: "",
                    it.sourceTag ?: "",
                    it.repository.cartPageResponse?.paymentSdkData?.amount ?: "",
                    it.paymentMethodId,
                    response
                )
                (argument as MediatorLiveData<Any?>).postValue(null)
            }
            // The emitted Pair holds the rows to show and a flag for the bottom container.
            2 -> (receiver as ZomatoPayV3View).let {
                val pair = value as Pair<List<UniversalRvData>, Boolean>
                // While a payment is pending, the whole emission is dropped, leaving the current
                // rows and container visibility as they were.
                if (!it.hasPendingPayment()) {
                    (argument as ZomatoPayV3CartFragment).getAdapter().setItems(
                        pair.first,
                        true
                    )
                    // INVISIBLE rather than GONE keeps the container's space in the layout, so the
                    // list above it does not jump when the flag flips.
                    argument.binding.bottomContainer.visibility = if (pair.second) View.VISIBLE else View.INVISIBLE
                }
                Unit
            }
            3 -> {
                val activity: Fragment = receiver as Fragment
                val viewModel = argument as PaymentsHelperViewModel
                val data = value as GenericPaymentActionPayload
                // Nothing happens unless the fragment is still alive and implements PaymentHost. A
                // host that is not alive silently drops the payload.
                if (PaymentsHelper.isFragmentAlive(activity)) {
                    val paymentHost = activity as? PaymentHost
                    if (paymentHost != null) {
                        // The comparison with true treats a null skip flag as false, so only an
                        // explicit true skips the client request.
                        if (data.skipPaymentClientRequest == true) {
                            paymentHost.onPaymentSkipped()
                        } else {
                            // If no payment kit is set, the payload is dropped with no callback to
                            // the host.
                            PaymentsHelper.paymentKit?.also { paymentsFunctions ->
                                val paymentHash = data.paymentHash
                                // Only versions 1 and 2 start a payment. Any other version, or a
                                // null one, does nothing. Both paths also need the fragment's
                                // activity as context, so a detached fragment skips the call.
                                when (data.version) {
                                    1 -> {
                                        activity.activity?.also { context ->
                                            paymentsFunctions.makePostOrderPayment(
                                                context,
                                                data.instrument,
                                                PaymentRequestFactory.buildPaymentData(paymentHost.getCartId().toString()),
                                                PostOrderPaymentRequest(data.orderId.toString(), paymentHash),
                                                PaymentResultListener(activity),
                                                data.extraParam
                                            )
                                        }
                                    }

                                    // Version 2 differs from version 1 in three ways: it uses the
                                    // retry call, a listener built from the helper view model, and
                                    // payment options derived from the same cart id.
                                    2 -> {
                                        activity.activity?.also { context ->
                                            paymentsFunctions.makePaymentWithRetry(
                                                context,
                                                data.instrument,
                                                PaymentRequestFactory.buildPaymentData(paymentHost.getCartId().toString()),
                                                PostOrderPaymentRequest(data.orderId.toString(), paymentHash),
                                                PaymentsHelper.getMakePaymentWithRetryListener(
                                                    activity,
                                                    viewModel
                                                ),
                                                data.extraParam,
                                                PaymentRequestFactory.buildPaymentOptions(paymentHost.getCartId())
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            4 -> {
                // A non-null failure opens the failure bottom sheet with that data. A null
                // emission closes the sheet, so clearing the LiveData dismisses it.
                val data = value as PaymentFailureData?
                if (data != null) (argument as PostOrderPaymentActivity).showBottomSheet(
                    PostOrderBottomSheetInitModel(
                        BottomSheetState.TYPE_SHOW_FAILURE,
                        data
                    )
                ) else (argument as PostOrderPaymentActivity).hideBottomSheet()
            }
            5 -> {
                // The emitted value is not used; the handler reads whatever it needs from the view
                // model.
                PostOrderPaymentVMImpl.onPaymentMethodChange(receiver as MediatorLiveData<Boolean>, argument as PostOrderPaymentVMImpl)
            }
            6 -> {
                // The Resource is passed through unchanged, so loading, success and error all go
                // to the view model's handler.
                InstructionViewModel.handleFetchResponse(receiver as InstructionViewModel, argument as MediatorLiveData<List<UniversalRvData>>, value as Resource<com.zomato.crystal.data.InstructionsFetchResponse>)
            }
            7 -> (receiver as NewUserLocationFragment).let {
                // Binds every part of the map card from one MapData emission. Each emission
                // overwrites all of these views.
                val mapData = value as GetPageDataResponse.Success.MapData
                it.binding.mapHeader.applyZTextDataDefaults(
                    ZTextData.create(45, mapData.header)
                )
                it.binding.mapInclude.startIcon.applyIconFontData(mapData.startIcon)
                it.binding.mapInclude.title.applyZTextDataDefaults(
                    ZTextData.create(45, mapData.title)
                )
                it.binding.mapInclude.subtitle.applyZTextDataDefaults(
                    ZTextData.create(23, mapData.subtitle)
                )
                it.binding.mapInclude.endButton.setButtonData(mapData.endButton, R.dimen.dimen_0)
                // The click listener captures this emission's MapData together with the same
                // argument. A later emission replaces the listener, so a tap always acts on the
                // latest data.
                it.binding.mapInclude.endButton.setOnClickListener(DispatchingClickListener(mapData, 4, it, argument))
                // Without a context, the top container keeps its previous background.
                it.context?.also { ctx ->
                    val header = mapData.headerGradient?.getLinearGradientColorDrawable(ctx,
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM) ?: ResourceUtils.getDrawable(R.color.sushi_white)
                    it.binding.mapInclude.topContainer.background = header
                }

                val footer = mapData.footer
                // The footer shows only when its text is non-null. Its colour is applied only when
                // a context is available. A null footer or null text hides the container
                // completely.
                if (footer?.text != null) {
                    it.binding.mapInclude.mapFooterContainer.visibility = View.VISIBLE
                    it.binding.mapInclude.mapFooterText.applyZTextDataDefaults(
                        ZTextData.create(22, footer.text)
                    )
                    it.context?.also { ctx ->
                        val backgroundColor = ZColorData.create(footer.color)
                        it.binding.mapInclude.mapFooterContainer.setBackgroundColor(backgroundColor.getColor(ctx))
                    }

                } else {
                    it.binding.mapInclude.mapFooterContainer.visibility = View.GONE
                }
            }
            8 -> {
                val viewModel = receiver as CartFragmentViewModel
                val liveData = argument as MediatorLiveData<Any?>
                val resource = value as Resource<*>
                // Loading and error emissions are ignored; only SUCCESS updates recommendations.
                if (resource.status == Resource.Status.SUCCESS) {
                    viewModel.emptyEvent.value = null
                    // Checks whether the first recommended item from the stored recommendations is
                    // already in the menu map.
                    val menuMap = viewModel.sharedModel.menuMap
                    // When it is found, the list is rebuilt from the recommendations already
                    // stored and published to the view model's own list LiveData. The fresh
                    // response data is not used in that case.
                    if (menuMap[viewModel.sharedModel.recommendedData?.orderItemsData?.items?.let { ListUtils.safeGet(0, it) }?.itemId] != null) {
                        val list = ArrayList<UniversalRvData>()
                        viewModel.cartDataCurator.addRecommendedItems(viewModel.sharedModel.recommendedData, list)
                        if (list.isNotEmpty())
                            // The list is wrapped in a new MutableLiveData on each success, so
                            // observers receive a LiveData, not the list. An empty list publishes
                            // nothing.
                            viewModel.universalRvLiveData.value = MutableLiveData(list)
                    } else {
                        val list = ArrayList<UniversalRvData>()
                        // Otherwise the response overwrites the stored recommendations first, so
                        // addRecommendedItems reads the new data. The result goes to the mediator
                        // argument instead.
                        viewModel.sharedModel.recommendedData = resource.data as CartRecommendationsResponse?
                        viewModel.cartDataCurator.addRecommendedItems(viewModel.sharedModel.recommendedData, list)
                        if (list.isNotEmpty())
                            liveData.value = MutableLiveData(list)
                    }
                }
            }
            9 -> (receiver as ItemSelectionViewModel).let {
                // Loading is turned on exactly when every item is selected. The current index is
                // then emitted on the mediator, after the loading state is set.
                it.setLoading(it.hasAllItemsSelected())
                (argument as MediatorLiveData<Any?>).value = it.getCurrentIndex()
            }
            10 -> (argument as MenuCartViewModelImpl).apply{
                // Null or empty messages are ignored.
                val message = value as String?
                if(!message.isNullOrEmpty()) {
                    (receiver as MediatorLiveData<Any?>).value = message
                    // The repository's alert is reset only after the message has been forwarded to
                    // the mediator.
                    menuRepository.resetItemStatusChangeAlertLDOnConsumed()
                }
                Unit
            }
            // If the view model has no healthy LiveData, this branch does nothing.
            11 -> (receiver as HealthyViewModel).healthyLiveData?.let {
                // removeObservers drops every observer tied to this view lifecycle owner first.
                // Without it, each emission would add one more observer on the same LiveData.
                it.removeObservers((argument as MenuCustomizationFragment).viewLifecycleOwner)
                // The new observer is a LiveDataObserverDispatcher with case 9, given the fragment
                // and this emission's value.
                it.observe(
                    argument.viewLifecycleOwner,
                    LiveDataObserverDispatcher(argument, 9, value)
                )
            }
            12 -> {
                val menuFragment = receiver as MenuFragment
                val viewModel = argument as MenuViewModel
                // The fragment must be added, and its activity must be neither finishing nor
                // destroyed, before any sheet work is done.
                val fragment: Fragment? = if (menuFragment.isAdded) menuFragment else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && (if (!activity.isFinishing and !activity.isDestroyed) activity else null) != null) {
                        val fragmentActivity = fragment.activity
                        if (fragmentActivity != null && fragmentActivity.supportFragmentManager != null) {
                            // The action data is read once here, before the old sheet is
                            // dismissed, and is later used to build the new sheet.
                            val actionData = viewModel.actionLD.value

                            // Cancel any existing fragments
                            val existingFragment = menuFragment.childFragmentManager
                                .findFragmentByTag("OfferItemSelectionSheetFragment") as? OfferItemSelectionSheetFragment
                            // Any sheet already shown under the same tag is dismissed first, so
                            // repeated emissions do not stack sheets. Allowing state loss means
                            // this does not throw after state has been saved.
                            if (existingFragment != null && existingFragment.isAdded) {
                                existingFragment.dismissAllowingStateLoss()
                            }

                            // Create and show new fragment
                            val hostFragment: Fragment? = if (menuFragment.isAdded) menuFragment else null
                            // The added and activity checks run again before showing, on the same
                            // fragment.
                            if (hostFragment != null) {
                                val hostActivity = hostFragment.activity
                                if (hostActivity != null && (if (!hostActivity.isFinishing and !hostActivity.isDestroyed) hostActivity else null) != null) {
                                    // Options come from the fragment's own menu view model. If
                                    // that is null or returns null, the old sheet stays dismissed
                                    // and no new one is shown.
                                    val optionsData = menuFragment.menuViewModel?.createOfferItemSelectionSheetModel(actionData)
                                    if (optionsData != null) {
                                        val sheetFragment = OfferItemSelectionSheetFragment()
                                        val bundle = Bundle()
                                        // The sheet gets its data only through this bundle key.
                                        bundle.putSerializable("item_data", optionsData)
                                        sheetFragment.arguments = bundle
                                        // The sheet uses the same tag that the lookup above
                                        // searches for, which lets the next emission find and
                                        // dismiss it.
                                        sheetFragment.show(hostFragment.childFragmentManager, "OfferItemSelectionSheetFragment")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            13 -> {
                val viewHolder = receiver as AddressFieldViewHolder
                val viewModel = argument as AddressFieldViewModel?
                if (value == true) {
                    viewHolder.binding?.editTextOtherAddress?.apply {
                        setErrorEnabled(true)
                        // A null view model or address field sets a null error message while the
                        // error stays enabled.
                        setError(viewModel?.addressField?.errorMessage)
                        findViewById<View?>(R.id.textinput_error)
                            ?.let {
                                // The error text view is looked up by its id inside the input
                                // layout and shaken for 400 ms. If the view is not found, the
                                // shake is skipped.
                                ViewAnimations.shakeView(it, 400L)
                            }
                    }
                } else {
                    // The error is cleared before being disabled, so no stale message remains if
                    // the error is enabled again later.
                    viewHolder.binding?.editTextOtherAddress?.setError(null)
                    viewHolder.binding?.editTextOtherAddress?.setErrorEnabled(false)
                }
                Unit
            }
            14 -> {
                val data = value as Resource<*>
                when(data.status) {
                    Resource.Status.SUCCESS -> {
                        (argument as OrderForSomeoneViewModel).apply {
                            (receiver as MediatorLiveData<Any?>).value = Event(Pair(data.data, selectedContactId))
                            val builder = EventTable.Builder()
                            builder.eventName = "O2OFSEMapContactTapped"
                            builder.firstValue = listType.toString()
                            builder.secondValue = selectedContactId
                            builder.thirdValue = tabId
                            builder.fourthValue = source
                            JumboTracker.track(builder.build())
                        }
                    }
                    // An error only raises the failure toast event; the mediator is left
                    // unchanged.
                    Resource.Status.ERROR -> (argument as OrderForSomeoneViewModel).showFailureToast.value = Event(true)
                    else -> {
                        // do nothing for loading
                    }
                }
            }
            15 -> {
                // Nothing happens unless the emission is exactly true.
                val proceedToPay = value as Boolean?
                (receiver as ActivityTopUpWalletBinding).let { binding ->
                    if (proceedToPay == true) {
                        (argument as TopUpWalletActivity).let {
                            // The request amount is the raw text of the amount input, converted to
                            // a string without parsing.
                            val request = PreOrderPaymentRequest(
                                binding.amountInput.editText?.text.toString()
                            )
                            // The payment call returns its result directly. Success finishes in
                            // the view model, and any other result launches the returned action's
                            // intent with request code 2 so the outcome comes back through the
                            // activity result.
                            val response = it.paymentsFunctions.makePreOrderPayment(
                                it,
                                it.paymentInstrument,
                                request
                            )
                            if (response.isSuccess) {
                                it.viewModel.onPaymentSuccess()
                            } else {
                                val action = response.action!!
                                it.startActivityForResult(
                                    action.intent,
                                    2
                                )
                            }
                            // Processing is cleared after either branch, once the payment call has
                            // returned.
                            it.viewModel.processing.value = false
                        }
                    }
                }
            }
            else -> {
                // Any index without its own branch ends up here. The emitted value is passed as a
                // nullable loading flag.
                ZWalletCartBottomSheetFragment.handleLoadingState(
                    receiver as ZWalletCartBottomSheetFragment,
                    argument as RechargeCartDomainComponent,
                    value as Boolean?
                )
            }
        }
    }
}
