package com.library.zomato.ordering.postordercart.view

/**
 * Outcome of an API call action of the page. The page reloads through the refresh event the call
 * itself triggers, so the outcome needs no handling here.
 */
object ObserveEventsCallback : (Boolean) -> Unit {
    override fun invoke(postedData: Boolean) = Unit
}
