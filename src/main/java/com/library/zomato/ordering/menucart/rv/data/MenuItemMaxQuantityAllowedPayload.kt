package com.library.zomato.ordering.menucart.rv.data

/** Tells an item's stepper (item [id]) the most it may now be set to. */
class MenuItemMaxQuantityAllowedPayload(val id: String?, val maxQuantity: Int)
