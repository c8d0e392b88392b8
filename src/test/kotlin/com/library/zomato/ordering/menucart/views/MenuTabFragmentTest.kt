package com.library.zomato.ordering.menucart.views

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.RefreshMenuShimmerData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One tab page of the menu, started in a host that provides the menu session (MenuCartActivity is still left out). */
@RunWith(RobolectricTestRunner::class)
class MenuTabFragmentTest {

    @get:Rule val menuServer = MenuServer()

    /**
     * The host is resumed but not shown: laid out, the page throws, since its adapter (RendererUtils.create) has no
     * renderer for the menu's rows and UniversalAdapter.onViewAttachedToWindow looks one up for every row.
     */
    private fun page(vararg rows: UniversalRvData): MenuTabFragment {
        val host = Robolectric.buildActivity(MenuHost::class.java).create().start().resume().get().also { it.provided = menuSession() }
        val page = MenuTabFragment.newInstance(MenuTabFragment.InitModel("t1"))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.viewModel!!.rvItems.value = arrayListOf(*rows)
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun header(id: String) = MenuHeaderData(title = id, id = id)

    @Test
    fun aTouchOnTheListClearsTheInteractionFlagAndLeavesTheTouchToTheList() {
        val page = page(header("a"))
        page.viewModel!!.isUserInteracting = true
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        page.recyclerView.dispatchTouchEvent(down)
        assertFalse(page.viewModel!!.isUserInteracting)
    }

    @Test
    fun onlyReselectingThisPageResetsItsPinnedHeader() {
        val page = page(header("a"))
        val manager = page.stickyHeaderManager!!
        val decorations = page.recyclerView.itemDecorationCount
        val pinned = View(page.requireContext())
        val data = header("a")
        manager.stickyHeaderView = pinned
        manager.stickyHeaderData = data

        page.viewModel!!.selectTab("t2", true)
        assertSame(pinned, manager.stickyHeaderView)
        assertSame(data, manager.stickyHeaderData)

        page.viewModel!!.selectTab("t1", true)
        assertNull(manager.stickyHeaderView)
        assertNull(manager.stickyHeaderData)
        // Attached again, not twice.
        assertEquals(decorations, page.recyclerView.itemDecorationCount)
    }

    @Test
    fun theRowsBelowTheFilterStripTurnIntoShimmerOfTheSameCount() {
        val filter = MenuFilterSearchData()
        val top = header("top")
        val page = page(top, filter, header("b"), header("c"))
        MenuTabFragmentObserver3(page, 1).onChanged(null)
        val rows = page.adapter!!.items
        assertEquals(4, rows.size)
        assertSame(top, rows[0])
        assertSame(filter, rows[1])
        assertTrue(rows[2] is RefreshMenuShimmerData)
        assertSame(rows[2], rows[3])

        // Without a filter strip every row turns into shimmer.
        val bare = page(header("x"), header("y"))
        MenuTabFragmentObserver3(bare, 1).onChanged(null)
        assertTrue(bare.adapter!!.items.all { it is RefreshMenuShimmerData })
        assertEquals(2, bare.adapter!!.items.size)
    }

    @Test
    fun aNewQuickNavStripIsCopiedIntoTheStripRowAndANullOneIsIgnored() {
        val strip = V2QuickNavStripData(title = TextData("Old"), isEnabled = false)
        val page = page(header("a"), strip)
        MenuTabFragmentObserver3(page, 2).onChanged(null)
        assertEquals("Old", strip.title?.text)

        MenuTabFragmentObserver3(page, 2).onChanged(
            V2QuickNavStripData(title = TextData("New"), subtitle = TextData("2 items"), isEnabled = true))
        assertSame(strip, page.adapter!!.getItem(1))
        assertEquals("New", strip.title?.text)
        assertEquals("2 items", strip.subtitle?.text)
        assertTrue(strip.isEnabled)
    }

    @Test
    fun theListColoursOnlyRowsThatCarryHighlightOrBackgroundData() {
        val red = ColorData(type = "red", tint = "500")
        val blue = ColorData(type = "blue", tint = "500")
        val lit = MenuHeaderData(title = "lit", highlightData = SnippetHighlightData(red, "left"), bgColor = blue)
        val page = page(lit, header("plain"), MenuFilterSearchData())
        val provider = MenuTabSnippetProvider(page, page.recyclerView)
        val context = page.requireContext()

        assertEquals("left", provider.getHighlightAlignment(0))
        assertEquals(ViewUtils2.getColorFromData(context, red), provider.getHighlightColor(0))
        assertEquals(ViewUtils2.getColorFromData(context, blue), provider.getBgColor(0))
        assertNotEquals(provider.getHighlightColor(0), provider.getBgColor(0))
        // A header without colour data, a row that is neither kind, and a position past the end.
        for (pos in 1..3) {
            assertNull(provider.getHighlightAlignment(pos))
            assertNull(provider.getHighlightColor(pos))
            assertNull(provider.getBgColor(pos))
        }
    }
}
