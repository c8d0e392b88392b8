package com.zomato.ui.lib.utils

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageData

/** A list item that shows a story image. */
interface ProgressiveImageItemData {
    val id: String?
    val progressiveImageData: ProgressiveImageData?
}
