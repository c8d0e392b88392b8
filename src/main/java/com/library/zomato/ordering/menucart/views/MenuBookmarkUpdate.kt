package com.library.zomato.ordering.menucart.views

/** A bookmark of restaurant [resId] from [sourceId] is now on or off; [stash] is the server's bookmark answer. */
class MenuBookmarkUpdate(val resId: String, val stash: Any?, val sourceId: String, val isBookmarked: Boolean)
