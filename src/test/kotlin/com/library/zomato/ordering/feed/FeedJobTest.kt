/*
 * Drives the leaderboard, awards, stories and feed post pages under Robolectric against a
 * MockWebServer whose dispatcher answers each path from `answers` and logs it to `asked`. Each
 * test fills `answers` first, then opens its page from an action or a link, usually through
 * `routed`. It waits with `waitFor` or `frames` while the main looper runs, then checks the
 * requests with `takeRequestFor` and what is laid out on screen. Tests that change an answer
 * midway do so before the tap that sends the next request, because the dispatcher reads the map
 * only when a request arrives.
 */
package com.library.zomato.ordering.feed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.ShowLeaderboard
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.routers.ShortlinkRouter
import com.library.zomato.ordering.feed.ui.activity.FeedPostActivity
import com.library.zomato.ordering.feed.ui.fragment.FeedPostFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsActivity
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesParentFragment
import com.library.zomato.ordering.zStories.ZStoryFragmentType2
import com.library.zomato.ordering.zStories.ZStoryFragmentType3
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.TimeUnit

/** The leaderboard, awards, feed post and stories pages, each opened as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class FeedJobTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server, answer map and
     * request log.
     */
    private val server = MockWebServer()

    /** The answer of each path; any other path gets "{}". Paths asked, in order, go to [asked]. */
    private val answers = HashMap<String, MockResponse>()
    /**
     * The dispatcher adds to this list on the server's threads while the test reads it on its own,
     * so the list is synchronized.
     */
    private val asked = java.util.Collections.synchronizedList(ArrayList<String>())

    @Before
    fun start() {
        // Set before `start()` so that the first request already goes through this dispatcher.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse {
                // Matching uses only the encoded path, so query parameters such as `year` or
                // `post_id` never pick a different answer.
                val path = request.requestUrl!!.encodedPath
                asked.add(path)
                // A path not in `answers` goes next to the shared login helper; if that gives
                // null, the reply is an empty JSON object with the default 200 status.
                return answers[path] ?: com.application.zomato.testutil.loginAnswer(path) ?: MockResponse().setBody("{}")
            }
        }
        server.start()
        // The root URL, ending in a slash, is published as a system property. `stop` clears it
        // again so the next test does not see a dead server.
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    @After
    fun stop() {
        // The property is cleared before shutdown, so nothing reading it in between gets the old
        // server's URL.
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }

    /**
     * Polls the condition for at most 10 seconds of wall time, running the main looper's pending
     * work every 20 ms. Network replies arrive on other threads, so the sleep gives them time to
     * post back. On timeout it returns without failing, and the assertions that follow report the
     * problem.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle, so work posted by the step that made the condition true is finished
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds one row snippet whose image URL points at this server. The `.png` path has no entry
     * in `answers`, so it gets the dispatcher's fallback reply.
     */
    private fun row(title: String) =
        "{\"type\":\"image_text_snippet_type_30\",\"layout_config\":{\"snippet_type\":\"image_text_snippet_type_30\"}," +
            "\"image_text_snippet_type_30\":{\"image\":{\"url\":\"${server.url("/$title.png")}\"},\"title\":{\"text\":\"$title\"}}}"

    @Test
    fun theLeaderboardActionOpensTheBoardWithItsRows() {
        // The answer holds a header title, a sticky month header with a checked "Show me"
        // checkbox, exactly two rows and `has_more` false.
        answers["/gamification/leaderboard"] = (MockResponse().setBody("{\"response\":{\"header_data\":{\"title\":{\"text\":\"Top foodies\"}," +
            "\"sticky_container\":{\"top_header\":{\"title\":{\"text\":\"March\"}},\"bottom_header\":{\"container3\":{\"checkbox\":{\"is_checked\":true,\"click_action\":{\"type\":\"refresh_pages\"}},\"title\":{\"text\":\"Show me\"}}}}}," +
            "\"results\":[${row("Asha")},${row("Ravi")}],\"has_more\":false}}"))
        val app = RuntimeEnvironment.getApplication()
        // The action is resolved against the application context with no extra argument, so the
        // started activity is read from the application's shadow.
        resolveActionItem(app, ActionItemData(actionType = "open_leader_board"), null)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ShowLeaderboard::class.java.name, next.component?.className)
        // `setup()` runs the activity through create, start, resume and visible, so the fragment
        // is attached and its first request can go out.
        val board = Robolectric.buildActivity(ShowLeaderboard::class.java, next).setup().get()
        val fragment = board.supportFragmentManager.fragments.filterIsInstance<LeaderBoardFragment>().single()
        // At least two items, because the adapter may also hold items after the rows.
        waitFor { (fragment.adapter?.itemCount ?: 0) >= 2 }

        // `asked` is checked rather than `takeRequestFor`, so other requests the page makes are
        // not consumed here.
        assertTrue(asked.contains("/gamification/leaderboard"))
        assertEquals("Top foodies", fragment.binding!!.tvScreenTitle.text.toString())
        // The two rows (the list's logo footer follows them).
        assertEquals(2, fragment.adapter!!.getDataCount())
        // `llBottomContainer` is used both for its label and for its checkbox below.
        val bottom = fragment.binding!!.llUserInfo.llBottomContainer
        assertEquals("Show me", bottom.tvShowMe.text.toString())
        // The list (under the month header) and the "show me" row under it are laid out with room; the rows show the server's names.
        assertTrue(fragment.binding!!.rvLeaderBoard.height > 0 && bottom.tvShowMe.height > 0)
        // Walks the view tree depth-first and keeps the text of each `TextView` that is shown with
        // a nonzero height. A row that is bound but not laid out therefore does not count.
        fun shown(v: android.view.View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.takeIf { it.isShown && it.height > 0 }?.text?.toString())
        assertTrue(shown(fragment.binding!!.rvLeaderBoard).containsAll(listOf("Asha", "Ravi")))
        // A tap on the label flips the box.
        val checked = bottom.cbShowMe.isChecked
        bottom.tvShowMe.performClick()
        assertEquals(!checked, bottom.cbShowMe.isChecked)
    }

    /** The page the router opened on top of home (the shadow hands out the latest start first). */
    private fun routed(link: String, closes: Boolean = true): Intent {
        // Building the router with `setup()` runs its `onCreate`, which handles the VIEW intent.
        val router = Robolectric.buildActivity(ShortlinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // Drains every activity the router started; the sequence stops when the shadow returns
        // null. Per the note above, the first element is the latest start.
        val started = generateSequence { shadowOf(router).nextStartedActivity }.toList()
        // Pass `closes = false` for a router that stays open after routing.
        if (closes) assertTrue(router.isFinishing)
        return started.first()
    }

    /**
     * The category's action posts `{"category_id":<id>}` to `gw/awards/category`. For id 1, the
     * escaped `post_body` becomes the literal body `{"category_id":1}`, which the awards test
     * later reads back.
     */
    private fun accordion(id: Int, title: String) =
        "{\"id\":\"$id\",\"type\":\"accordion_snippet_type_6\",\"layout_config\":{\"snippet_type\":\"accordion_snippet_type_6\"}," +
            "\"accordion_snippet_type_6\":{\"title\":{\"text\":\"$title\"},\"click_action\":{\"type\":\"api_call_on_tap\"," +
            "\"api_call_on_tap\":{\"url\":\"gw/awards/category\",\"post_body\":\"{\\\"category_id\\\":$id}\"}}}}"

    @Test
    fun theAwardsLinkOpensTheAwardsWithTheirCategories() {
        answers["/gw/awards/home"] = MockResponse().setBody("{\"status\":\"success\",\"response\":{\"results\":[" +
            "${accordion(1, "Best biryani")},${accordion(2, "Best dosa")}]}}")
        // The `year=2026` query parameter must reach the home request, as checked below.
        val intent = routed("zomato://awards?year=2026")
        assertEquals(ZomatoAwardsActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(ZomatoAwardsActivity::class.java, intent).setup().get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ZomatoAwardsFragment>().single()
        // Waits for the two accordion rows built from `accordion(1, …)` and `accordion(2, …)`.
        waitFor { (fragment.adapter?.itemCount ?: 0) >= 2 }

        // Takes recorded requests until one has this path; any earlier requests for other paths
        // are discarded.
        val request = server.takeRequestFor("/gw/awards/home")
        assertEquals("2026", request.requestUrl!!.queryParameter("year"))
        assertEquals(listOf("Best biryani", "Best dosa"),
            fragment.adapter!!.renderedItems.map { (it as AccordionSnippetType6Data).title?.text })
        // With the rows shown, the loading shimmer no longer covers them.
        assertEquals(android.view.View.GONE, fragment.overlay!!.visibility)

        // A tap on a category asks for its nominees through the category's action.
        val list = fragment.recyclerView!!
        // Measured unconstrained, then laid out at 1080×1920, so view holders exist for
        // `findViewHolderForAdapterPosition`.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        fun nominee(id: Int, name: String) = "{\"title\":{\"text\":\"$name\"},\"toggle_button\":{\"id\":\"$id\",\"is_selected\":false}}"
        // The first ask fails: the page says so with a Retry on screen, and a finger on it asks again.
        answers["/gw/awards/category"] = MockResponse().setResponseCode(500)
        // Position 0 is "Best biryani", so the action sends category id 1.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Walks the window's views level by level, breadth-first; `ifEmpty { null }` ends the
        // sequence when a level has no children. It returns the first shown, laid-out `TextView`
        // whose text matches exactly.
        fun shownText(text: String) = generateSequence(listOf<android.view.View>(page.window.decorView)) { level -> level.flatMap { v ->
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<android.widget.TextView>().firstOrNull { it.isShown && it.height > 0 && it.text.toString() == text }
        fun retry() = shownText("Retry")
        waitFor { retry() != null }
        // The Retry label's rectangle in window coordinates. The touch below lands at its centre,
        // so Retry must be reachable by a real touch and not only by `performClick`.
        val r = android.graphics.Rect().also { retry()!!.getGlobalVisibleRect(it) }
        assertTrue(r.height() > 0 && r.bottom <= page.window.decorView.height)
        assertTrue(shownText(page.getString(com.application.zomato.R.string.something_went_wrong_generic)) != null)
        // The failed request still carries the category's body.
        assertEquals("{\"category_id\":1}", server.takeRequestFor("/gw/awards/category").body.readUtf8())
        // Both answers are replaced before the touch, so the retried fetch succeeds and the later
        // vote gets a success reply.
        answers["/gw/awards/category"] = MockResponse().setBody("{\"status\":\"success\",\"response\":{\"results\":[" +
            "{\"type\":\"image_text_snippet_type_37\",\"layout_config\":{\"snippet_type\":\"image_text_snippet_type_37\"}," +
            "\"image_text_snippet_type_37\":{\"items\":[${nominee(51, "Biryani House")},${nominee(52, "Paradise")}]}}]}}")
        answers["/gw/awards/vote"] = MockResponse().setBody("{\"status\":\"success\",\"response\":{\"tag_helper\":{\"award_id\":\"1\",\"timestamp\":5}}}")
        val time = android.os.SystemClock.uptimeMillis()
        // DOWN and UP at the same point, 50 ms apart, go through the activity's touch dispatch, as
        // a finger would.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The retry sends the same body as the failed request.
        assertEquals("{\"category_id\":1}", server.takeRequestFor("/gw/awards/category").body.readUtf8())
        // Four items: the two categories and the two nominees. Retry must also be gone, so a stale
        // error screen does not pass.
        waitFor { (fragment.adapter?.itemCount ?: 0) >= 4 && retry() == null }
        // Each nominee in the snippet's `items` becomes its own type-37 item in the adapter.
        val nominees = fragment.adapter!!.renderedItems.filterIsInstance<com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37>()
        assertEquals(listOf("Biryani House", "Paradise"), nominees.map { it.titleData?.text })
        // With the nominees shown, the failed fetch's message and Retry no longer cover them.
        assertEquals(android.view.View.GONE, fragment.overlay!!.visibility)

        // The first nominee's vote toggle sends the vote for it in the open category.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // Position 1 comes right after the tapped first category, so it is the first nominee, id
        // 51.
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView
        card.findViewById<android.view.View>(com.application.zomato.R.id.voteToggleButton).performClick()
        // Order is not checked: the form fields are split on `&` and compared as a set, which is
        // nominee 51 in category 1 with one vote.
        val vote = server.takeRequestFor("/gw/awards/vote").body.readUtf8()
        assertEquals(setOf("res_id=51", "category_id=1", "votes=1"), vote.split("&").toSet())
        // The toggle's selected state is read from the data object, not from the view.
        assertTrue(nominees[0].toggleButton!!.isSelected)
    }

    @Test
    fun theAwardsPageDrawsItsTitlesCardRailsAndButton() {
        // Builds a snippet of the given type with a title and two cards, "A" and "B".
        fun list(type: String, title: String) = "{\"type\":\"$type\",\"layout_config\":{\"snippet_type\":\"$type\"},\"$type\":" +
            "{\"title\":{\"text\":\"$title\"},\"items\":[{\"title\":{\"text\":\"A\"}},{\"title\":{\"text\":\"B\"}}]}}"
        // Five snippets: two of type 33, two of type 39 and one button, so nine rows are expected
        // (a title row and a rail row per list, plus the button).
        answers["/gw/awards/home"] = MockResponse().setBody("{\"status\":\"success\",\"response\":{\"results\":[" +
            "${list("image_text_snippet_type_33", "Winners")},${list("image_text_snippet_type_33", "Finalists")}," +
            "${list("v2_image_text_snippet_type_39", "Hall of fame")},${list("v2_image_text_snippet_type_39", "Legends")}," +
            "{\"type\":\"action_snippet_type_2\",\"layout_config\":{\"snippet_type\":\"action_snippet_type_2\"}," +
            "\"action_snippet_type_2\":{\"button\":{\"text\":\"Vote now\"}}}]}}")
        val page = Robolectric.buildActivity(ZomatoAwardsActivity::class.java, routed("zomato://awards")).setup().get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ZomatoAwardsFragment>().single()
        // Nine rows, as counted from the answer above.
        waitFor { (fragment.adapter?.itemCount ?: 0) >= 9 }

        val list = fragment.recyclerView!!
        // A height of 10000 leaves room for all nine rows, so `childCount` equals the adapter
        // count.
        list.measure(0, 0); list.layout(0, 0, 1080, 10000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(9, rows.size)
        // Title rows sit at the even indexes 0 to 6. The title is read as the first child of each
        // row's group.
        assertEquals(listOf("Winners", "Finalists", "Hall of fame", "Legends"), listOf(rows[0], rows[2], rows[4], rows[6]).map {
            ((it as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString() })
        // Each rail holds its own list's two cards, not those of the other rails of its kind.
        assertEquals(listOf(2, 2, 2, 2), listOf(rows[1], rows[3], rows[5], rows[7]).map { (it as RecyclerView).adapter!!.itemCount })
        // Row 8, the last, is the action snippet's button.
        assertTrue(rows[8] is com.zomato.ui.atomiclib.atom.ZButtonWithLoader)
    }

    @Test
    fun aStoriesLinkShowsTheCollectionsAndNextMovesOn() {
        // Two collections with empty stories; the link asks for collection 12.
        answers["/gw/stories/collection"] = MockResponse().setBody("{\"status\":\"success\",\"story_collections\":[" +
            "{\"id\":\"12\",\"stories\":[]},{\"id\":\"13\",\"stories\":[]}]}")
        val intent = routed("zomato://stories/12")
        assertEquals(ZStoriesActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(ZStoriesActivity::class.java, intent).setup().get()
        // `storiesAdapter` is read nullably because the adapter may not exist until the answer is
        // handled.
        waitFor { (page.storiesAdapter?.itemCount ?: 0) >= 2 }

        val body = server.takeRequestFor("/gw/stories/collection").body.readUtf8()
        // The body is parsed as JSON. Its `action` field and the first entry of `story_ids` must
        // carry the id from the link path.
        val sent = com.google.gson.JsonParser.parseString(body).asJsonObject
        assertEquals("get_collections_snippet", sent["action"].asString)
        assertEquals("12", sent["story_ids"].asJsonArray[0].asString)
        assertEquals(listOf("12", "13"), page.stories.map { it.id })
        // Moving on from collection 12 makes index 1, collection 13, current.
        page.showNextStory()
        assertEquals(1, page.getCurrentIndex())
    }

    @Test
    fun aStoryCollectionShowsEachStorysTitleARightTapMovesOnAndItsBottomButtonOpensItsLink() {
        fun collection(id: Int, vararg titles: String, first: String? = null) = "{\"id\":\"$id\",\"stories\":[" + (listOfNotNull(first) + titles.mapIndexed { i, title ->
            "{\"type\":\"type_2\",\"type_2\":{\"id\":\"$id-$i\",\"title\":{\"text\":\"$title\"},\"bottom_container\":{\"title\":" +
                "{\"text\":\"See more\"},\"click_action\":{\"type\":\"deeplink\",\"data\":{\"url\":\"zomato://awards?year=$id\"}}}}}" }).joinToString(",") + "]}"
        // Collection 78 opens with a type-3 story: a full-page picture and a share icon.
        val picture = "{\"type\":\"type_3\",\"type_3\":{\"media\":{\"type\":\"image\",\"image\":{\"url\":\"${server.url("/pizza.jpg")}\"}}," +
            "\"share_icon\":{\"code\":\"e90a\"}}}"
        // Collections 77, 78 and 79 hold two, two and one stories; 78's first is the type-3
        // picture.
        answers["/gw/stories/collection"] = MockResponse().setBody("{\"status\":\"success\",\"story_collections\":[" +
            "${collection(77, "Biryani week", "Dosa days")},${collection(78, "Pizza party", first = picture)},${collection(79, "Thali time")}]}")
        ShadowChoreographer.setPaused(true) // the stories move on by themselves only as the test moves the clock
        // Routed from `/stories/77`, so collection 77 is at index 0.
        val page = Robolectric.buildActivity(ZStoriesActivity::class.java, routed("zomato://stories/77")).setup().get()
        fun shown() = shownStory(page)
        fun title() = shown()?.titleView?.text?.toString()
        // The tap is a `performClick` on the right tap view of the story on screen. It fails if
        // the shown page is not type 2.
        fun tapRight() = shown()!!.requireView().findViewById<android.view.View>(com.application.zomato.R.id.rightTapView).performClick()

        // Frames run only through `frames` while the choreographer is paused.
        frames { title() == "Biryani week" }
        assertEquals("Biryani week", title())
        tapRight()
        frames { title() == "Dosa days" }
        assertEquals("Dosa days", title())
        // Past the collection's last story, the next collection shows: its type-3 page draws the
        // picture and the share icon, and when its timer runs out the next story shows.
        tapRight()
        // Finds the pager page for the current index and its `story_page` child. The cast fails
        // unless that story is type 3, which 78's first story is.
        val type3 = page.supportFragmentManager.fragments.filterIsInstance<ZStoriesParentFragment>()
            .first { it.pagePosition == page.getCurrentIndex() }.childFragmentManager.findFragmentByTag("story_page") as ZStoryFragmentType3
        val root = type3.requireView() as android.view.ViewGroup
        // Exactly one icon-font view is expected among the root's direct children.
        val share = (0 until root.childCount).map(root::getChildAt).filterIsInstance<com.zomato.ui.atomiclib.atom.ZIconFontTextView>().single()
        // Visibility and text are paired, so one assertion checks both.
        assertEquals(android.view.View.VISIBLE to "\ue90a", share.visibility to share.text.toString())
        assertEquals(android.view.View.VISIBLE, root.getChildAt(0).visibility)
        // `title()` is null while the type-3 page shows, since `shownStory` needs type 2. It
        // changes only when that page's timer runs out under `frames`.
        frames { title() == "Pizza party" }
        // Index 1 is collection 78; "Pizza party" is its second story.
        assertEquals(1 to "Pizza party", page.getCurrentIndex() to title())
        // The story's bottom button runs the story's own action: its link opens the awards.
        val view = shown()!!.requireView()
        assertEquals("See more", view.findViewById<android.widget.TextView>(com.application.zomato.R.id.bottomButton).text.toString())
        // The click goes on the container, not on the button's text view.
        view.findViewById<android.view.View>(com.application.zomato.R.id.bottomContainer).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(DeepLinkRouter::class.java.name, opened.component?.className)
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, opened).setup().get()
        val link = shadowOf(router).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "zomato://awards?year=78", link.action to link.dataString)
        val shortlink = Robolectric.buildActivity(ShortlinkRouter::class.java, link).setup().get()
        // The first element is the latest start, as in `routed`.
        val awards = generateSequence { shadowOf(shortlink).nextStartedActivity }.first()
        assertEquals(ZomatoAwardsActivity::class.java.name, awards.component?.className)
    }

    /** Waits for [done] while the clock moves 20 ms a step: with the choreographer paused, frames (and story timers) come only so. */
    private fun frames(done: () -> Boolean) {
        // Each step advances the main looper's clock by 20 ms, capped at 10 seconds of wall time.
        // Like `waitFor`, it returns without failing on timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(2) }
    }

    /** The story page on screen: the one of the collection in view. */
    private fun shownStory(page: ZStoriesActivity) = page.supportFragmentManager.fragments.filterIsInstance<ZStoriesParentFragment>()
        .firstOrNull { it.pagePosition == page.getCurrentIndex() }?.childFragmentManager?.findFragmentByTag("story_page") as? ZStoryFragmentType2

    @Test
    fun aTypeTwoStoryShowsItsBarsTitleAndSubtitleMovesOnByItselfAndOnATapOnItsRightHalf() {
        // Every story has a 3-second duration.
        fun story(i: Int, title: String) = "{\"type\":\"type_2\",\"type_2\":{\"id\":\"41-$i\",\"duration\":3,\"title\":{\"text\":\"$title\"}," +
            "\"subtitle1\":{\"text\":\"Stall $i\"}}}"
        // One collection with three stories, so three progress bars are expected.
        answers["/gw/stories/collection"] = MockResponse().setBody("{\"status\":\"success\",\"story_collections\":[" +
            "{\"id\":\"41\",\"stories\":[${story(0, "Chaat corner")},${story(1, "Kulfi cart")},${story(2, "Falooda")}]}]}")
        ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(ZStoriesActivity::class.java, routed("zomato://stories/41")).setup().get()
        fun title() = shownStory(page)?.titleView?.text?.toString()
        fun view(id: Int) = shownStory(page)!!.requireView().findViewById<android.view.View>(id)
        // Waits for the subtitle to have height too, so the layout checks below see laid-out
        // views.
        frames { title() == "Chaat corner" && view(com.application.zomato.R.id.subtitle1).height > 0 }
        // One bar a story, in a row above the title and its subtitle, all on the screen with room.
        val bars = view(com.application.zomato.R.id.progressContainer) as android.view.ViewGroup
        assertEquals(3, bars.childCount)
        val subtitle = view(com.application.zomato.R.id.subtitle1) as android.widget.TextView
        val shownViews = listOf(bars, bars.getChildAt(0), view(com.application.zomato.R.id.title), subtitle)
        assertTrue(shownViews.all { it.isShown && it.width > 0 && it.height > 0 })
        assertEquals("Stall 0", subtitle.text.toString())
        // The bars end above the title's top, and the subtitle ends within the window.
        assertTrue(bars.bottom <= view(com.application.zomato.R.id.title).top && subtitle.bottom <= page.window.decorView.height)
        // A second in, the first story's bar is filling and the story stays.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        val bar = bars.getChildAt(0) as android.widget.ProgressBar
        assertTrue(bar.progress in 1 until bar.max)
        assertEquals("Chaat corner", title())
        // The second story comes by the timer alone; the right tap view must be laid out before
        // the touch below.
        frames { title() == "Kulfi cart" && view(com.application.zomato.R.id.rightTapView).width > 0 }
        assertEquals("Kulfi cart", title())
        // A finger on the right half of the screen moves on to the next story, within a second of
        // the clock (the story's own timer runs 3).
        val decor = page.window.decorView
        val time = android.os.SystemClock.uptimeMillis()
        // The touch lands at three quarters of the width and half the height, in the right half of
        // the window.
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, decor.width * 0.75f, decor.height * 0.5f, 0))
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, decor.width * 0.75f, decor.height * 0.5f, 0))
        var steps = 0
        // At most 1000 steps of 1 ms, so the clock moves at most 1 second. That is under the
        // story's 3-second timer, so reaching "Falooda" shows the tap moved it on.
        while (title() != "Falooda" && steps++ < 1000) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1)); Thread.sleep(10) }
        assertEquals("Falooda", title())
    }

    private fun post(title: String) =
        "{\"type\":\"feed_snippet_type_4\",\"layout_config\":{\"snippet_type\":\"feed_snippet_type_4\"}," +
            "\"feed_snippet_type_4\":{\"title\":{\"text\":\"$title\"}}}"

    @Test
    fun aFeedPostLinkListsThePostsFromTheServerAndATypedCommentJoinsThem() {
        val like = "{\"type\":\"horizontal_buttons_snippet\",\"layout_config\":{\"snippet_type\":\"horizontal_buttons_snippet\"}," +
            "\"horizontal_buttons_snippet\":{\"horizontal_buttons\":[{\"id\":\"7\",\"is_selected\":false,\"click_action\":{\"type\":\"like\"}," +
            "\"selected\":{\"title\":{\"text\":\"Liked\"}},\"unselected\":{\"title\":{\"text\":\"Like\"}}}]}}"
        // The first load gets a 500.
        answers["/gw/feed/post"] = MockResponse().setResponseCode(500)
        val intent = routed("zomato://fp?post_id=7")
        assertEquals(FeedPostActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(FeedPostActivity::class.java, intent).setup().get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<FeedPostFragment>().single()
        val list = fragment.getRecyclerView()
        // A failed load says so with a Retry standing on screen; a finger on it loads the post.
        fun views(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        waitFor { views(page.window.decorView).any { it is android.widget.Button && it.isShown } }
        // Exactly one shown `Button` is expected, and it is taken as Retry.
        val r = android.graphics.Rect().also { views(page.window.decorView).filterIsInstance<android.widget.Button>().single { it.isShown }.getGlobalVisibleRect(it) }
        assertTrue(r.height() > 0 && r.bottom <= page.window.decorView.height && views(page.window.decorView).any { it.isShown &&
            (it as? android.widget.TextView)?.text?.toString() == page.getString(com.application.zomato.R.string.something_went_wrong_generic) })
        // Replaced before the touch, so the reload gets two posts and the like row: three items.
        answers["/gw/feed/post"] = MockResponse().setBody("{\"status\":\"success\",\"results\":[${post("Asha ate biryani")},${post("Ravi ate dosa")},$like]}")
        val time = android.os.SystemClock.uptimeMillis()
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        waitFor { list.childCount >= 3 }

        // The post id from the link goes out as a query parameter.
        assertEquals("7", server.takeRequestFor("/gw/feed/post").requestUrl!!.queryParameter("post_id"))
        assertEquals(3, fragment.getFeedAdapter().itemCount)
        // The first text view in each of the first two rows holds the post's title.
        val shown = (0 until 2).map { list.getChildAt(it) as android.view.ViewGroup }
            .map { ((0 until it.childCount).map(it::getChildAt).filterIsInstance<android.widget.TextView>().first()).text.toString() }
        assertEquals(listOf("Asha ate biryani", "Ravi ate dosa"), shown)

        // The like button sends the like of the post and then reads "Liked".
        fun likeButton() = ((list.getChildAt(2) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.widget.TextView
        assertEquals("Like", likeButton().text.toString())
        likeButton().performClick()
        // The like's form fields must include type, id and `is_selected=1`; any extra fields are
        // allowed.
        val sent = server.takeRequestFor("/user/interaction/toggle").body.readUtf8().split("&").toSet()
        assertTrue(sent.containsAll(listOf("type=like", "id=7", "is_selected=1")))
        // A new layout pass makes the row show the selected state.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Liked", likeButton().text.toString())

        // A signed-out user's Post opens the login; signed in, the typed comment goes to the server
        // and joins the post's comments.
        val input = page.commentInputField!!.editText!!
        val send = page.findViewById<android.view.View>(com.application.zomato.R.id.feed_post_comment_send)
        // The first Post is sent while signed out and must start the login activity, found by its
        // class name among the started activities.
        com.application.zomato.testutil.tap(page, send)
        val login = generateSequence { shadowOf(page).nextStartedActivity }.first { it.component?.className?.endsWith("LoginActivityV2") == true }
        com.application.zomato.testutil.signInByPhone(login)
        // Set before the signed-in Post so the comment request gets a success with a comment id.
        answers["/gw/feed/post/comment"] = MockResponse().setBody("{\"status\":\"success\",\"comment_id\":\"91\"}")
        com.application.zomato.testutil.tap(page, input)
        com.application.zomato.testutil.type(page, "Yum")
        com.application.zomato.testutil.tap(page, send)
        val comment = server.takeRequestFor("/gw/feed/post/comment")
        // After sign-in, the request must carry "tok-9" in `X-User-Access-Token`.
        assertEquals("tok-9", comment.getHeader("X-User-Access-Token"))
        // Any `client_id` field is dropped before comparing, so only the post id and the typed
        // text are checked.
        assertEquals(setOf("post_id=7", "text=Yum"), comment.body.readUtf8().split("&").filterNot { it.startsWith("client_id") }.toSet())
        // The new comment joins as a fourth item after the two posts and the like row.
        waitFor { fragment.getFeedAdapter().itemCount == 4 }
        // The list is scrolled to the comment's position and the looper run, so its view is laid
        // out before it is searched.
        list.scrollToPosition(3); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(views(list).any { it.isShown && it.height > 0 && (it as? android.widget.TextView)?.text?.toString() == "Yum" })
        assertEquals("", input.text.toString())
    }

    /**
     * Takes requests in arrival order and discards any that do not match the path, so a later call
     * cannot see a request dropped here. Each wait is up to 5 seconds; on timeout `takeRequest`
     * returns null and `!!` throws.
     */
    private fun MockWebServer.takeRequestFor(path: String): okhttp3.mockwebserver.RecordedRequest {
        while (true) {
            val r = takeRequest(5, TimeUnit.SECONDS)!!
            if (r.requestUrl!!.encodedPath == path) return r
        }
    }
}
