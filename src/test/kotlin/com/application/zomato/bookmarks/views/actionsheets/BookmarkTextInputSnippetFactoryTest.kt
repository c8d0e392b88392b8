package com.application.zomato.bookmarks.views.actionsheets

import com.application.zomato.R
import com.application.zomato.bookmarks.data.TextInputField
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The collection name field's counter: characters left against the field's limit, green, then yellow from the warning length, red at the limit. */
@RunWith(RobolectricTestRunner::class)
class BookmarkTextInputSnippetFactoryTest {

    private fun counter(prefill: String?, maxLength: Int? = 20, warningLength: Int? = 15) =
        BookmarkTextInputSnippetFactory.createTextInputSnippetData(
            TextInputField(TextData("Collection name"), "e.g. Date night", "collection_name", prefill?.let { TextData(it) }, maxLength, warningLength),
            ZTextData.create(type = 21, text = "Save")
        ).let { it.fieldName to (it.errorMessage?.text.toString() to it.errorMessage?.textColorRes) }

    @Test
    fun theCounterCountsDownFromTheFieldsLimitAndChangesColourAtTheWarningLengthAndTheLimit() {
        assertEquals("collection_name" to ("13 characters left" to R.color.sushi_green_600), counter("Biryani"))
        assertEquals("5 characters left" to R.color.sushi_yellow_600, counter("Weekend brunch!").second)
        assertEquals("0 characters left" to R.color.sushi_red_600, counter("Best biryani in town").second)
        // Without limits of its own the field takes 50 and warns from 40.
        assertEquals("50 characters left" to R.color.sushi_green_600, counter(null, null, null).second)
    }
}
