package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * What the restaurant page knows about the restaurant it shows, handed to the page's interactions
 * (null while the page has not loaded it).
 */
class RestaurantMetaData : Serializable
