/*
 * Fetches the information rule set from the cart API and, if asked, clears local cart state when
 * the server reports checkout done. It then posts any rule set found to the resolver's LiveData.
 * Because postValue is used, this can run off the main thread, and the strip observers react on
 * the main thread.
 */
package com.daldelia.quickdelivery.common.helpers

import com.calvizo.calvizoCommonsKit.base.preferences.PreferencesProvider
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.cart.CartApiProvider
import com.daldelia.quickdelivery.service.api.QuickDeliveryService
import com.zomato.commons.helpers.ListUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchUpdatedInformationRuleSetBody(performCartCheck: Boolean) {
    val response =
        async {
            // The async call is awaited at once, so the response is ready before any of the steps
            // below run.
            return@async (CartApiProvider().api as QuickDeliveryService)
                .getInformationRuleSet()
        }.await()

    if (performCartCheck) {
        response.basicCartStatusData?.let {
            val status = it.status
            // Only this exact status clears the cart id, promo code and creation time and then
            // calls the cart handler's checkout callback.
            if (status == "checkout_done") {
                val preferences = PreferencesProvider.preferences
                preferences.putString("cart_id", "")
                preferences.putString("promo_code", "")
                synchronized(preferences) {
                    preferences.sharedPreferences?.edit()?.putLong("cart_created_time", -1L)?.apply()
                }
                QuickDeliveryLib.getCartHandler().onCheckoutDone()
            }
        }
    }

    response.objects?.let { objects ->
        ListUtils.safeGet(0, objects)?.data?.let { data ->
            InformationRuleSetResolver.ruleSetLiveData.postValue(data)
        }
    }

    // This is posted after the objects entry. If both are present and neither is dispatched yet,
    // postValue delivers only this later value.
    response.informationRuleSet?.let { informationRuleSet ->
        InformationRuleSetResolver.ruleSetLiveData.postValue(informationRuleSet)
    }
}
