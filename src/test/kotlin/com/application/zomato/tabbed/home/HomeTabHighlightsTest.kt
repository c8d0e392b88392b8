package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.bottomnavigationbar.TabHighlightData
import com.application.zomato.tabbed.data.HomeData
import com.google.gson.Gson
import com.zomato.commons.network.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home view model's tab highlights: shown for a new checksum, cleared (and remembered) once the tab is opened. */
@RunWith(RobolectricTestRunner::class)
class HomeTabHighlightsTest {

    private fun home(checksum0: String, checksum1: String): HomeData = Gson().fromJson("{\"tabs\":[" +
        "{\"id\":\"home\",\"track_id\":\"t-home\",\"highlight_checksum\":\"$checksum0\",\"highlight_data\":{\"type\":\"dot\"}}," +
        "{\"id\":\"goout\",\"track_id\":\"t-goout\",\"highlight_checksum\":\"$checksum1\",\"highlight_data\":{\"type\":\"dot\"}}," +
        "{\"id\":\"search\",\"track_id\":\"t-search\"}]}", HomeData::class.java)

    @Test
    fun openingATabClearsItsHighlightUntilTheServerSendsANewChecksum() {
        val repo = HomeRepo()
        val vm = HomeViewModel(repo)
        val shown = mutableListOf<List<Boolean>>()
        vm.tabHighlights.observeForever { highlights: Array<TabHighlightData> -> shown.add(highlights.map { it.showHighlight }) }

        repo.setTabsResource(Resource.success(home("c1", "c2")))
        // The tab without highlight data has no entry.
        assertEquals(listOf(true, true), shown.last())

        vm.selectedTabIndex.value = 1
        assertEquals(listOf(true, false), shown.last())
        // The bar's own observer clears the tab it is told about.
        TabHighlightObserver(vm.tabHighlights, vm).onChanged(0)
        assertEquals(listOf(false, false), shown.last())
        TabHighlightObserver(vm.tabHighlights, vm).onChanged(null)
        assertEquals(listOf(false, false), shown.last())

        // Seen checksums stay cleared; a new one highlights its tab again.
        repo.setTabsResource(Resource.success(home("c1", "c3")))
        assertEquals(listOf(false, true), shown.last())
    }
}
