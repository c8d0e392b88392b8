/*
 * Turns a type-114 WidgetModel into one cart shipment snippet through CartShipmentTransformer and
 * checks how each field carries over. The title, icon URL and the SnippetConfig's topRadius and
 * bottomradius map to titleData, iconUri, topRadius and bottomRadius. The subtitle joins
 * leftHeader and rightHeader with " - " when both are set, and is the one header alone when only
 * one is.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.ui.widgets.BType114Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cart's shipment row: title, "left - right" delivery headers and the shipment's corners. */
@RunWith(RobolectricTestRunner::class)
class CartShipmentTransformerTest {

    private fun row(data: BType114Data?) =
        CartShipmentTransformer().toSnippets(WidgetModel<BaseWidgetData>(type = 114, data = data)).single()

    @Test
    fun theSubtitleJoinsWhicheverDeliveryHeadersThereAre() {
        val both = row(BType114Data("Shipment 1 of 2", "Arrives in 12 mins", "4 items", "https://img.test/bag.png",
            SnippetConfig(topRadius = 12f, bottomradius = 0f)))
        assertEquals("Shipment 1 of 2", both.titleData?.text)
        assertEquals("Arrives in 12 mins - 4 items", both.subtitleData?.text)
        assertEquals("https://img.test/bag.png", both.iconUri)
        assertEquals(12f, both.topRadius)
        assertEquals(0f, both.bottomRadius)

        assertEquals("Arrives in 12 mins", row(BType114Data(leftHeader = "Arrives in 12 mins")).subtitleData?.text)
        assertEquals("4 items", row(BType114Data(rightHeader = "4 items")).subtitleData?.text)
        // No data still gives one, empty, row.
        val empty = row(null)
        assertNull(empty.subtitleData?.text)
        // topRadius stays null rather than 0f, so no default radius is filled in when data is
        // missing.
        assertNull(empty.topRadius)
    }
}
