/*
 * Robolectric tests for a home tab page, hosted by a small activity that records the header
 * refreshes and the scroll listener the fragment hands it. Each test opens the fragment with open
 * and drives the main looper in virtual time with idle. When an answer from the MockWebServer must
 * land first, it polls in real time with await instead. The banner tests serve an image or an
 * animation, call setHeaderBanner and check the banner's height from its ratio. They also check
 * that the header reveal happens exactly once, whether the banner loads, fails or arrives late.
 */
package com.application.zomato.tabbed.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.library.zomato.ordering.data.Tab
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.tab.SearchBarData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A home tab page: its search bar, its flipping placeholders and its banner-then-header reveal. */
@RunWith(RobolectricTestRunner::class)
class TabsFragmentTest {

    /** The screen that holds tabs (HomeCallbacks, still left out, is the program's). */
    class Host : FragmentActivity(), TabsFragment.TabsHost {
        /**
         * Counts refreshHeader calls; revealed requires exactly one, so a second reveal fails the
         * banner tests.
         */
        var refreshes = 0
        /**
         * The listener the fragment passes through setScrollListener; the search test checks that
         * it points back to the fragment.
         */
        var given: OnViewInflatedScrollListener? = null
        override fun refreshHeader() { refreshes++ }
        override fun setScrollListener(listener: OnViewInflatedScrollListener?) { given = listener }
        override fun getViewHeight() = 0
    }

    private val server = MockWebServer()
    /**
     * Held closed so the late-banner dispatcher blocks its answer; stop counts it down so that a
     * blocked server thread can end.
     */
    private val release = CountDownLatch(1)
    private lateinit var host: Host

    @After
    fun stop() {
        // Released before shutdown, because a dispatcher still waiting on the latch would hold its
        // server thread for up to 10 seconds.
        release.countDown()
        server.shutdown()
    }

    /**
     * Each call makes a new Host and replaces host, so revealed and refreshes refer to the
     * fragment opened last. commitNow creates the view synchronously, and idle(0) runs the tasks
     * already due without moving the clock.
     */
    private fun open(data: SearchBarData? = null): TabsFragment {
        host = Robolectric.buildActivity(Host::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val tab = TabsFragment().apply { currentTab = Tab("home"); searchBarData = data }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idle(0)
        return tab
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due, such as
     * the placeholder flips and the banner timeout.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls for up to 10 s of real time, because network callbacks arrive from other threads and
     * post to the main looper. idle() runs those posts without moving the clock, so time-based
     * tasks such as the banner timeout do not fire while it waits.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * A minimal animation document used as the body of the animation responses; it only needs to
     * load into a composition.
     */
    private val lottie = "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":50,\"assets\":[],\"layers\":[]}"

    /**
     * The reveal check: exactly one header refresh on the host, showHeaderRv set, and the search
     * container's background a transparent ColorDrawable. The cast throws if the background is any
     * other kind of drawable.
     */
    private fun revealed(tab: TabsFragment) =
        host.refreshes == 1 && tab.showHeaderRv &&
            (tab.searchEditTextContainer!!.background as ColorDrawable).color == Color.TRANSPARENT

    @Test
    fun tappingTheSearchBarOpensSearchWithItsPlaceholderAndTheHostGetsTheScrollListener() {
        val tab = open(SearchBarData(placeHolder = "Search for biryani"))
        // open has already idled the looper, so the fragment has handed its scroll listener to the
        // host by now.
        assertSame(tab, host.given!!.fragment)
        tab.searchBar!!.editText.performClick()
        // Robolectric records the started intent instead of launching it, so the test can read the
        // target class and the placeholder extra.
        val next = shadowOf(host).nextStartedActivity
        assertEquals(AutoSuggestionV14Activity::class.java.name, next.component?.className)
        assertEquals("Search for biryani", next.getStringExtra(AutoSuggestionV14Activity.KEY_SEARCH_BAR_PLACEHOLDER))
    }

    @Test
    fun severalPlaceholdersReplaceTheHintAfterAnIntervalAndFlipAfterAnother() {
        val bar = open(SearchBarData(placeHolderItems = listOf(TextData("Pizza"), TextData("Biryani")))).searchBar!!
        assertEquals(View.VISIBLE, bar.editText.visibility)
        // After one interval the hint field gives way to the flipper on its first item; after a
        // second interval the flipper is running and shows the second item.
        idle(TabsFragment.DEFAULT_FLIP_INTERVAL)
        assertEquals(View.GONE, bar.editText.visibility)
        assertEquals(View.VISIBLE, bar.viewFlipper.visibility)
        assertEquals(0, bar.viewFlipper.displayedChild)
        idle(TabsFragment.DEFAULT_FLIP_INTERVAL)
        assertTrue(bar.viewFlipper.isFlipping)
        assertEquals(1, bar.viewFlipper.displayedChild)
    }

    @Test
    fun aLoadedBannerAnimationIsSizedByItsRatioThenTheHeaderRevealsOnce() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(lottie))
        val tab = open()
        val banner = tab.bannerLottieView!!
        tab.setHeaderBanner(null, AnimationData(url = server.url("/on-time.json").toString(), heightRatio = 0.5f))
        await { banner.visibility == View.VISIBLE }
        assertNotNull(banner.composition)
        // Falls back to the screen width when the view has no laid-out width. For example, a width
        // of 320 px with a 0.5 ratio gives a height of 160.
        val width = banner.width.takeIf { it > 0 } ?: banner.resources.displayMetrics.widthPixels
        assertEquals((width * 0.5f).toInt(), banner.layoutParams.height)
        // Moves virtual time past the banner timeout; the reveal must still have happened only
        // once.
        idle(TabsFragment.BANNER_TIMEOUT)
        assertTrue(revealed(tab))
    }

