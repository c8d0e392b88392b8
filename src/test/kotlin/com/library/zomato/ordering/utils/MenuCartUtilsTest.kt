/*
 * Exercises MenuCartUtils on a MenuCartSharedModelImpl cart. The first test saves freebie data
 * from a restored cart's lines, then applies it to the cart's selected lines, checking which line
 * changes and that the saved fields are cleared afterwards. The second test adds order lines to
 * the cart according to each item's menu visibility, carrying over each line's quantity,
 * instruction and quantity limit.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.crystal.data.InstructionData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuCartUtilsTest {

    private fun freebie(id: String, paid: Int, free: Int) =
        FreebieOffer().apply { this.id = id; paidItemQuantity = paid; addedFreeItemQuantity = free }

    private fun line(itemId: String, quantity: Int, offer: Any?) =
        OrderItem().apply { item_id = itemId; this.quantity = quantity; offerData = offer }

    @Test
    fun aRestoredCartTakesTheSavedFreeAndPaidUnitsOffOneMatchingLineOnly() {
        val cart = MenuCartSharedModelImpl(MenuCartInitModel(resId = 1))
        val saved = arrayListOf(
            line("plain", 1, null),
            line("pizza", 5, null).apply { freebieOfferData = freebie("F1", 2, 1) },
            line("other", 1, null).apply { freebieOfferData = freebie("F9", 9, 9) },
        )
        MenuCartUtils.setFreebieDataFromSavedCart(cart, saved)
        // pizza, the first saved line with freebie data, supplies the item and offer ids; the
        // later other/F9 line is not used.
        assertEquals("pizza" to "F1", cart.freebieItemIdFromSavedCart to cart.freebieOfferIdFromSavedCart)

        val otherOffer = line("pizza", 4, freebie("F2", 0, 0))
        val first = line("pizza", 5, freebie("F1", 0, 0))
        val second = line("pizza", 5, freebie("F1", 0, 0))
        // Three pizza lines: one under a different offer, F2, then two identical lines under F1.
        cart.selectedItems["pizza"] = arrayListOf(otherOffer, first, second)
        MenuCartUtils.adjustFreebieQuantities(cart)

        // Only the first F1 line is reduced: 5 minus 2 paid and 1 free units gives 2. The F2 line
        // and the second F1 line keep their quantities.
        assertEquals(listOf(4, 2, 5), cart.selectedItems["pizza"]!!.map { it.quantity })
        val applied = first.offerData as FreebieOffer
        // That line's offer now holds the saved counts, 2 paid and 1 free.
        assertEquals(2 to 1, applied.paidItemQuantity to applied.addedFreeItemQuantity)
        assertEquals(null, cart.freebieOfferDataFromSavedCart)
        // Both saved fields are cleared once they have been applied.
        assertEquals(null, cart.freebieItemIdFromSavedCart)

        // A later saved cart with no freebie leaves the fields as they are.
        MenuCartUtils.setFreebieDataFromSavedCart(cart, arrayListOf(line("plain", 1, null)))
        // The id stays null from the earlier clearing, since a cart with no freebie line sets
        // nothing.
        assertEquals(null, cart.freebieItemIdFromSavedCart)
    }

    @Test
    fun reorderingPutsOnlyVisibleMenuItemsInTheCartWithTheOrdersQuantityNoteAndLimit() {
        val cart = MenuCartSharedModelImpl(MenuCartInitModel(resId = 1))
        // soup is visible and sold_out is hidden; off_menu is never put in menuMap.
        listOf("soup" to true, "sold_out" to false).forEach { (id, visible) ->
            cart.menuMap[id] = ZMenuItem().apply { setId(id); setVisible(visible) }
        }
        listOf("soup", "sold_out", "off_menu").forEach { id ->
            MenuCartUtils.addOrderItemToCart(cart, line(id, 2, null).apply {
                maxQuantity = 3
                instruction = InstructionData("no onions")
            }, false)
        }
        // Only the visible item found in menuMap is added; the hidden item and the missing item
        // are skipped.
        assertEquals(setOf("soup"), cart.selectedItems.keys)
        val added = cart.selectedItems["soup"]!!.single()
        assertEquals(2 to "no onions", added.quantity to added.instruction?.instruction)
        // The order line's maxQuantity of 3 is also set on the menu item.
        assertEquals(3, cart.menuMap["soup"]!!.maxQuantity)
    }
}
