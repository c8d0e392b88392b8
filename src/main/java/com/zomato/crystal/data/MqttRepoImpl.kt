package com.zomato.crystal.data

import com.library.zomato.ordering.data.MakeOnlineOrderResponse

/**
 * What the order's MQTT channel last delivered: the make-order response, which the cart polls the
 * order's status with when its own response was lost.
 */
object MqttRepoImpl {

    @JvmStatic
    var lastMakeOrderResponse: MakeOnlineOrderResponse? = null
}
