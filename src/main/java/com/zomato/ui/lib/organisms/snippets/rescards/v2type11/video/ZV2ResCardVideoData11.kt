package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11

/** A video restaurant card row (v2 type 11): the card's data and the video it plays. */
data class ZV2ResCardVideoData11(
    val resCardData: V2RestaurantCardDataType11? = null,
    val videoData: NetworkVideoData? = null
) : UniversalRvData
