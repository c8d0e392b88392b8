package com.library.zomato.ordering.searchv14.view

/**
 * A page inside the auto-suggestion tabs that wants to hear what the tabs page hears: the user's
 * location changed, or the user logged in. The tabs page has already re-sent the search text by
 * then; the listener refreshes whatever else it shows.
 */
interface AutoSuggestionEventListener {

    fun onLocationChanged()

    fun onUserLoggedIn()
}
