package com.library.zomato.ordering.data

import java.io.Serializable

/** The server's part of the cart header, carried by CartHeaderData. */
class CartHeaderItemData : Serializable