    @Test
    fun aLoadedBannerImageIsShownSizedByItsAspectRatioThenTheHeaderReveals() {
        // A 4x2 PNG written into the response body; with aspectRatio 2 the expected height is half
        // the width, as in the animation test.
        val png = Buffer().also { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it.outputStream()) }
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(png))
        val tab = open()
        val banner = tab.bannerImageView!!
        tab.setHeaderBanner(ImageData(url = server.url("/banner.png").toString(), aspectRatio = 2f), null)
        await { banner.visibility == View.VISIBLE }
        val width = banner.width.takeIf { it > 0 } ?: banner.resources.displayMetrics.widthPixels
        assertEquals((width * 0.5f).toInt(), banner.layoutParams.height)
        assertTrue(revealed(tab))
    }

    @Test
    fun aFailedOrLateBannerAnimationStaysHiddenAndTheHeaderStillRevealsOnce() {
        server.enqueue(MockResponse().setResponseCode(404))
        val failed = open()
        failed.setHeaderBanner(null, AnimationData(url = server.url("/missing.json").toString()))
        // Revealed at the failure, before the timeout.
        await { failed.headerAnimated }
        // Half a second of virtual time lets any tasks posted by the reveal run; the failed banner
        // must stay GONE.
        idle(500)
        assertTrue(revealed(failed))
        assertEquals(View.GONE, failed.bannerLottieView!!.visibility)

        // For the second case the dispatcher holds its answer until release opens, so the
        // animation can only arrive after the timeout has passed.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                release.await(10, TimeUnit.SECONDS)
                return MockResponse().setHeader("Content-Type", "application/json").setBody(lottie)
            }
        }
        // open replaces host, so refreshes now counts only this fragment's reveals.
        val late = open()
        late.setHeaderBanner(null, AnimationData(url = server.url("/late.json").toString(), heightRatio = 0.5f))
        // The header reveals once the timeout passes, even though no answer has come.
        idle(TabsFragment.BANNER_TIMEOUT + 500)
        assertTrue(revealed(late))
        release.countDown()
        await { late.bannerLottieView!!.composition != null }
        idle(500)
        // An animation that loads after the timeout stays hidden and triggers no second header
        // refresh.
        assertEquals(View.GONE, late.bannerLottieView!!.visibility)
        assertEquals(1, host.refreshes)
    }
}
