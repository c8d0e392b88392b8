/*
 * Builds the text input snippet data for a bookmark collection field. The title, hint, key and
 * prefilled text are taken from the field. Length limits are copied over only when the field has
 * them. A characters-left footer, coloured by how close the current value is to the limit, is then
 * computed from those limits.
 */
package com.application.zomato.bookmarks.views.actionsheets

import com.application.zomato.R
import com.application.zomato.bookmarks.data.TextInputField
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Factory for creating BookmarkCollectionTextInputSnippetData from a TextInputField.
 */
object BookmarkTextInputSnippetFactory {

    @JvmStatic
    fun createTextInputSnippetData(
        textInputField: TextInputField,
        titleColorData: ZTextData
    ): BookmarkCollectionTextInputSnippetData {
        val snippetData = BookmarkCollectionTextInputSnippetData(
            title = ZTextData.create(
                21,
                textInputField.title,
                textColor = R.color.sushi_grey_700
            ),
            clickAction = titleColorData,
            hintText = textInputField.hint,
            fieldName = textInputField.key,
            initialValue = textInputField.prefill?.text
        ).apply {
            // Limits are converted with toInt; an absent limit keeps whatever default the snippet
            // data already holds.
            textInputField.maxLength?.let { maxLength = it.toInt() }
            textInputField.warningLength?.let { warningLength = it.toInt() }
            // The footer is built after the limits are set, so it uses the field's limits, and a
            // null value counts as length 0. For example, with maxLength 50 and warningLength 40:
            // a 12-character value gives 38 left in green, 45 characters give 5 left in yellow,
            // and 50 give 0 left in red.
            errorMessage = ZTextData.create(
                22,
                bottomText = ResourceHelper.getString(
                    R.string.chars_left,
                    maxLength - (value?.length ?: 0)
                ),
                // Red once the limit is reached, yellow from the warning length on, green otherwise
                textColor = when {
                    (value?.length ?: 0) >= maxLength -> R.color.sushi_red_600
                    (value?.length ?: 0) >= warningLength -> R.color.sushi_yellow_600
                    else -> R.color.sushi_green_600
                }
            )
        }

        return snippetData
    }
}
