/*
 * Launches TvShowDetailActivity against a MockWebServer and checks what its view model selects
 * from the returned page. Each test queues one body whose bottom_sheet_data varies and starts the
 * activity with a show_id extra. open polls until tabsData is set, and also checks the toolbar
 * title from the body and a hidden share button. The api base url reaches the app through a system
 * property that start sets and stop clears.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.content.Intent
import android.os.Looper
import android.view.View
import com.application.zomato.R
import com.application.zomato.testutil.answerAppStartApart
import com.application.zomato.testutil.takeApiRequest
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class TvShowDetailPageLoadTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        // watch/binge is relative and Retrofit keeps one base url a network tag: the port the other "Zomato" tests use.
        server.answerAppStartApart()
        server.start(InetAddress.getLoopbackAddress(), 18765)
        // url("/") ends in a slash, so relative paths such as watch/binge resolve against the
        // server root.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /** Opens the show page as a deeplink does (its string extras are the query) and waits for the page. */
    private fun open(bottomSheet: String): TvShowDetailViewModel {
        server.enqueue(MockResponse().setBody("{\"snippet_data\":{\"title\":{\"text\":\"Chef's Table\"}},\"bottom_sheet_data\":$bottomSheet}"))
        val intent = Intent(RuntimeEnvironment.getApplication(), TvShowDetailActivity::class.java).putExtra("show_id", "42")
        val activity = Robolectric.buildActivity(TvShowDetailActivity::class.java, intent).setup().get()
        val vm = activity.viewModel!!
        // An active observer on each lets LiveData that computes only while observed produce its
        // value, without a lifecycle owner.
        listOf(vm.activeSeasonData, vm.seasonData, vm.tabsData).forEach { it.observeForever { } }
        // The answer arrives asynchronously. The loop sleeps 20 ms and idles the main looper in
        // turns, giving up after ten seconds, so a missing answer fails the asserts below instead
        // of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.tabsData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Chef's Table", activity.toolbarTitle.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.share_button).visibility)
        return vm
    }

    @Test
    fun theShowPageOpensOnTheActiveTabsActiveSeason() {
        // active_tab_index 1 picks the second tab, and its active_season_index 1 picks that tab's
        // second season, whose active_episode_index is 4.
        val vm = open("{\"active_tab_index\":1,\"tabs\":[{\"seasons\":[{}]},{\"active_season_index\":1,\"seasons\":[{},{\"active_episode_index\":4}]}]}")
        assertEquals("/watch/binge?show_id=42", server.takeApiRequest().path)

        val extras = vm.tabsData.value!![1]
        assertEquals(extras.seasons, vm.seasonData.value)
        assertSame(extras.seasons!![1], vm.activeSeasonData.value)
        assertEquals(4, vm.activeSeasonData.value!!.activeEpisodeIndex)
    }

    @Test
    fun withoutAnActiveTabTheFirstTabIsShown() {
        // seasonData of size 1 shows the first tab was chosen, and episode index 2 shows its only
        // season is active.
        val vm = open("{\"tabs\":[{\"seasons\":[{\"active_episode_index\":2}]},{\"seasons\":[{},{}]}]}")
        assertEquals(1, vm.seasonData.value!!.size)
        assertEquals(2, vm.activeSeasonData.value!!.activeEpisodeIndex)
    }

    @Test
    fun tappingAnEpisodeAfterAHeaderSnippetOpensThatEpisode() {
        fun ep(title: String) = "{\"type\":\"image_text_snippet_type_20\",\"image_text_snippet_type_20\":{\"title\":{\"text\":\"$title\"}}}"
        val header = "{\"type\":\"image_text_snippet_type_30\",\"image_text_snippet_type_30\":{\"title\":{\"text\":\"Season 1\"}}}"
        val vm = open("{\"tabs\":[{\"seasons\":[{\"snippets\":[$header,${ep("Ep 1")},${ep("Ep 2")}]}]}]}")
        // Index 2 is Ep 2: the header sits at 0 and Ep 1 at 1.
        val ep2 = vm.activeSeasonData.value!!.snippets!![2].snippetData as ImageTextSnippetDataType20

        vm.onSnippetClick(ep2)
        val opened = vm.fullScreenPage.value!!
        // position is checked against items, not against the snippet list, where the header sits
        // ahead of Ep 2.
        assertSame(ep2, opened.items!![opened.position].parentData)
    }
}
