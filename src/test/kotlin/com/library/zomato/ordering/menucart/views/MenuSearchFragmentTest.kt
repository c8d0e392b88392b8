/*
 * Tests the menu search page inside a MenuHost whose contract is a dynamic proxy. The proxy
 * returns the real tab view model and a LiveData of cart updates, and defaults for everything
 * else. Each test builds the page with search(), pushes rows into the tab's rvItems with show(),
 * and reads the page's adapter and views. The MenuServer rule makes the session's menu load fail,
 * so only the hand-set rows appear. rowHelper has to be set before tab is first read, because the
 * lazy captures it once.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.gson.Gson
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuCartContract
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The menu search, started in a host that provides the menu's contract (MenuCartActivity is still left out). */
@RunWith(RobolectricTestRunner::class)
class MenuSearchFragmentTest {

    /**
     * Only the method name reaches answer, so overloads share one answer. When answer returns
     * null, boolean methods get false and int methods get 0, because a proxy returning null for a
     * primitive return type throws NullPointerException. Every other method gets null.
     */
    private fun <T> blank(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
            answer(m.name) ?: when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
        })

    /**
     * The rule runs before and after each test, around the page setup.
     */
    @get:Rule val menuServer = MenuServer()

    /** Which rows a cart change redraws; none unless a test sets it. */
    private var rowHelper: MenuDataCurator? = null

    /** The menu's tab rows live in the real tab view model. */
    private val tab by lazy { MenuTabFragmentViewModelImpl("t1", menuSession(), rowHelper, null) }
    /**
     * Each value set here stands for one cart change. The value itself is never read.
     */
    private val updates = MutableLiveData<Any>()
    /**
     * Only the two names below get real answers, and every other contract call falls to blank's
     * defaults.
     */
    private val contract = blank(MenuCartContract::class.java) {
        when (it) { "getMenuTabViewModel" -> tab; "getUpdateItemEvent" -> updates as LiveData<Any>; else -> null }
    }

    /**
     * The fragment is added with commitNow, so its view and observers exist before search returns.
     */
    private fun search(): MenuSearchFragment {
        // Resumed but not shown: laid out, its dish rows would throw (no renderer for them, see MenuTabFragmentTest).
        val host = Robolectric.buildActivity(MenuHost::class.java).create().start().resume().get().also { it.provided = contract }
        return MenuSearchFragment.newInstance(null).also {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    private fun show(vararg rows: UniversalRvData) {
        // Setting the value replaces all the rows. Draining the looper lets the page's observers
        // see them before the caller asserts.
        tab.rvItems.value = arrayListOf(*rows)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The dish's name is also its id, so two dishes with different names never compare equal.
     */
    private fun dish(name: String, desc: String) = MenuItemData(
        Gson().fromJson("{\"id\":\"$name\",\"name\":\"$name\",\"desc\":\"$desc\",\"fb_slug\":\"\",\"tag_images\":[]}",
            ZMenuItem::class.java), null, null, null, "Rs", false, 0, false,
        true, false, false, false, 0, "Menu", "m1", "Mains", "c1", null, false, 1, false, null,
        sourceForDishModification = "menu")

    /**
     * The key equals the shown text, so "Veg" is both the label and the key.
     */
    private fun filter(text: String) = FilterObject.FilterItem(textData = TextData(text), key = text)

    @Test
    fun typingNarrowsTheDishesByNameOrDescription() {
        val fragment = search()
        val tikka = dish("Paneer Tikka", "Grilled")
        val dal = dish("Dal Makhani", "Slow cooked with butter")
        show(MenuFilterSearchData(), tikka, dal)
        // The filter row itself is not in the list, only the dishes.
        assertEquals(listOf(tikka, dal), fragment.adapter!!.items)

        // " tikka " matches "Paneer Tikka", so spaces are trimmed and case is ignored. "BUTTER"
        // then finds the dal only through its description.
        fragment.searchInput!!.setText(" tikka ")
        assertEquals(listOf(tikka), fragment.adapter!!.items)
        fragment.searchInput!!.setText("BUTTER")
        assertEquals(listOf(dal), fragment.adapter!!.items)
    }

    @Test
    fun theFilterStripKeepsItsFirstFiltersAndAPillTapAppliesTheFilterOnTheTab() {
        val fragment = search()
        // The strip's pills are TextViews inside this container, in order.
        val pills = fragment.searchFilterView!!.findViewById<LinearLayout>(R.id.pill_view_container)
        val veg = filter("Veg")
        show(MenuFilterSearchData(availableFilters = listOf(veg)))
        // The strip is filled once: the second post with "Spicy" leaves "Veg" as its only pill.
        show(MenuFilterSearchData(availableFilters = listOf(filter("Spicy"))))
        assertEquals(listOf("Veg"), (0 until pills.childCount).map { (pills.getChildAt(it) as TextView).text.toString() })

        // The click marks the FilterItem object itself, which is why veg is checked afterwards.
        pills.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(veg.isApplied)
        // The tab's rows were posted again and the strip redrawn with the filter marked.
        assertTrue(pills.getChildAt(0).isSelected)
    }

    @Test
    fun aPillRowHeaderGoesToThePillRowOnWhite() {
        val fragment = search()
        // The header's 7 is only a colour that is not white, so the check below can see it being
        // replaced.
        val row = HorizontalPillRvData(listOf(PillRenderer.PillData(filter("Veg"))), null, null, backgroundColor = 7)
        show(row)
        assertEquals(ResourceHelper.getColor(R.color.sushi_white), row.backgroundColor)
        // The pill row does not go into the dish list; its items go to the separate pill view's
        // adapter.
        assertEquals(row.horizontalListItems, fragment.horizontalPillView!!.adapter!!.items)
    }

    @Test
    fun aCartChangeOfAListedDishRedrawsItsRow() {
        // Every item asked about counts as needing a reload.
        rowHelper = blank(MenuDataCurator::class.java) { if (it == "shouldReloadItem") true else null }
        val fragment = search()
        show(dish("Paneer Tikka", "Grilled"))
        val redrawn = mutableListOf<Int>()
        // Records each start position the adapter reports as changed.
        fragment.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { redrawn += positionStart }
        })
        // The dish was put in the cart from the search: its row shows the new count.
        updates.value = Any()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one change, at position 0, the only dish listed.
        assertEquals(listOf(0), redrawn)
    }
}
