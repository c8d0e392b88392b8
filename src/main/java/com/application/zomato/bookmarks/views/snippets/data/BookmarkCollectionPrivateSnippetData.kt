package com.application.zomato.bookmarks.views.snippets.data

import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * What the collection sheet's "private collection" row shows: a title, a subtitle and a switch that is
 * on while [isSelected]; flipping the switch updates [isSelected].
 */
class BookmarkCollectionPrivateSnippetData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    var isSelected: Boolean = false
) : Serializable
