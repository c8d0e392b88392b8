package com.library.zomato.ordering.crystalrevolution.postorderpayment

/** What the post-order payment sheet shows: order placing progress, success or failure. */
enum class BottomSheetState {
    TYPE_SHOW_PLACE_ORDER_PROGRESS,
    TYPE_SHOW_SUCCESS,
    TYPE_SHOW_FAILURE
}
