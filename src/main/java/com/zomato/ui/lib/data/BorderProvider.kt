package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.image.Border

/** Snippet data that carries a border for its container. */
interface BorderProvider {
    var border: Border?
}
