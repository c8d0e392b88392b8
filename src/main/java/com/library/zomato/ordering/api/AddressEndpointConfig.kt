package com.library.zomato.ordering.api

/** Which address API to call: the one the app chooses, always the gateway, or always the old endpoint. */
enum class AddressEndpointConfig {
    DONT_FORCE,
    FORCE_GATEWAY,
    FORCE_OLD
}
