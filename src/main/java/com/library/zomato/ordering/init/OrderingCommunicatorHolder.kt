package com.library.zomato.ordering.init

/** The ordering module's link to the app, as some screens reach it: the app's [OrderActionHandler]. */
object OrderingCommunicatorHolder {

    /** The handler the app registered, or null before it did. */
    val communicator: OrderActionHandler?
        get() = OrderActionHandler.instance
}
