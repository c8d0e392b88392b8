package com.application.zomato.bookmarks.views.snippets.data

import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * What the collection sheet's text input shows: its title, the text drawn with the title's colour
 * ([clickAction]), the hint, the name of the field its value is sent under, and the typed [value]
 * (which starts as [initialValue]). [maxLength] and [warningLength] drive the remaining-characters
 * counter shown in [errorMessage].
 */
class BookmarkCollectionTextInputSnippetData(
    val title: ZTextData? = null,
    val clickAction: ZTextData? = null,
    val hintText: String? = null,
    val fieldName: String? = null,
    val initialValue: String? = null
) : Serializable {

    var value: String? = initialValue

    var maxLength: Int = DEFAULT_MAX_LENGTH

    var warningLength: Int = DEFAULT_WARNING_LENGTH

    var errorMessage: ZTextData? = null

    companion object {
        const val DEFAULT_MAX_LENGTH = 50
        const val DEFAULT_WARNING_LENGTH = 40
    }
}
