package com.zomato.ui.android.snippets

import com.zomato.ui.atomiclib.data.TagData

/** Hears when the location snippet shows its tag, for impression tracking. */
interface LocationSnippetTagListener {
    fun onTagImpression(tagData: TagData)
}
