package com.library.zomato.ordering.menucart.helpers

/**
 * Marks a class that supplies the menu/cart list data (MenuCartRvDataHelper). The code at hand calls
 * no member through this type.
 */
interface MenuCartDataProvider
