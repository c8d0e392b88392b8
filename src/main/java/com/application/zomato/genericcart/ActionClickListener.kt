/*
 * Routes clicks from many unrelated screens through one View.OnClickListener, where an integer
 * action code picks one branch of a large when block. Each instance carries an untyped host and
 * item, and the chosen branch casts both to the types it expects, reads their data and passes it
 * to a listener, interaction, view model, fragment or tracker. The constructor fixes all three
 * values, so an instance always runs the same branch. The pairing of code and types is checked
 * only at runtime: a listener built with a mismatched host or item fails with a cast exception
 * when it is clicked, not when it is created.
 */
package com.application.zomato.genericcart

import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.application.zomato.newRestaurant.viewholders.RestaurantViewHolder
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayButtonRenderer
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPaySuccessVerifyData
import com.application.zomato.zpl.ZPLFragment
import com.calvizo.calvizoCommonsKit.base.data.RiderTipSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.ridertip.RiderTipSnippetRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typepill.TypePillSnippet
import com.clevertap.android.sdk.inbox.e
import com.google.android.exoplayer2.ExoPlayer
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItem
import com.library.zomato.ordering.data.PromoHeaderDataWrapper
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartFragment
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.location.SessionIdStore
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.TopSearchSnippetV2ViewModel
import com.library.zomato.ordering.loginless.UserLoggedInAction
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CarIconTextSectionVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBottomButtonVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartUserInfoVH
import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemInteractionListener
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.ServerFab
import com.library.zomato.ordering.menucart.views.ServerFabCompletionListener
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.newpromos.view.viewrender.PromoViewRenderer
import com.library.zomato.ordering.order.address.ui.AddressActionCallback
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.ui.viewholder.AddressTooltipViewHolder
import com.library.zomato.ordering.order.address.v2.models.LocationSearchViewData
import com.library.zomato.ordering.order.address.v2.views.LocationSearchView
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderHistoryItemVH
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.view.viewrenderer.ContactSectionView
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.LocationAnalytics
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.AuthActionData
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.t
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Shared click listener; [action] selects which handler runs on the bound [host] and [item].
 */
class ActionClickListener : View.OnClickListener {
    /**
     * host, item and action are set once in a constructor and never change. host and item may be
     * null, but most branches cast them to non-null types, so a null there throws on click. Which
     * field holds the view holder and which holds the data varies by branch; for example, code 4
     * puts the button data in host and the fragment in item.
     */
    val host: Any?
    val item: Any?
    val action: Int

    /**
     * General constructor. action should be one of the codes handled in onClick, and any value
     * outside 0 to 28, negatives included, falls through to the contact-section branch.
     */
    constructor(host: Any?, action: Int, item: Any?) {
        this.host = host
        this.item = item
        this.action = action
    }

    /**
     * Constructor for the server FAB. It fixes action to 24, so a click runs the FAB branch with
     * the card container as host and the click data as item.
     */
    constructor(clickData: ActionItemData, cardContainer: ServerFab) {
        this.host = cardContainer
        this.item = clickData
        this.action = 24
    }

