package com.library.zomato.ordering.menucart.rv.data

/** Payload that plays the social (like/bookmark) animation on a menu item row. */
class MenuItemSocialAnimationPayload
