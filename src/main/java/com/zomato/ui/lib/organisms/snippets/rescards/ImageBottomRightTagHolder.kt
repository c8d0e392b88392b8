/*
 * Declares a nullable, read-only tag property for implementing snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

interface ImageBottomRightTagHolder {
    val imageBottomRightTag: TagData?
}
