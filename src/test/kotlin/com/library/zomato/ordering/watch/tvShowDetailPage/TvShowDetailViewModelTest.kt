/*
 * Checks TvShowDetailViewModel's snippet tap without the network. A successful page with one tab,
 * one season and three episodes is put straight into the repository's fetchLiveData. Tapping the
 * middle episode must publish a fullScreenPage with position 1, the three episodes as items in
 * order, and the same page object.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.snippets.SnippetResponseData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TvShowDetailViewModelTest {

    /**
     * Wraps episode data as the season's snippet list holds it.
     */
    private fun episode(d: Any) = SnippetResponseData().apply { snippetData = d }

    @Test
    fun tappingAnEpisodeOpensItsSeasonPlayerAtThatEpisode() {
        val ep1 = ImageTextSnippetDataType20(title = TextData("Ep 1"))
        val ep2 = ImageTextSnippetDataType20(title = TextData("Ep 2"))
        val ep3 = ImageTextSnippetDataType20(title = TextData("Ep 3"))
        val season = TvShowDetailsBottomSheetSeason(snippets = listOf(episode(ep1), episode(ep2), episode(ep3)))
        val page = TvShowDetailPageData(bottomSheetData = TvShowDetailBottomSheetData(tabs = listOf(TvShowDetailsBottomSheetTab(seasons = listOf(season)))))
        // fetchDetails throws, so the test passes only if the view model reads the page already in
        // fetchLiveData.
        val repository = TvShowDetailRepository(object : TvShowDetailApi {
            override fun fetchDetails(params: HashMap<String, String>) = throw UnsupportedOperationException()
        })
        repository.fetchLiveData.value = Resource.success(page)

        val vm = TvShowDetailViewModel(repository)
        vm.onSnippetClick(ep2)

        val opened = vm.fullScreenPage.value!!
        assertEquals(1, opened.position)
        assertEquals(listOf(ep1, ep2, ep3), opened.items!!.map { it.parentData })
        assertSame(page, opened.tvShowDetailPageData)
    }
}
