package com.zomato.ui.atomiclib.utils.rv.helper


/**
 * Marks list data that the list helpers (spacing, corners, separators) look at. Items laid out in
 * a grid may also say how many sections a row has and whether they sit in its first or last row;
 * items that keep no such place read 0 and false. An item may also take [heightPercentage] of the
 * list's height (null: its own height).
 */
interface RvItemHelper {
    var sectionCount: Int
        get() = 0
        set(value) {}

    var isFirstRowItem: Boolean
        get() = false
        set(value) {}

    var isLastRowItem: Boolean
        get() = false
        set(value) {}

    var heightPercentage: Float?
        get() = null
        set(value) {}
}
