/*
 * Implements HostAppCallbacks mostly by relaying each call unchanged to the object that
 * QuickDeliveryLib.getCallbacks() returns, looked up again on every call rather than held. Three
 * methods do local work instead: performActions hands each action to ActionManager,
 * getCustomAttributes builds a cart map from AppPreferences and CartUtils, and isReady reads two
 * QuickDeliveryLib flags. openAddressSelection chooses between two relayed calls depending on
 * whether an address type was given. getKey returns the canonical class name, so both companion
 * instances report one key.
 */
package com.library.zomato.ordering.utils

import android.content.Context
import android.view.View
import com.appsflyer.R
import com.calvizo.calvizoCommonsKit.base.preferences.AppPreferences
import com.calvizo.calvizoCommonsKit.base.tracking.ClientCustomAttributes
import com.calvizo.calvizoCommonsKit.init.interfaces.HostAppCallbacks
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.google.android.gms.internal.measurement.r9
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.utils.CartUtils
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.commons.events.EventKeyProvider
import com.zomato.mqtt.init.MqttInitConfig
import com.zomato.ui.atomiclib.data.action.ActionItemData

class QuickDeliveryBridge : EventKeyProvider, com.google.android.gms.measurement.internal.o0, HostAppCallbacks {

    companion object {
        @JvmField
        var mqttInitConfig: MqttInitConfig? = null

        @JvmField
        val INSTANCE = QuickDeliveryBridge()

        /**
         * R here is the imported com.appsflyer.R, so this one-element array holds that class's
         * elevation attribute ID.
         */
        @JvmField
        val elevationAttrs = intArrayOf(R.attr.elevation)

        @JvmField
        val SECOND_INSTANCE = QuickDeliveryBridge()
    }

    override fun log(data: String) {
        QuickDeliveryLib.getCallbacks().log(data)
    }

    override fun trackUiEvent(eventType: UI_EVENT_TYPE, uiType: UI_TYPE, data: String) {
        QuickDeliveryLib.getCallbacks().trackUiEvent(eventType, uiType, data)
    }

    override fun isFeatureEnabled(): Boolean? {
        return QuickDeliveryLib.getCallbacks().isFeatureEnabled()
    }

    /**
     * The return types of these suspend relays are inferred from the relayed calls, so they change
     * if those signatures change.
     */
    override suspend fun refresh() = QuickDeliveryLib.getCallbacks().refresh()

    override suspend fun sync() = QuickDeliveryLib.getCallbacks().sync()

    /**
     * A null list does nothing; actions run in list order with the same context.
     */
    override fun performActions(context: Context, afterExec: List<ActionItemData>?) {
        afterExec?.forEach {
            ActionManager.performAction(context, it)
        }
    }

    /**
     * A null type routes to openDefaultAddressSelection instead of passing null on.
     */
    override fun openAddressSelection(activityContext: Context, addrType: AddressSelectionType?) {
        if (addrType != null) {
            QuickDeliveryLib.getCallbacks().openAddressSelection(activityContext, addrType)
        } else {
            QuickDeliveryLib.getCallbacks().openDefaultAddressSelection(activityContext)
        }
    }

    override fun bindLoadingErrorOverlay(container: View, data: LoadingErrorStateData) {
        QuickDeliveryLib.getCallbacks().bindLoadingErrorOverlay(container, data)
    }

    override fun logAndPrintException(exception: Throwable) {
        QuickDeliveryLib.getCallbacks().logAndPrintException(exception)
    }

    override fun createLoadingErrorOverlay(context: Context, data: LoadingErrorStateData): View {
        return QuickDeliveryLib.getCallbacks().createLoadingErrorOverlay(context, data)
    }

    /**
     * Scans the requested attributes and returns on the first CART entry with a three-key map;
     * other entries are ignored. An empty list, or one without CART, yields null. For example,
     * [CART] gives cart_id ("" if unset), cart_value and items_in_cart.
     */
    override fun getCustomAttributes(clientCustomAttributes: List<ClientCustomAttributes>): HashMap<String, Any?>? {
        for (attribute in clientCustomAttributes) {
            when (attribute) {
                ClientCustomAttributes.CART -> {
                    val attributes = HashMap<String, Any?>()
                    attributes["cart_id"] = AppPreferences.getString("cart_id", "")
                    attributes["cart_value"] = CartUtils.getCartValue()
                    attributes["items_in_cart"] = CartUtils.getItemsInCart()
                    return attributes
                }
                else -> {
                    /* Do nothing */
                }
            }
        }
        return null
    }

    override fun getKey(): String {
        return QuickDeliveryBridge::class.java.canonicalName!!
    }

    /**
     * Both flags must be true; isEnabled is not read when isInitialized is false.
     */
    override fun isReady(): Boolean {
        return QuickDeliveryLib.isInitialized && QuickDeliveryLib.isEnabled
    }

    override fun zza(): Any? {
        return r9.b.zza().zza()
    }
}
