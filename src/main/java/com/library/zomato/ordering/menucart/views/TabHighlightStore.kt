package com.library.zomato.ordering.menucart.views

/**
 * Marks a screen that keeps the keyboard visibility of its pages in one LiveData, which its child
 * pages read to lay out their bottom bars.
 */
interface TabHighlightStore
