package com.zomato.ui.lib.data.cell

/** Selection state of a cell. */
enum class CellState {
    Selected,
    UnSelected,
    Disabled
}
