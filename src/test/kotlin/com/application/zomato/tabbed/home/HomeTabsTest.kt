/*
 * Robolectric tests of the home pager's pages as they are reached through the bottom bar and the
 * fragment back stack. home starts the home activity and swaps in a pager adapter whose pages are
 * all Page instances for the given tabs, and page reads a page back from that adapter. One test
 * checks that reselecting a tab scrolls its page to the top. The other checks that adding a
 * fragment to the back stack pauses only the shown page, and that popping it resumes that page.
 */
package com.application.zomato.tabbed.home

import android.os.Looper
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.data.Tab
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home pager's pages as the bottom bar and the back stack reach them. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /** A page that can scroll to its top and counts its pauses and resumes (no home page of the build can yet). */
    class Page : Fragment(), TopLevelNavigable {
        /**
         * Counters the tests read: calls to goToTopLevel, pauses and resumes.
         */
        var toTop = 0
        var pauses = 0
        var resumes = 0
        override fun goToTopLevel(): Boolean { toTop++; return true }
        override fun onPause() { super.onPause(); pauses++ }
        override fun onResume() { super.onResume(); resumes++ }
    }

    private fun home(tabs: List<Tab>): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The factory lambda returns a new Page each time it is called; the tabs are set before
        // the adapter is attached to the pager.
        activity.pagerAdapter = HomePagerAdapter(activity.supportFragmentManager) { Page() }.also {
            it.tabs = tabs
            activity.binding.viewPager.adapter = it
        }
        // Runs the posted work so the pager creates and resumes its pages before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Reads the page through the adapter's getItem; the cast throws if the adapter returns
     * anything other than a Page.
     */
    private fun page(activity: HomeActivity, position: Int) = activity.pagerAdapter!!.getItem(position) as Page

    @Test
    fun tappingTheSelectedTabAgainTakesItsPageToTheTopAndATabWithoutAPageDoesNothing() {
        val activity = home(listOf(Tab("home"), Tab("goout")))
        val bar = activity.binding.bottomNavigation
        bar.onTabReselectedListener = TabReselectListener(activity)
        bar.setTabs(listOf(Tab("home"), Tab("goout"), Tab("profile")))
        // The first click only selects tab 0, so toTop stays 0; the second click is a reselection
        // and scrolls the page up once.
        bar.getChildAt(0).performClick()
        assertEquals(0, page(activity, 0).toTop)
        bar.getChildAt(0).performClick()
        assertEquals(1, page(activity, 0).toTop)
        // The third tab has no page in the pager.
        bar.getChildAt(2).performClick()
        // Tab 2 has no pager page, so reselecting it must leave page 0's counter at 1.
        bar.getChildAt(2).performClick()
        assertEquals(1, page(activity, 0).toTop)
    }

    @Test
    fun theShownPageIsPausedWhileAScreenIsOnTheBackStackAndResumedWhenItLeaves() {
        val activity = home(listOf(Tab("home"), Tab("goout")))
        val manager = activity.supportFragmentManager
        manager.addOnBackStackChangedListener(BackStackPauseResumeListener(activity))
        activity.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val shown = page(activity, 1)
        // The counts are taken after the page switch, because the pager's own lifecycle has
        // already paused and resumed pages.
        val pauses = shown.pauses
        val resumes = shown.resumes
        val otherPauses = page(activity, 0).pauses
        // commit followed by executePendingTransactions runs the add synchronously, so the
        // back-stack listener has fired before the assertion.
        manager.beginTransaction().add(Fragment(), "over").addToBackStack(null).commit()
        manager.executePendingTransactions()
        assertEquals(pauses + 1, shown.pauses)
        manager.popBackStackImmediate()
        assertEquals(resumes + 1, shown.resumes)
        // Only the page on screen.
        assertEquals(otherPauses, page(activity, 0).pauses)
    }
}
