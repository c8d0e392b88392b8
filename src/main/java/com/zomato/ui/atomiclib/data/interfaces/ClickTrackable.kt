package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.TagData

/** Data of a snippet with a tag, whose clicks are tracked. */
interface ClickTrackable {
    val tagData: TagData?
}
