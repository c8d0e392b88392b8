package com.library.zomato.ordering.menucart.rv.data

/** How a menu accordion changes: an entry is added, removed or updated. */
enum class AccordionState {
    ADD,
    REMOVE,
    UPDATE
}
