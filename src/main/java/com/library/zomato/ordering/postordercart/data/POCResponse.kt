package com.library.zomato.ordering.postordercart.data

import java.io.Serializable

/**
 * Body of the post order cart page response. The page's curator reads it; no field is read
 * directly by the fetchers.
 */
class POCResponse : Serializable
