package com.zomato.crystal.init

/**
 * What the order tracking kit asks of the host app: the user's session and access token, which its MQTT client
 * sends when it connects.
 */
interface OrderTrackingCommunicator {
    fun getSessionId(): String
    fun getAccessToken(): String
}
