/*
 * Tests OfferItemSelectionViewModel, which lists a freebie offer's free dishes for picking and
 * builds the state of the bottom sheet's button. A MenuCartSharedModelImpl is given three free
 * dishes parsed by Gson, a freebie offer whose one step needs a minimum order, and a sheet config
 * with an offer_unlocked state and a default state. Each test changes selectionState.selectedItem,
 * reloads the rows through loadItems, and then reads addItemEnabled, itemsJson or the sheet from
 * buildOfferSheet.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.google.gson.Gson
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfferItemSelectionViewModelTest {

    private val gson = Gson()
    /**
     * Only dish a is tagged veg, which the filter test relies on.
     */
    private val a = item("a", "[\"veg\"]")
    private val b = item("b")
    private val c = item("c")

    /**
     * Parsed with Gson so that only the listed fields are set; tags is spliced in as raw JSON.
     */
    private fun item(id: String, tags: String = "[]") =
        gson.fromJson("{\"id\":\"$id\",\"name\":\"Dish $id\",\"fb_slug\":\"\",\"tag_images\":[],\"tags\":$tags}", ZMenuItem::class.java)

    /**
     * Builds footer_button_configs with one button per type, each button's text equal to its type,
     * so buttonState and the button text can be compared with the same string.
     */
    private fun buttons(vararg types: String) =
        types.joinToString(",", "{\"footer_button_configs\":[", "]}") { "{\"type\":\"$it\",\"button\":{\"text\":\"$it\"}}" }

    // The freebie's sheet config: once unlocked each pick has its own button; otherwise one default.
    private val menuInfo = "{\"item_select_sheet_configs\":[{\"states\":[" +
        "{\"type\":\"offer_unlocked\",\"data\":${buttons("item_added_multiple", "item_update_multiple", "item_remove_multiple", "default")}}," +
        "{\"type\":\"default\",\"data\":${buttons("default")}}]}]}"

    /** The cart with an empty order, the three free dishes and a freebie offer needing [minOrder]. */
    private fun cart(minOrder: Double) = MenuCartSharedModelImpl(MenuCartInitModel(1)).apply {
        freebieItems.addAll(listOf(a, b, c))
        // With an empty order, a min_order of 0.0 is already met, while 100.0 is not.
        dishOffers = arrayListOf(Offer("freebie", gson.fromJson("{\"offer_steps\":[{\"min_order\":$minOrder}]}", FreebieOffer::class.java)))
        menuInfo = gson.fromJson(this@OfferItemSelectionViewModelTest.menuInfo, ZMenuInfo::class.java)
    }

    /**
     * Calls loadItems each time so the rows reflect the current selection, and keeps only the
     * MenuItemDataWithImageBottomSheet rows.
     */
    private fun OfferItemSelectionViewModel.rows() = run {
        loadItems()
        rvItems.value!!.filterIsInstance<MenuItemDataWithImageBottomSheet>()
    }

    @Test
    fun freeDishesCanBePickedOnlyOnceTheOrderMinimumIsReachedAndThenOnlyOne() {
        val locked = OfferItemSelectionViewModel(cart(100.0), null, "menu")
        // Below the minimum no dish can be added, and the sheet stays in its default state.
        assertEquals(listOf(false, false, false), locked.rows().map { it.addItemEnabled })
        assertEquals("default", locked.buildOfferSheet()!!.buttonState)

        val vm = OfferItemSelectionViewModel(cart(0.0), null, "menu")
        assertEquals(listOf(true, true, true), vm.rows().map { it.addItemEnabled })

        vm.selectionState.selectedItem = b
        // Once b is picked, only b's row stays addable, so only one free dish can be picked.
        assertEquals(listOf(false, true, false), vm.rows().map { it.addItemEnabled })
        // itemsJson marks the picked dish as added at price 0.0. The json is also the failure
        // message, so a mismatch shows it in full.
        assertTrue(vm.itemsJson!!, vm.itemsJson!!.contains("\"catalogue_id\":\"b\",\"name\":\"Dish b\",\"price\":0.0,\"is_veg\":\"0\",\"is_added\":\"1\""))
        assertEquals("item_added_multiple", vm.buildOfferSheet()!!.buttonState)
        assertEquals("item_added_multiple", vm.buildOfferSheet()!!.bottomButton!!.text)
    }

    @Test
    fun anAvailedFreebieCanBeSwappedOrRemoved() {
        val cart = cart(0.0).apply { freebieAvailedByUser = a }
        val vm = OfferItemSelectionViewModel(cart, null, "menu")
        // The sheet opens on the dish already in the cart; every dish stays pickable.
        assertEquals(a, vm.selectionState.selectedItem)
        // With a already availed, only a's row is shown as addable.
        assertEquals(listOf(true, false, false), vm.rows().map { it.addItemEnabled })

        vm.selectionState.selectedItem = c
        assertEquals("item_update_multiple", vm.buildOfferSheet()!!.buttonState)
        // Picking a dish other than the availed one counts as an update and sets updateFlag.
        assertTrue(vm.selectionState.updateFlag)

        vm.selectionState.selectedItem = null
        // Clearing the pick while a freebie is availed counts as a removal, and every row becomes
        // addable again.
        assertEquals("item_remove_multiple", vm.buildOfferSheet()!!.buttonState)
        assertEquals(listOf(true, true, true), vm.rows().map { it.addItemEnabled })
    }

    @Test
    fun aFilterLeavingOneDishPicksItAndShowsItsFullCard() {
        val cart = cart(0.0).apply { selectedFilters.add("veg") }
        val vm = OfferItemSelectionViewModel(cart, null, "menu")
        vm.loadItems()
        // A single remaining dish is shown as an expanded card rather than a bottom-sheet row; it
        // also becomes the selection, with addFlag set.
        val cards = vm.rvItems.value!!.filterIsInstance<MenuItemDataWithImageExpandedBottomSheet>()
        assertEquals(listOf("a"), cards.map { it.id })
        assertEquals(a, vm.selectionState.selectedItem)
        assertTrue(vm.selectionState.addFlag)
    }
}
