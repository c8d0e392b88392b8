package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A restaurant card with action buttons and tags under it. */
interface ResCardDataInterface {
    val actionButtons: List<ButtonData>?
    val bottomTags: List<TagData>?
}
