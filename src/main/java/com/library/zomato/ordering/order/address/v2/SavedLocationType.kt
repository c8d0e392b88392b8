package com.library.zomato.ordering.order.address.v2

/** What a saved entry that an address screen replaced was: a saved address or a plain location. */
enum class SavedLocationType {
    TYPE_ADDRESS,
    TYPE_LOCATION
}
