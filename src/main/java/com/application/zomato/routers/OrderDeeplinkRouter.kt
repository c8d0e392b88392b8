package com.application.zomato.routers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import java.lang.ref.WeakReference

/**
 * Opens the order (menu) page of a restaurant for an "order" deeplink. The context is held weakly;
 * once it is gone nothing opens.
 */
class OrderDeeplinkRouter(private val contextRef: WeakReference<Context?>) {

    /**
     * Opens the menu of [resId]. With a [locationKey] ("addressId" or "deliverySubzoneId") the
     * order is placed for that [locationId]; [expressItems] are the items the link asks to add;
     * [query] is the link's query, kept for tracking.
     */
    fun openOrder(resId: Int, locationKey: String?, locationId: Int, expressItems: Array<String>?, query: String?) {
        val context = contextRef.get() ?: return
        val bundle = Bundle().apply {
            putInt("res_id", resId)
            if (locationKey != null) putInt(locationKey, locationId)
            if (expressItems != null) putStringArray("express_item", expressItems)
            putString("query_param", query)
        }
        context.startActivity(ResMenuCartActivity.createIntent(context, bundle, resId, ResMenuInitModel.Flow.MENU, null))
        // The router that opened the menu is done.
        (context as? Activity)?.finish()
    }
}
