package com.library.zomato.ordering.menucart.utils

import com.library.zomato.ordering.data.MiniCartConfig

/**
 * What the menu's mini cart list is built with: its [config] (header, placeholder image) and
 * whether rows without an image get the placeholder, which is true once the list mixes rows with
 * and without images.
 */
class MiniCartDataProvider(val config: MiniCartConfig) {

    var showPlaceholder: Boolean = false

    /** The same flag, under the name the row inserts read it by. */
    val showPlaceholderImage: Boolean
        get() = showPlaceholder
}
