package com.library.zomato.ordering.menucart.rv.data.cart;

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

/**
 * The cart row for the "on time or free" promise; when the promise names an item ([itemName]),
 * tapping the row opens its details.
 */
public class CartOnTimeOrFreeData implements UniversalRvData {
    private final String itemName;

    public CartOnTimeOrFreeData(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
