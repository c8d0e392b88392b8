package com.library.zomato.ordering.data

import java.io.Serializable

/** The sticky container at the bottom of the restaurant page; the page is told when it changes. */
class BottomContainer : Serializable
