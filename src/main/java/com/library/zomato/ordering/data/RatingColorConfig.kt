package com.library.zomato.ordering.data

import java.io.Serializable

/** Colours of a menu item's rating. */
class RatingColorConfig : Serializable
