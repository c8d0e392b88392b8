/*
 * Checks how SearchResultCurator.buildFilterPills turns a filter rail, parsed from JSON, into pill
 * data for a horizontal list, plus the rail's lead and trail buttons, its id and its alignment.
 * The first test follows a rail with a filter button, one hidden filter and two shown ones through
 * to the pills. The second shows that a rail with no filters drops the filter button but keeps its
 * end buttons.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.google.gson.GsonBuilder
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchResultCuratorTest {

    // Read as the app reads its API models: only @Expose fields.
    private fun info(json: String): SearchData.FilterInfo =
        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, SearchData.FilterInfo::class.java)

    @Test
    fun theFilterRailStartsWithTheFilterButtonAndSkipsHiddenFiltersKeepingPositions() {
        // The rail sets should_hide_cross true. veg is hidden, rating has no colours of its own,
        // and fast brings its own color_config with should_hide_cross false.
        val rail = SearchResultCurator.buildFilterPills(info(
            "{\"id\":\"rail-1\",\"should_center_align\":true,\"rail_filter_color_config\":{\"should_hide_cross\":true}," +
                "\"filter_dialog_object\":{\"filter_button_state\":{\"title\":{\"text\":\"Filters\",\"prefix_icon\":{\"code\":\"e900\"}}}," +
                "\"leading_filter_button_state\":{\"title\":{\"text\":\"Sort\"}}}," +
                "\"rail_filters\":[{\"id\":\"veg\",\"is_hidden\":true},{\"id\":\"rating\",\"should_animate\":true}," +
                "{\"id\":\"fast\",\"color_config\":{\"should_hide_cross\":false}}]}"))

        // Each list item is a PillRenderer.PillData whose data is either the filter button or a
        // filter.
        val pills = rail.horizontalListItems.map { (it as PillRenderer.PillData).data }
        val button = pills[0] as FilterObject.FilterButtonState
        assertEquals("Filters", button.textData?.text)
        // The rail's pill shows no icon before its title.
        assertNull(button.textData?.prefixIcon)
        val filters = pills.drop(1).map { it as FilterObject.FilterItem }
        assertEquals(listOf("rating", "fast"), filters.map { it.id })
        // Positions count from the input list, so the hidden veg at index 0 still holds its slot:
        // rating keeps 1 and fast keeps 2.
        assertEquals(listOf(1, 2), filters.map { it.originalSuggestedPosition })
        // The rail's colours and cross setting apply; a filter's own colours are kept.
        assertEquals(listOf(true, true), filters.map { it.shouldHideCross })
        // rating takes the rail's colour config (true), while fast keeps its own false.
        assertEquals(true to false, filters[0].colorConfig?.shouldHideCross to filters[1].colorConfig?.shouldHideCross)
        // Index 1 is rating's pill, because index 0 is the filter button.
        assertEquals(true, (rail.horizontalListItems[1] as PillRenderer.PillData).shouldAnimate)
        assertEquals("Sort", rail.leadFilterButtonState?.textData?.text)
        assertEquals("rail-1" to true, rail.id to rail.shouldCenterAlign)
    }

    @Test
    fun anEmptyRailHasNoFilterButtonButKeepsItsEndButtons() {
        val rail = SearchResultCurator.buildFilterPills(info(
            "{\"filter_dialog_object\":{\"filter_button_state\":{\"title\":{\"text\":\"Filters\"}}," +
                "\"trailing_filter_button_state\":{\"title\":{\"text\":\"Clear\"}}},\"rail_filters\":[]}"))
        // No filters means no pills at all, even though a filter_button_state was given.
        assertTrue(rail.horizontalListItems.isEmpty())
        assertEquals("Clear", rail.trailFilterButtonState?.textData?.text)
    }
}
