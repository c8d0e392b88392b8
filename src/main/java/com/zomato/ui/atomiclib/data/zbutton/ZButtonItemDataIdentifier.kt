package com.zomato.ui.atomiclib.data.zbutton

/** What a button of a button row stands for, when the screen treats it specially. */
enum class ZButtonItemDataIdentifier {
    OPEN_O2_MENU
}
