package com.zomato.crystal.data

/** Which instructions a bottom sheet collects. */
enum class InstructionBottomSheetType {
    DELIVERY_INSTRUCTION_BOTTOM_SHEET,
    COOKING_INSTRUCTION_BOTTOM_SHEET
}
