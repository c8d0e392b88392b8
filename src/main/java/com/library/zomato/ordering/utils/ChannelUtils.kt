package com.library.zomato.ordering.utils

import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import kotlinx.coroutines.channels.Channel

/**
 * The channel the menu sends its subcategory rail through: only the latest rail counts (a rail
 * not yet read is replaced by a newer one); null hides the rail.
 */
fun createChannel(): Channel<MenuSubcategoryRailData?> = Channel(Channel.CONFLATED)
