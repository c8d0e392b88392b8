/*
 * Turns a widget model carrying a BType123Data product into one cart order-item snippet for a
 * recycler list. Product fields are copied into an OrderItem, and the stepper starts at the
 * product's quantity. The stored "print_id" preference picks the mode: at or below zero the
 * snippet gets an add action and isGroceryPrint is false; above zero the add action is null and
 * isGroceryPrint is true. The remove action wraps the widget's deeplink, and corner radii and
 * highlight come from the optional snippetConfig.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.preferences.CalvizoPrefs
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.OrderItem
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType123Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.library.zomato.ordering.utils.toCartItem
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper

class Type123CartItemTransformer : WidgetTransformer {
    override fun toSnippets(model: WidgetModel<BaseWidgetData>): List<UniversalRvData> {
        // model.data must be a BType123Data or null; when it or its product is null, every copied
        // field below is null too.
        val product = (model.data as BType123Data?)?.product
        val orderItem = OrderItem(
            name = product?.name,
            productId = product?.productId,
            quantity = product?.quantity,
            mrp = product?.mrp?.toDouble(),
            price = product?.price?.toDouble(),
            imageData = product?.imageUrl?.let {
                ImageData(it)
            },
            unit = product?.unit,
            inventory = product?.inventory,
            null,
            ctaData = product?.cta
        )

        // The stepper shows 0 when the product or its quantity is missing.
        val stepperData = StepperData(
            stepperConfigType = "small",
            quantity = product?.quantity ?: 0,
            stepperState = StepperState.EnabledState
        )
        val prefs = CalvizoPrefs.preferences
        // The interactionId falls back to the string "0" when the product id is missing.
        val addCta =
            if (prefs.getInt("print_id") <= 0)
                ActionItemData(
                    actionData = product?.let { it.toCartItem(HostAppHelper.getHostApp()) },
                    interactionId = ((model.data as BType123Data?)?.product?.productId ?: 0).toString()
                )
            else
                null
        // The remove action is built even when the deeplink is null, so removeCta is never null.
        val cartItemStrategy = (model.data as BType123Data?)
        return listOf(CartOrderItemData(
            orderItem = orderItem,
            stepperData = stepperData,
            addCta = addCta,
            removeCta = ActionItemData(actionData = CalvizoDeeplinkActionData(cartItemStrategy?.deeplink)),
            productId = product?.productId,
            isGroceryPrint = prefs.getInt("print_id") > 0
        ).apply {
            // Without a snippetConfig, the radii and highlight keep the snippet's defaults.
            setShouldRemoveStateListAnimator(true)
            (model.data as BType123Data?)?.snippetConfig?.let { snippetConfig ->
                topRadius = snippetConfig.topRadius
                bottomRadius = snippetConfig.bottomradius
                highlightData = snippetConfig.highlightData
            }
        })
    }

}
