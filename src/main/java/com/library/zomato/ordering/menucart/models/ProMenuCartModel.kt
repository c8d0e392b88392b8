package com.library.zomato.ordering.menucart.models

import java.io.Serializable

/**
 * The membership (pro) state of a menu: the id of the menu item that adds the membership to the
 * cart, found while the menu is indexed (the item of type "membership").
 */
class ProMenuCartModel : Serializable {
    var membershipMenuItemId: String? = null
}
