package com.library.zomato.ordering.menucart.utils

import com.library.zomato.ordering.menucart.repo.MenuCartSessionRepo

/**
 * The mini cart's rows read straight from the menu-and-cart session ([sessionRepo]), the cart the
 * menu and the cart pages share.
 */
class MenuSessionDataExtractor(val sessionRepo: MenuCartSessionRepo) : MiniCartCurator(sessionRepo)
