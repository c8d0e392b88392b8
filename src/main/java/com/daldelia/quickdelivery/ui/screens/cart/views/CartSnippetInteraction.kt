/*
 * Handles taps on cart snippets for a CartView that is held through a WeakReference, so each
 * callback silently does nothing once that view has been collected. The product add and remove
 * callbacks run the base handling first and then ask the view to reload the cart. Other callbacks
 * show bill tooltips, open promotions, gifting or header actions through the view's host activity,
 * and send analytics. Deleting a print item wipes the stored cart state.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.view.View
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.preferences.CalvizoPreferenceStore
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipView
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipWrapperPosition
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.CrystalSnippetInteractionEnum
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.views.tooltip.CartBillTooltipView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager
import com.daldelia.quickdelivery.ui.snippetInteractionEnums.BType150InteractionEnum
import com.library.zomato.ordering.utils.SingletonHolder
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import java.lang.ref.WeakReference

class CartSnippetInteraction(val fragmentReference: WeakReference<CartView>) :
    CalvizoSnippetInteractionProvider(CalvizoInteractionSources.CART) {

    override fun onCreditsCheckboxClicked(isChecked: Boolean) {
        fragmentReference.get()?.onCreditsSwitchChange(isChecked)
    }

    /**
     * Each add and remove override calls super before loadCart, so the base handling has run
     * before the reload is requested.
     */
    override fun onTypeProductCardProductAdded(snippetData: CartOrderItemData?) {
        super.onTypeProductCardProductAdded(snippetData)
        fragmentReference.get()?.loadCart()
    }

    override fun onTypeProductCardProductRemoved(snippetData: CartOrderItemData?) {
        super.onTypeProductCardProductRemoved(snippetData)
        fragmentReference.get()?.loadCart()
    }

    override fun onTypeBaseProductCardProductAdded(snippetData: BaseProductCardData?,
                                                   actionList: List<CalvizoGenericActionData>?) {
        super.onTypeBaseProductCardProductAdded(snippetData, actionList)
        fragmentReference.get()?.loadCart()
    }

    override fun onTypeBaseProductCardProductRemoved(snippetData: BaseProductCardData?,
                                                     actionList: List<CalvizoGenericActionData>?) {
        super.onTypeBaseProductCardProductRemoved(snippetData, actionList)
        fragmentReference.get()?.loadCart()
    }

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {
        super.onImageTextType7V10ActionClick(data)
        fragmentReference.get()?.loadCart()
    }

    /**
     * The tracked event is fixed: it always reports an out-of-stock widget click with the
     * VIEW_SIMILAR source, whatever actionItemData holds or isSuccess says.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, isSuccess: Boolean) {
        handleClickActionEvent(actionItemData)
        val eventMap: HashMap<String, Any?> = hashMapOf("event_name" to
                AnalyticsEvent.OutOfStockWidgetClicked.event, "event_source_identifier" to
                BType150InteractionEnum.VIEW_SIMILAR.name)

        // A tracking failure is caught and passed to the analytics callback when one is set, so
        // the click handling that already ran is not undone by an exception.
        try {
            val eventName = eventMap["event_name"]
            if (eventName != null) {
                AnalyticsManager.trackEvent(AnalyticsCoreEvent(eventName as String, eventMap))
            }
        } catch (e: Exception) {
            AnalyticsInitializer.analyticsCallback?.logAndPrintException(e)
        }
    }

    override fun onTooltipIconClick(data: CartBillItemData, anchorView: View) {
        // Both tooltip views are built from the host activity, so nothing is shown when the view
        // is gone or has no host.
        val host = fragmentReference.get()?.hostActivity
        host?.let {
            val tooltipContent = CartBillTooltipView(host, data)
            val tooltip = TooltipView(tooltipContent, anchorView, host)
            tooltip.show(TooltipWrapperPosition.BELOW)
        }
    }

    override fun onCartPromoStripClicked(data: CartPromoStripData?) {
        // Only a result of exactly true opens promotions; false or null opens login instead.
        if (SingletonHolder.calvizoCommonsKitCallback.getResult() == true) {
            fragmentReference.get()?.openPromotions()
        } else {
            QuickDeliveryLib.getCommunicator().openLogin()
        }
    }

    /**
     * Resets the persisted cart: the cart id and promo code become empty strings and
     * cart_created_time becomes -1, then the cart store and the print cart are cleared.
     */
    override fun onDeletePrintClicked(snippetData: CartOrderItemData?) {
        val preferences = CalvizoPreferenceStore.defaultPreferences
        preferences.putString("cart_id", "")
        preferences.putString("promo_code", "")
        // The timestamp is written directly to the underlying SharedPreferences while holding the
        // store's monitor, and the write is skipped when sharedPreferences is null.
        synchronized(preferences) {
            preferences.sharedPreferences?.edit()?.putLong("cart_created_time", -1L)?.apply()
        }
        QuickDeliveryLib.getCartStore().clearCart()
        PrintCartManager.clear()
    }

    override fun onRightButtonClicked(data: ImageTextSnippetDataTypeHeader?) {
        // Prefers the right button's click action and falls back to the header's own clickAction
        // when the right button has none; nothing runs without a host activity.
        fragmentReference.get()?.hostActivity?.let { it1 ->
            data?.rightButtonData?.clickAction?.let { ActionManager.performAction(it1, it) } ?: run {
                data?.clickAction?.let { ActionManager.performAction(it1, it) }
            }
        }
    }

    override fun onCrystalSnippetType6RightItemClicked(item: ActionItemData?, data: CrystalSnippetDataType6?) {
        // A null item or null action data gives a null url, which is still passed to openGifting,
        // and the tracking event is sent in every case.
        val deeplinkActionData = item?.actionData as DeeplinkActionData?
        fragmentReference.get()?.openGifting(deeplinkActionData?.url, null)
        SnippetTrackingHelper.sendTrackingEventDefault(data, CrystalSnippetInteractionEnum.CART_GIFTING.name)
    }
}
