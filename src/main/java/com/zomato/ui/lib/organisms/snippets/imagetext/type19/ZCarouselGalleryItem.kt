package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** One page of a [ZCarouselGalleryRvData] carousel: the snippet data it shows. */
data class ZCarouselGalleryItem(
    val data: UniversalRvData? = null
) : Serializable
