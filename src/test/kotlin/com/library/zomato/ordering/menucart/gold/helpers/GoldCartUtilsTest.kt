/*
 * Checks GoldCartUtils on a cart keyed by section name, where each OrderItem carries a gold flag.
 * isGoldEligible compares the cart's total with a minimum. applyGoldDiscount writes
 * quantityCalculatedFreeAfterGold and costAfterApplyingGold back into the gold items, giving one
 * free unit whose value is capped by the discount amount it is given.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import com.library.zomato.ordering.data.OrderItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoldCartUtilsTest {

    private fun item(id: String, unitCost: Double, quantity: Int, gold: Boolean = true) = OrderItem().apply {
        item_id = id
        unit_cost = unitCost
        this.quantity = quantity
        total_cost = unitCost * quantity
        setGoldApplicable(gold)
    }

    /**
     * Summarises an item as id:free units:cost after gold, the two fields that applyGoldDiscount
     * writes.
     */
    private fun OrderItem.outcome() = "$item_id:$quantityCalculatedFreeAfterGold:$costAfterApplyingGold"

    @Test
    fun goldCartQualifiesAndGetsItsSecondGoldUnitFree() {
        val cheap = item("cheap", 100.0, 1)
        val dear = item("dear", 150.0, 2)
        val cart = hashMapOf(
            "mains" to arrayListOf(dear, cheap),
            "sides" to arrayListOf(item("drink", 80.0, 1, gold = false), item("gone", 50.0, 0))
        )
        // Three gold units; every ordered line counts towards the 480 total.
        assertTrue(GoldCartUtils.isGoldEligible(cart, 480.0))
        // The cart totals 2 × 150 + 100 + 80 + 0 = 480, so a minimum of 481 is just out of reach.
        assertFalse(GoldCartUtils.isGoldEligible(cart, 481.0))

        GoldCartUtils.applyGoldDiscount(cart, 1000.0)
        // Along the list, dear holds gold units one and two, so dear gets one free unit and its
        // 300.0 drops to 150.0, while cheap gets none.
        assertEquals(listOf("cheap:0:100.0", "dear:1:150.0"), listOf(cheap.outcome(), dear.outcome()))

        // The free unit is worth no more than the gold discount amount.
        GoldCartUtils.applyGoldDiscount(cart, 100.0)
        // With only 100.0 of discount, dear's 300.0 drops by 100.0 to 200.0 rather than by a whole
        // 150.0 unit.
        assertEquals("dear:1:200.0", dear.outcome())
    }

    @Test
    fun freeUnitFallsOnTheLineHoldingTheSecondUnitOnly() {
        val twoCheap = item("twoCheap", 60.0, 2)
        val later = item("later", 90.0, 1)
        GoldCartUtils.applyGoldDiscount(hashMapOf("s" to arrayListOf(later, twoCheap)), 1000.0)
        // later holds the first gold unit and twoCheap the second, so one free 60.0 unit comes off
        // twoCheap's 120.0 and later keeps its 90.0.
        assertEquals(listOf("twoCheap:1:60.0", "later:0:90.0"), listOf(twoCheap.outcome(), later.outcome()))

        // One gold unit alone neither qualifies nor gets anything free, however large the order.
        val lone = item("lone", 100.0, 1)
        val single = hashMapOf("s" to arrayListOf(lone, item("bulk", 500.0, 3, gold = false)))
        // Even a 0.0 minimum fails here, with 100 + 3 × 500 = 1600.0 ordered but only one gold
        // unit.
        assertFalse(GoldCartUtils.isGoldEligible(single, 0.0))
        GoldCartUtils.applyGoldDiscount(single, 1000.0)
        assertEquals("lone:0:100.0", lone.outcome())
    }
}
