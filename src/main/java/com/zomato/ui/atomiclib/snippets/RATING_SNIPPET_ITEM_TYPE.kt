package com.zomato.ui.atomiclib.snippets

/** The kinds of item a rating snippet shows; each name is the "type" key of the item's JSON. */
@Suppress("ClassName", "EnumEntryName")
enum class RATING_SNIPPET_ITEM_TYPE {
    tag, stars, text, block, bar, tag_v2, solo_star
}
