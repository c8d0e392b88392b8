package com.library.zomato.ordering.menucart.models

/** The delivery flow a menu opens in; the flow name comes in the "delivery_flow_type" extra. */
enum class DeliveryFlowType(private val flow: String) {
    DEFAULT("default"),
    SINGLE_SERVE("single_serve");

    fun getFlow(): String = flow
}
