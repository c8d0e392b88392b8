/*
 * Exposes an optional list of tags whose entries are never null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

interface TopTagsHolder {
    val topTags: List<TagData>?
}
