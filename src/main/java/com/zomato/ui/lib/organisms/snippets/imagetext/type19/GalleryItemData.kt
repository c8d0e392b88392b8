package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** One page of a carousel gallery: the kind of snippet it shows ([type], e.g. "type_37") and that snippet's data. */
data class GalleryItemData(
    val type: String? = null,
    val data: UniversalRvData? = null
) : Serializable {
    /** The page's snippet data; same as [data]. */
    val itemData: UniversalRvData?
        get() = data
}
