package com.library.zomato.ordering.menucart.repo

/**
 * The cart session a menu screen joins: the host's menu-cart repository, whose cart state the menu
 * repository reads and writes (so the menu and the cart see the same selection).
 */
typealias MenuCartSessionRepo = MenuCartRepository
