/*
 * Pairs an item id and quantity with a mutable action code that starts at -1.
 */
package com.library.zomato.ordering.menucart.rv.data

class MenuItemPayload(val id: String?, val qty: Int) {
    var action = -1
}
