package com.application.zomato.newRestaurant.uiHelpers

/**
 * Kinds of display update for the restaurant know-more page.
 */
enum class RestaurantKnowMoreDisplayDataType {
    SHOW_LOADING,
    SHOW_DATA,
    SHOW_ERROR,
    UPDATE_LIST_ITEM,
    INSERT_LIST_ITEMS,
    REMOVE_LIST_ITEMS,
    HANDLE_CLICK_ACTION,
    CLOSE_PAGE
}
