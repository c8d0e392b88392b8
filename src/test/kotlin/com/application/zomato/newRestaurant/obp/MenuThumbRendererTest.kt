/*
 * Renders one MenuThumbData through MenuThumbRenderer inside a UniversalAdapter on a real
 * RecyclerView, lays the list out by hand at 1080 by 1920, and inspects the views of the strip. A
 * tap on the first thumbnail must reach the listener with page index 0 and the menu titles,
 * although the data carries no menus.
 */
package com.application.zomato.newRestaurant.obp

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.listeners.RestaurantInteractionListener
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.zdatakit.restaurantModals.RestaurantMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The restaurant page's menu thumbnail strip, rendered by MenuThumbRenderer in the page's list. */
@RunWith(RobolectricTestRunner::class)
class MenuThumbRendererTest {

    /**
     * Depth-first flattening of a view tree, the view itself first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun theStripShowsItsPagesAndATappedPageReachesThePage() {
        val clicks = mutableListOf<Any?>()
        // The listener records the position and the titles it receives, in that order, so the
        // final assert can compare both at once.
        val listener = object : RestaurantInteractionListener {
            override fun onMenuClick(position: Int, menus: List<RestaurantMenu>?, titles: List<String>?) {
                clicks.add(position); clicks.add(titles)
            }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val urls = (1..6).map { "http://127.0.0.1:9/menu$it.jpg" }
        list.adapter = UniversalAdapter(listOf(MenuThumbRenderer(listener))).apply {
            // One item holding six page URLs, null menus and two titles.
            updateItems(listOf(MenuThumbData(urls, null, listOf("Food", "Bar"))), false)
        }
        // Measuring and laying out by hand makes the adapter create and bind the row without a
        // pass of the main looper.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Child 0 is the strip's row, the list's only item.
        val strip = views(list.getChildAt(0))
        // Six pages: thumbnails for the first ones and a "see all 6" row.
        val thumbs = strip.filterIsInstance<ImageView>()
        assertTrue("thumbnails: ${thumbs.size}", thumbs.isNotEmpty())
        assertTrue(strip.filterIsInstance<TextView>().any { "6" in it.text })
        thumbs.first().performClick()
        // Position 0 for the first thumbnail, with the titles passed through unchanged.
        assertEquals(listOf(0, listOf("Food", "Bar")), clicks)
    }
}
