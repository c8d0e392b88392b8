package com.zomato.ui.atomiclib.data.interfaces

/** Data of a card in a row, sized so that [visibleCards] cards fit across the screen. */
interface VisibleCardsProvider {
    var visibleCards: Float?
}
