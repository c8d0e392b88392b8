package com.zomato.ui.atomiclib.utils.rv.data

import java.io.Serializable

/** A fixed block of rows ([items]) shown together in one horizontal strip of a list, e.g. a row of pills. */
data class StaticContentRvData(
    val items: List<UniversalRvData>? = null
) : UniversalRvData, Serializable
