/*
 * Tests how LocalOrderMaintainer turns its stored dishes into the order it sends, and how an order
 * from the server replaces its bill. The first test fills the maintainer through updateDishes and
 * reads getCleanedUpOrder both with and without gold. The second adds tips and syncs with a server
 * Order twice. It then checks the total that utility reports and what the outgoing order keeps.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalOrderMaintainerTest {

    /**
     * Builds a dish whose total_cost is unit_cost times quantity, so item("a", 5) costs 5 × 10.0 =
     * 50.0 unless another unit cost is given.
     */
    private fun item(id: String, quantity: Int, unitCost: Double = 10.0) = OrderItem().apply {
        item_id = id
        this.quantity = quantity
        unit_cost = unitCost
        total_cost = unitCost * quantity
    }

    /**
     * Renders each dish as id:itemType:quantity. An unset type prints as null, as in a:null:5.
     */
    private fun lines(order: Order) = order.dishes.map { "${it.item_id}:${it.itemType}:${it.quantity}" }

    @Test
    fun cleanedUpOrderSplitsDishesIntoPaidAndFreeLines() {
        val maintainer = LocalOrderMaintainer()
        val gold = item("a", 5).apply { setGoldApplicable(true); quantityCalculatedFreeAfterGold = 2 }
        val allFree = item("b", 1).apply { itemType = "free_dish"; quantityCalculatedFree = 1 }
        val plain = item("c", 2).apply { itemType = "dish" }
        // Quantity zero marks this dish as removed.
        val removed = item("d", 0)
        // Gold applies to dish e but none of its units is free, so it stays a single paid dish
        // line of one unit.
        val noneFree = item("e", 1).apply { setGoldApplicable(true); quantityCalculatedFreeAfterGold = 0 }
        maintainer.updateDishes(arrayListOf(plain, removed, noneFree, allFree, gold))

        val withGold = maintainer.getCleanedUpOrder(true)
        // Paid part first, free part after it; no zero-quantity lines, removed dishes dropped.
        assertEquals(listOf("a:dish:3", "a:gold_dish:2", "b:free_dish:1", "c:dish:2", "e:dish:1"), lines(withGold))
        // Dish a has five units and two are free after gold. It becomes a paid dish line of three
        // units at 3 × 10.0 = 30.0 and a gold_dish line of two units at 2 × 10.0 = 20.0.
        assertEquals(30.0, withGold.dishes[0].total_cost, 0.0)
        assertEquals(20.0, withGold.dishes[1].total_cost, 0.0)

        // Without gold the gold dish stays one paid line.
        assertTrue("a:null:5" in lines(maintainer.getCleanedUpOrder(false)))
    }

    @Test
    fun serverBillReplacesLocalBillButKeepsTipAndDishes() {
        val maintainer = LocalOrderMaintainer()
        maintainer.updateDishes(arrayListOf(item("a", 1)))
        maintainer.addTip(20.0)
        maintainer.addTip(30.0)
        // Tips added locally do not count towards the reported total before any sync.
        assertEquals(0.0, maintainer.utility.getTotalAmount(), 0.0)

        val fromServer = Order().apply {
            total = arrayListOf(item("total", 1, 110.0))
            tip = arrayListOf(item("tip", 1, 99.0))
        }
        maintainer.syncWith(fromServer)
        assertEquals(110.0, maintainer.utility.getTotalAmount(), 0.0)
        // Once the server order also carries alternate_total, its 95.0 is reported instead of the
        // 110.0 total.
        fromServer.alternate_total = arrayListOf(item("alt", 1, 95.0))
        maintainer.syncWith(fromServer)
        assertEquals(95.0, maintainer.utility.getTotalAmount(), 0.0)

        val sent = maintainer.getCleanedUpOrder(false)
        // Only the second local tip of 30.0 remains: it replaced the first, and the server's 99.0
        // tip was not taken.
        assertEquals(listOf(30.0), sent.tip.map { it.total_cost })
        assertEquals(listOf("a"), sent.dishes.map { it.item_id })
    }
}
