package com.zomato.crystal.data

/** The page that opened the instructions sheet; [value] is what tracking and the sheet's arguments carry. */
enum class InstructionsDataSource(val value: String) {
    CART("cart"),
    CRYSTAL("crystal")
}
