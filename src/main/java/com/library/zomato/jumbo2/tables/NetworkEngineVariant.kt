package com.library.zomato.jumbo2.tables

/** Which network engine made a request. */
enum class NetworkEngineVariant {
    CRONET_ENGINE_WITH_PINNING,
    CRONET_ENGINE_WITHOUT_PINNING
}
