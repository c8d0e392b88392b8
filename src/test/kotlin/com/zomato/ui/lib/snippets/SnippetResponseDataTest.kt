/*
 * Reads a JSON array of four snippets into SnippetResponseData through a named Gson from
 * GsonFactory. It checks that each body, read from under its type key, lands in the right class.
 * The type-33 entry becomes a SnippetItemListResponse of ImageTextSnippetDataType33. A type-30
 * entry with a title becomes a single ZV2ImageTextSnippetDataType30, a type-30 entry with items
 * becomes a list, and the unknown type gives null data. The parsed list then goes through
 * SearchItemCurator.curateSnippets.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Server snippets read through the app's network Gson (the one Retrofit's converter is given). */
@RunWith(RobolectricTestRunner::class)
class SnippetResponseDataTest {

    /**
     * The second and third entries share a type; the body with items is read as a list, the one
     * without as a single card.
     */
    private val json = """[
        {"type":"image_text_snippet_type_33","layout_config":{"snippet_type":"image_text_snippet_type_33"},
         "image_text_snippet_type_33":{"title":{"text":"Awards"},"items":[{"title":{"text":"Best Biryani"}},{"title":{"text":"Best Pizza"}}]}},
        {"type":"v2_image_text_snippet_type_30","v2_image_text_snippet_type_30":{"title":{"text":"Gold"},"subtitle1":{"text":"Free delivery"}}},
        {"type":"v2_image_text_snippet_type_30","v2_image_text_snippet_type_30":{"items":[{"title":{"text":"A"}},{"title":{"text":"B"}}]}},
        {"type":"no_such_snippet","no_such_snippet":{"title":{"text":"?"}}}
    ]"""

    /**
     * The anonymous TypeToken keeps the List element type at runtime, so Gson builds
     * SnippetResponseData elements.
     */
    private fun parse(): List<SnippetResponseData> = GsonFactory.getGson("Zomato")
        .fromJson(json, object : TypeToken<List<SnippetResponseData>>() {}.type)

    @Test
    fun eachSnippetIsReadUnderItsTypeIntoItsRendererData() {
        val snippets = parse()
        // The star projection is needed because the element type of the list is only known per
        // item, and each item is cast on its own below.
        val list = snippets[0].snippetData as SnippetItemListResponse<*>
        assertEquals("Awards", list.titleData?.text)
        assertEquals(listOf("Best Biryani", "Best Pizza"), list.itemList?.map { (it as ImageTextSnippetDataType33).titleData?.text })
        val card = snippets[1].snippetData as ZV2ImageTextSnippetDataType30
        assertEquals("Gold", card.title?.text)
        assertEquals("Free delivery", card.subtitle?.text)
        val rail = snippets[2].snippetData as SnippetItemListResponse<*>
        assertEquals(listOf("A", "B"), rail.itemList?.map { (it as ZV2ImageTextSnippetDataType30).title?.text })
        assertNull(snippets[3].snippetData)

        // The curators now turn them into rows: the list snippets' rails and the card; the unknown type is dropped.
        val rows = SearchItemCurator.curateSnippets(snippets)
        assertEquals(3, rows.size)
        // The single type-30 card sits second, between the two list snippets, so curation keeps
        // the input order.
        assertTrue(rows[1] is ZV2ImageTextSnippetDataType30)
    }
}
