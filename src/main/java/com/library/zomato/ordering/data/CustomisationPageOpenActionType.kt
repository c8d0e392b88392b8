package com.library.zomato.ordering.data

/** Why the customisation page is opened: SELECT_ITEM picks an item for the page that asked for it. */
enum class CustomisationPageOpenActionType {
    SELECT_ITEM
}
