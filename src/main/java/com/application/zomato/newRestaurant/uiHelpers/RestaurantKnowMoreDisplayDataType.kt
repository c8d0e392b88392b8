/*
 * Names the loading, result, list-edit, action and close kinds of display data.
 */
package com.application.zomato.newRestaurant.uiHelpers

enum class RestaurantKnowMoreDisplayDataType {
    LOADING,
    SUCCESS,
    ERROR,
    ADD_ITEM_FROM_POSITION,
    ADD_ROW_ITEMS_FROM_POSITION,
    REMOVE_RANGE,
    ACTION,
    CLOSE
}
