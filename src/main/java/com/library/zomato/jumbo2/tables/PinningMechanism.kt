package com.library.zomato.jumbo2.tables

/** How certificates were pinned for a request. */
enum class PinningMechanism {
    CRONET_FLOW
}
