package com.application.zomato.newRestaurant.listeners

/**
 * What the restaurant page's snippets call back into. The snippet listeners it takes part in are
 * gathered by the page's view holder interactions.
 */
interface RestaurantSnippetListener
