package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.text.TextData

/** A tag shown inside a styled container. */
interface TagContainerData {
    val titleData: TextData?
}
