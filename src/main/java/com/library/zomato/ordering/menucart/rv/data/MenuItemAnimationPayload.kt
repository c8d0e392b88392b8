package com.library.zomato.ordering.menucart.rv.data

/**
 * Payload asking a menu item row to replay its add-button shimmer; sent to the first fully
 * visible item when the menu list comes to rest.
 */
class MenuItemAnimationPayload
