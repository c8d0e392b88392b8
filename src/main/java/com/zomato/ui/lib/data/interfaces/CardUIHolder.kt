package com.zomato.ui.lib.data.interfaces

/** Snippet data that can be drawn as a card. */
interface CardUIHolder {
    var cardUIData: CardUIData?
}
