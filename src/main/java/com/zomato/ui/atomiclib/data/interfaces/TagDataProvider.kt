package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.TagData

/** Data that carries a tag. */
interface TagDataProvider {
    val tagData: TagData?
}
