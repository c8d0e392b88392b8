package com.zomato.ui.atomiclib.data

import java.io.Serializable

/** The rating block at the bottom of a card (parsed from "bottom_rating"). */
class BottomRatingData : Serializable
