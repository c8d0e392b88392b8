package com.zomato.ui.atomiclib.data.interfaces

/** Data of a card in a row; the row shows [visibleCards] cards across the screen. */
interface CardDataProvider : VisibleCardsProvider
