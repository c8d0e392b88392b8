package com.library.zomato.ordering.dine.commons

/** One section of a dining page; [type] tells the page how to draw it. */
interface DinePageSection {
    val type: String?
}
