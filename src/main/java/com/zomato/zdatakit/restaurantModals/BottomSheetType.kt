package com.zomato.zdatakit.restaurantModals

/** The bottom sheets a restaurant page can open. */
enum class BottomSheetType {
    MAP
}
