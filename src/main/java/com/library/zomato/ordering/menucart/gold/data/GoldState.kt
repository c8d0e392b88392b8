package com.library.zomato.ordering.menucart.gold.data

/** Where the cart's gold unlock stands: offered, in progress, done (shown or hidden), or taken away. */
enum class GoldState {
    UNLOCK_VISIBLE,
    UNLOCK_IN_PROGRESS,
    UNLOCK_COMPLETED,
    UNLOCK_COMPLETED_BUT_HIDDEN,
    UNLOCK_REMOVED_DUE_TO_SALT;

    /** The state's name as the server writes it in a gold state's "state" field. */
    val state: String
        get() = name.lowercase()
}
