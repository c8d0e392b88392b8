package com.zomato.ui.android.aerobar

/** Gives the id of the search on screen, sent with aerobar requests made from search. */
interface AerobarSearchIdProvider {
    fun getSearchId(): String?
}
