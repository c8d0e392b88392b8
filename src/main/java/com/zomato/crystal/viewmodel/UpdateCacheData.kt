/*
 * Saves a summary of a crystal response to the SDK's cache manager under the order id. Offline
 * data is added only when the response has offline items.
 */
package com.zomato.crystal.viewmodel

import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.OfflineData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

internal fun updateCacheData(crystalResponse: CrystalResponseV2, orderId: String) {
    val helper = OrderTrackingSDK.getCommunicator()
    // A null or empty offline_items list gives null, because isNotEmpty() on null yields null and
    // falls to the else branch.
    val offlineData: String? = when (crystalResponse.offline_items?.isNotEmpty()) {
        true -> helper.buildOfflineData(
            OfflineData(
                TextData(
                    crystalResponse.headerData?.subtitle?.text ?: crystalResponse.orderDetails.resName,
                    ColorData("grey", "900"),
                    crystalResponse.headerData?.subtitle?.font
                ),
                crystalResponse.headerData?.activeOrders,
                crystalResponse.headerData?.switchOrderData,
                crystalResponse.offline_items,
                crystalResponse.stateConfigData?.crystalType
            )
        )
        else -> null
    }
    helper.cacheManager.save(crystalResponse.headerData?.subtitle?.text, orderId, offlineData, crystalResponse.orderDetails.resImageUrl)
}
