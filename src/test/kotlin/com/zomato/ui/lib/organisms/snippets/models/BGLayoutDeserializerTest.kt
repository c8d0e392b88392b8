/*
 * Parses SnippetLayoutData with plain Gson in three shapes and checks which background layout
 * class, if any, ends up in layoutData, while the other fields are still read.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A horizontal list's background layout, parsed after the app has started (which hands the kits its Gson). */
@RunWith(RobolectricTestRunner::class)
class BGLayoutDeserializerTest {

    @Test
    fun picksLayoutByTypeReadingItsKeyOrData() {
        // Here the layout body sits under a key equal to the type string.
        val keyed = Gson().fromJson(
            """{"type":"BG_LAYOUT_TYPE_1","width_factor":0.5,"BG_LAYOUT_TYPE_1":{"text_lines":[{"text":{"text":"Hi"}}]}}""",
            SnippetLayoutData::class.java
        )
        val layout = keyed.layoutData as BGLayoutType1Data
        assertEquals("Hi", layout.textLines?.single()?.textData?.text)
        assertEquals(0.5f, keyed.widthFactor)

        // A lowercase type with the body under data also gives BGLayoutType1Data, so both
        // spellings of the type are matched.
        val underData = Gson().fromJson("""{"type":"bg_layout_type_1","data":{"text_lines":[]}}""", SnippetLayoutData::class.java)
        assertTrue(underData.layoutData is BGLayoutType1Data)

        // An unknown type leaves layoutData null, but width_factor is still read, and the JSON
        // integer 2 becomes 2f.
        val unknown = Gson().fromJson("""{"type":"bg_layout_type_9","width_factor":2}""", SnippetLayoutData::class.java)
        assertNull(unknown.layoutData)
        assertEquals(2f, unknown.widthFactor)
    }
}
