/*
 * A Serializable holder for a list position, an optional list of rail items and a removal count
 * that defaults to 1.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class MoreItemsCardsData(
    val position: Int,
    val items: List<UniversalRvData>? = null,
    val removeCount: Int = 1
) : Serializable