    /**
     * The clicked view is passed on only in branch 6; every other branch works from host and item
     * alone.
     */
    override fun onClick(which: View) {
        when (action) {
            // Hands the action item to the cart fragment's handleClickAction.
            0 -> {
                (host as GenericCartFragment).handleClickAction(
                    item as ActionItemData
                )
            }
            // Dials the string in item only when the view holder's interaction returns an activity
            // listener. The call click is tracked just before dialing, and with no listener
            // nothing is tracked or dialed.
            1 -> {
                val viewHolder = host as RestaurantViewHolder
                val number = item as String
                val interaction = viewHolder.interaction
                val listener = interaction.getActivityListener()
                if (listener != null) {
                    interaction.trackCallClick()
                    listener.dialNumber(number)
                }
            }
            // Posts the button's click action to the home activity view model's live data for its
            // observers. postValue may be called from any thread, and a button with no click
            // action posts nothing.
            2 -> {
                val model = (host as HomeActivity).viewModel
                val clickAction = (item as ButtonData).clickAction
                if (clickAction != null) {
                    model.actionLiveData.postValue(clickAction)
                }
            }
            // Passes the button's click action to the view holder's item utility; if the button,
            // its action or the utility is null, the click is ignored.
            3 -> {
                val button = (host as ZomatoPaySuccessVerifyData).buttonData
                val viewHolder = item as ZomatoPayButtonRenderer.ButtonViewHolder
                button?.clickAction?.let { action ->
                    viewHolder.itemUtility?.let {
                        it.handleButtonClickInteraction(action)
                    }
                }
            }
            // The tap is always tracked first. For an auth action, a logged-in user gets the CTA
            // loading state (text cleared, loader shown, clicks blocked); the API call then starts
            // only if the success action is api_call_multi_action and resolves to
            // ApiCallActionData. A logged-out user is sent to login instead. A plain
            // api_call_multi_action starts the call and then sets the same loading state, and any
            // other action type is only tracked.
            4 -> {
                val buttonData = host as ButtonData
                val fragment = item as ZPLFragment
                UiKitTracker.trackEvent(buttonData, "tap", null, null, null)
                val clickAction = buttonData.clickAction

                if (clickAction != null && clickAction.actionType == "auth") {
                    val entranceToAction = clickAction.actionData as? AuthActionData
                    val entranceAction = entranceToAction?.successAction
                    if (CartUtils.isLoggedIn()) {
                        fragment.cta?.text = null
                        fragment.ctaButtonLoader?.visibility = View.VISIBLE
                        fragment.cta?.isClickable = false
                        if (entranceAction != null && entranceAction.actionType == "api_call_multi_action") {
                            val actionData = fragment.resolveAction(entranceAction).actionData
                            val apiCallData = if (actionData is ApiCallActionData) actionData else null
                            if (apiCallData != null) {
                                fragment.makeApiCall(apiCallData)
                            }
                        }
                    } else {
                        CartUtils.openLogin(fragment.context, UserLoggedInAction.CUSTOM)
                    }
                } else if (clickAction != null && clickAction.actionType == "api_call_multi_action") {
                    val actionData = fragment.resolveAction(clickAction).actionData
                    val apiCallData = if (actionData is ApiCallActionData) actionData else null
                    if (apiCallData != null) {
                        fragment.makeApiCall(apiCallData)
                    }
                    fragment.cta?.text = null
                    fragment.cta?.isClickable = false
                    fragment.ctaButtonLoader?.visibility = View.VISIBLE
                }
            }
            // Passes defaultTipFlag from the bottom button's action data to the tip interaction.
            // The flag is null when the data is missing or is not an OpenTipCartAction, and the
            // interaction is called either way.
            5 -> {
                (host as RiderTipSnippetRenderer).interaction
                    .onTipRiderButtonClicked(
                        (item as RiderTipSnippetData).bottomButton
                            ?.clickAction
                            ?.actionData
                            .let {
                                if (it is OpenTipCartAction) it else null
                            }?.defaultTipFlag
                    )
            }
            // The only branch that passes the clicked view on, together with the bill item data; a
            // null interaction drops the click.
            6 -> {
                (host as CartBillItemVH).interaction?.onTooltipIconClick(item as CartBillItemData, which)
            }
            // The choice data cast allows null, so a null item sends a null choice type to the
            // orientation handler instead of failing.
            7 -> {
                (host as PrintSettingsView).interaction?.onOrientationSettingClicked((item as PrintSettingData.SettingData.RightSectionData.ChoiceData?)?.choiceType)
            }
            8 -> {
                // host is cast as nullable, so a missing listener just skips the call; item must
                // be the pill snippet whose pillData is sent.
                val listener = host as TypePillSnippet.ClickListener?
                val snippet = item as TypePillSnippet
                listener?.onTypePillClicked(snippet.pillData)
            }
            // Toggles mute. Any positive volume becomes 0 and the volume-off drawable is set; a
            // volume of 0 becomes 1 with the volume-on drawable. So a player at 0.4 goes to 0 and
            // then to 1, not back to 0.4. A null player counts as volume 0, so the drawable still
            // switches to volume-on while no volume changes.
            9 -> {
                val viewHolder = host as e
                val playerInstance = item as ExoPlayer?
                val volume = playerInstance?.volume ?: 0.0f
                if (volume > 0.0f) {
                    playerInstance?.volume = 0.0f
                    viewHolder.F.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            viewHolder.u.resources,
                            R.drawable.ct_volume_off,
                            null
                        )
                    )
                } else if (volume == 0.0f) {
                    playerInstance?.volume = 1.0f
                    viewHolder.F.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            viewHolder.u.resources, R.drawable.ct_volume_on, null
                        )
                    )
                }
            }
            // Runs the failure data's change-payment-method lambda if one is present, then hides
            // the fragment's progress bar. The bar is hidden even when the failure data or its
            // lambda is null.
            10 -> {
                val failureData = host as DineCartPaymentFailureUIData?
                val fragment = item as DineCheckoutCartFragment
                failureData?.changePaymentMethodLambda?.invoke()
                fragment.progressBar?.visibility = View.GONE
            }
            // A snippet whose action type is use_current_location is reported to the adapter's
            // interaction as "search". Any other action, including a null one, goes to
            // resolveActionItem with no further context.
            11 -> {
                val viewModel = host as TopSearchSnippetV2ViewModel
                val adapter = item as LocationSearchAdapter
                val actionType = viewModel.snippet?.clickAction?.actionType

                if (actionType == "use_current_location") {
                    adapter.interaction?.onActionClicked("search")
                } else {
                    resolveActionItem(
                        viewModel.snippet?.clickAction, null, null,
                        null
                    )
                }
            }
            // Only a location with a non-null zomatoLocation, a non-null identifier and delivers
            // set to true is passed to onLocationSelected; any other click does nothing.
            12 -> {
                val locationItem = (host as LocationItemViewModel).locationItem
                // This bare cast smart-casts item to the adapter for the rest of the branch and
                // throws if item is anything else.
                item as LocationSearchAdapter

                val deliverableItem =
                    if (locationItem?.zomatoLocation != null && locationItem.identifier != null && locationItem.delivers) locationItem else null
                if (deliverableItem != null) {
                    item.interaction?.onLocationSelected(deliverableItem)
                }
            }
            // Flips the filter's applied flag before calling the listener, so onDishTagClicked
            // sees the new state. Haptic feedback is enabled on the root view just before it is
            // performed, because Android skips performHapticFeedback on a view where it is
            // disabled.
            13 -> {
                val filterItem = host as FilterObject.FilterItem
                val viewHolder = item as MenuItemInteractionListener
                filterItem.isApplied = !filterItem.isApplied
                viewHolder.rootView.isHapticFeedbackEnabled = true
                viewHolder.rootView.performHapticFeedback(6)
                viewHolder.listener?.onDishTagClicked(filterItem)
            }
            // Notifies the listener first and tracks the tap afterwards. A missing header or
            // button passes a null action to the listener and null data to the tracker rather than
            // failing.
            14 -> {
                val viewHolder = host as PromoHeaderViewHolder
                val data = item as PromoHeaderDataWrapper
                viewHolder.listener?.onPromoButtonClicked(data.promoHeaderData?.button?.clickAction)
                UiKitTracker.trackEvent(data.promoHeaderData?.button, "tap", null, null, null)
            }
            // Shows the credits popup only when the data carries a popup object.
            15 -> {
                val viewHolder = host as CartCreditsVH
                val popupObject = (item as CartCreditsData).popupObject
                if (popupObject != null) {
                    viewHolder.interaction.showPopup(popupObject)
                }
            }
            // Passes the header's bottom button action on, or null when there is no button; a null
            // listener ignores the click.
            16 -> {
                val viewHolder = host as CartActionViewHolder
                val headerData = item as CartHeaderData
                viewHolder.listener?.onBottomButtonClicked(headerData.bottomButton?.clickAction)
            }
            // primaryaction is dereferenced directly, unlike the listener, which is null-checked.
            17 -> {
                val viewHolder = host as CartItemViewHolder
                val locationData = item as CartLocationData
                viewHolder.listener?.onPrimaryActionClicked(locationData.primaryaction.clickAction)
            }
            // Opens item details only when getItemName() is non-empty; TextUtils.isEmpty treats
            // both null and "" as empty.
            18 -> {
                val onTimeData = host as CartOnTimeOrFreeData
                val cartOnTimeOrFreeVH = item as CartOnTimeOrFreeVH
                if (!TextUtils.isEmpty(onTimeData.getItemName())) {
                    cartOnTimeOrFreeVH.openItemDetails(onTimeData)
                }
            }
            // The right button is tracked only when the provider and its analytics tracker both
            // exist. handleClick runs either way, and gets a null action when there is no right
            // button.
            19 -> {
                val cartUserInfoData = host as CartUserInfoData
                val cartUserInfoVH = item as CartUserInfoVH
                val atomicLibInitProvider: AtomicLibInitProvider? = t.h
                if (atomicLibInitProvider != null) {
                    val analyticsTracker = atomicLibInitProvider.getAnalyticsTracker()
                    if (analyticsTracker != null) {
                        analyticsTracker.trackClick(cartUserInfoData.rightButton)
                    }
                }
                cartUserInfoVH.handleClick(cartUserInfoData.rightButton?.clickAction)
            }
            // Sends the popup object and bill item type to the listener, which is not null-checked
            // here.
            20 -> {
                val cartRemovableBillItemVH = host as CartRemovableBillItemVH
                val billItemData = item as CartRemovableBillItemWithPopupData
                val billItemType = billItemData.billItemType
                cartRemovableBillItemVH.listener.onBillItemInfoClicked(billItemData.popupObject, billItemType)
            }
            // Calls onSectionClicked only when the section data has a click action, so a section
            // without one does nothing on click.
            21 -> {
                val sectionVH = host as CarIconTextSectionVH
                val listener = item as CarIconTextSectionVH.Listener
                if (sectionVH.sectionData?.clickAction != null) {
                    listener.onSectionClicked(sectionVH.sectionData)
                }
            }
            // Sends the button's click action to the bottom-right handler; a null listener ignores
            // the click.
            22 -> {
                val buttonVH = host as CartBottomButtonVH
                val button = item as ButtonData
                buttonVH.listener?.onBottomRightButtonClicked(button.clickAction)
            }
            // host is a Kotlin Ref.ObjectRef, so the tracked value is read from its element at
            // click time, not when the listener was built. The element must be TrackingData or
            // null. After tracking, the action text container is hidden.
            23 -> {
                val actionTextData = host as Ref.ObjectRef<*>
                val menuFragment = item as MenuFragment
                UiKitTracker.trackEvent(actionTextData.element as TrackingData?, "tap", null, null, null)
                menuFragment.actionTextContainer?.visibility = View.GONE
            }
            // The completion listener, built from the click data and the FAB, is attached to the
            // API data before the action is handled. Action data that is not
            // ApiActionDataWithState gets no listener. The FAB is set to ACTIVE even when there is
            // no order action handler instance.
            24 -> {
                val clickData = item as ActionItemData
                val serverFab = host as ServerFab
                val apiData = (clickData.actionData as? ApiActionDataWithState)?.apiData
                apiData?.completionListener = ServerFabCompletionListener(clickData, serverFab)
                val actionHandler = OrderActionHandler.instance
                if (actionHandler != null) {
                    actionHandler.handleAction(serverFab.context, clickData, null)
                }
                serverFab.updateState(CallServerStates.ACTIVE.value, true)
            }
            // item may be null and is passed to the renderer as is.
            25 -> {
                (host as PromoViewRenderer).onPromoClicked(item as PromoVHData?)
            }
            // Only a holder with an address item does anything. The address id is tracked as a
            // string entity id, under the address-book source and the current session id. Share
            // details are then fetched for the id itself, with a callback bound to the activity
            // and that id.
            26 -> {
                val itemData = (host as AddressTooltipViewHolder).addressItem
                if (itemData != null) {
                    val activity = item as UserAddressesActivity
                    val id = itemData.address.id
                    val addressId = id.toString()
                    val source = LocationSearchSource.ADDRESS_BOOK.source
                    val builder = LocationAnalytics.getBaseTrackingBuilder()
                    builder.eventName = "ShareAddressTapped"
                    builder.sessionId = SessionIdStore.getSessionId()
                    builder.entityId = addressId
                    builder.source = source
                    JumboTracker.track(builder.build())
                    activity.addressRepository.fetchShareDetails(id, AddressActionCallback(activity, id))
                }
            }
            // Passes the search view data to the view's interaction, if one is set.
            27 -> {
                (host as LocationSearchView).interaction?.onLocationSearchClicked(
                    item as LocationSearchViewData
                )
            }
            // Looks up the row at the holder's current adapter position. If the adapter returns no
            // item or has no listener, the click is dropped; otherwise the same position and item
            // go to onOrderItemClicked.
            28 -> {
                val adapter = host as OrderHistoryAdapter
                val holder = item as OrderHistoryItemVH
                val orderItemModel = adapter.getOrderItem(holder.adapterPosition)
                if (orderItemModel != null) {
                    val listener = adapter.listener
                    if (listener != null) {
                        val position = holder.adapterPosition
                        orderItemModel.ratingNowSnippetData?.button
                        listener.onOrderItemClicked(position, orderItemModel)
                    }
                }
            }
            else -> {
                (host as ContactSectionView).interaction?.onContactClicked(
                    item as ContactSectionItem
                )
            }
        }
    }
}
