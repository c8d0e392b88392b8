package com.library.zomato.ordering.data

/** What a customisation sheet does with the item when confirmed: ADD_NEW adds a new cart line. */
enum class AddAction {
    ADD_NEW
}
