package com.library.zomato.ordering.menucart.helpers

/** Where picking an item's customisations stands: in progress, ready to add, or in error. */
enum class CustomisationsProgressState {
    PROGRESS,
    READY,
    ERROR
}
