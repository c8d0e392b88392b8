/*
 * Checks the menu thumbnail view model against a stub adapter that records each click as a triple
 * of position, menus and titles. The view model reads its page URLs and titles from the
 * MenuThumbData passed to setItem. Before any setItem call its text is empty, no page exists and
 * taps are dropped.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData
import com.zomato.restaurantkit.newRestaurant.recyclerview.adapters.MenuThumbAdapter
import com.zomato.zdatakit.restaurantModals.RestaurantMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuThumbViewModelTest {

    private val clicks = mutableListOf<Triple<Int, List<RestaurantMenu>?, List<String>?>>()
    private val viewModel = MenuThumbViewModel(object : MenuThumbAdapter {
        override fun onMenuClick(position: Int, menus: List<RestaurantMenu>?, titles: List<String>?) {
            clicks += Triple(position, menus, titles)
        }
    })

    /**
     * Builds n URLs numbered from 1, so index 4 maps to the fifth URL.
     */
    private fun pages(n: Int) = (1..n).map { "https://img.test/menu$it.jpg" }

    @Test
    fun menuStripShowsItsPagesAndATappedPageOpensTheMenus() {
        viewModel.onMenuPageClick(0) // nothing bound yet: the tap is dropped
        assertEquals("", viewModel.getBottomText())
        assertFalse(viewModel.hasPage(0))

        val titles = listOf("Food", "Bar")
        viewModel.setItem(MenuThumbData(pages(5), null, titles))
        assertEquals("See all (5)", viewModel.getBottomText())
        assertTrue(viewModel.hasPage(4))
        assertFalse(viewModel.hasPage(5))
        assertEquals("https://img.test/menu5.jpg", viewModel.getPageUrl(4))
        // An index past the last page gives an empty URL instead of failing.
        assertEquals("", viewModel.getPageUrl(5))
        viewModel.onMenuPageClick(3)
        assertEquals(listOf(Triple(3, null, titles)), clicks)
    }

    @Test
    fun onlyMoreThanFivePagesShowTheSeeAllRow() {
        viewModel.setItem(MenuThumbData(pages(5), null, null))
        // Five pages is the boundary: only a sixth page turns the see-all row on.
        assertFalse(viewModel.hasMorePages())
        viewModel.setItem(MenuThumbData(pages(6), null, null))
        assertTrue(viewModel.hasMorePages())
    }
}
