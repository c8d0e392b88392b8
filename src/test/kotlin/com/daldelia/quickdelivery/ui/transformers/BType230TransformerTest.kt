/*
 * Feeds BType230Transformer a WidgetModel of type 230 and requires exactly one snippet back, cast
 * to ZV2ImageTextSnippetDataType30. With data, the image URL, title and subtitle pass through
 * unchanged, and the image is sized 80 by 80. With null data the row still exists, with an empty
 * image URL and a null title text.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.ui.widgets.BType230Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The image-title-subtitle widget (type 230): one row, an 80dp square image over its title and subtitle. */
@RunWith(RobolectricTestRunner::class)
class BType230TransformerTest {

    /**
     * single() fails if the transformer returns no snippets or more than one, so the count is
     * checked on every call.
     */
    private fun row(data: BType230Data?) =
        BType230Transformer().toSnippets(WidgetModel<BaseWidgetData>(type = 230, data = data)).single() as ZV2ImageTextSnippetDataType30

    @Test
    fun theWidgetBecomesOneImageRowEvenWithoutData() {
        val row = row(BType230Data("https://img.test/gift.png", "Gift wrap", "Added to your order"))
        assertEquals("https://img.test/gift.png", row.image?.url)
        assertEquals(80, row.image?.width)
        assertEquals(80, row.image?.height)
        assertEquals("Gift wrap", row.title?.text)
        assertEquals("Added to your order", row.subtitle?.text)

        val empty = row(null)
        assertEquals("", empty.image?.url)
        assertNull(empty.title?.text)
    }
}
