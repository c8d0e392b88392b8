package com.library.zomato.ordering.menucart.repo

/**
 * The cart state shared by the menu and the cart pages. CartRepository2 adds the cart-level
 * operations on top of it.
 */
interface MenuCartRepository2 : CartSharedModel

/**
 * A MenuCartRepository2 that reads and writes the menu repository's own cart state, so both pages
 * see the same selections.
 */
fun MenuCartRepository2(menuRepository: MenuRepository): MenuCartRepository2 =
    object : MenuCartRepository2, CartSharedModel by menuRepository {}
