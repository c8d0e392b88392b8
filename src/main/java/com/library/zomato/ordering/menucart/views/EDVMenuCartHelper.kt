package com.library.zomato.ordering.menucart.views

/** What the combo builder (the EDV screen) asks of the menu and cart around it. */
object EDVMenuCartHelper {

    enum class EVENT_TYPE {
        /** The menu's cart must be brought in line with the combo (then the dishes reload). */
        OPEN_SYNC_CART
    }
}
