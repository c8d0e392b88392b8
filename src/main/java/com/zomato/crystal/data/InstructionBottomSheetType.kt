package com.zomato.crystal.data

/** Which instructions a bottom sheet collects; [value] names it where a sheet type is passed as text. */
enum class InstructionBottomSheetType(val value: String) {
    DELIVERY_INSTRUCTION_BOTTOM_SHEET("delivery_instruction_bottom_sheet"),
    COOKING_INSTRUCTION_BOTTOM_SHEET("cooking_instruction_bottom_sheet")
}
