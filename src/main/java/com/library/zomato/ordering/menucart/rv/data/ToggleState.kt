package com.library.zomato.ordering.menucart.rv.data

/** Whether a toggle (such as an item's favourite mark) is on or off. */
enum class ToggleState {
    STATE_MARKED,
    STATE_UNMARKED
}
