/*
 * Checks V2QuickNavStripRenderer's full bind and its payload rebind against a real
 * V2QuickNavSectionVH in a Robolectric view tree. bindView fills the container with one
 * QuickNavOrderItemView per order item. rebindView with a QuickNavSectionPayload either updates
 * those children in place or rebuilds the row when the item count changes. Taps are recorded by a
 * listener and checked together at the end, so clicks have to keep reaching it across each rebind.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.widget.FrameLayout
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.rv.viewholders.QuickNavOrderItemView
import com.library.zomato.ordering.menucart.rv.viewholders.V2QuickNavSectionVH
import com.zomato.ui.atomiclib.data.action.ActionItemData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class V2QuickNavStripRendererTest {

    /**
     * Enabled items in claim status with no right button; the clicks below on such children arrive
     * at onItemTapped.
     */
    private fun item(title: String) = QuickNavOrderItemData(
        menuItem = ZMenuItem(), isEnabled = true, title = title, rightButton = null,
        itemCurrentStatus = QuickNavOrderItemData.ITEM_STATUS_CLAIM
    )

    /**
     * Every strip carries the open_offers action, which a strip click passes on to
     * onQuickNavStripClicked.
     */
    private fun strip(vararg titles: String) =
        V2QuickNavStripData(orderItems = titles.map { item(it) }, actionData = ActionItemData(actionType = "open_offers"))

    @Test
    fun aPartialUpdateRedrawsTheStripItemsAndKeepsTapsReachingTheListener() {
        val taps = mutableListOf<String>()
        val listener = object : V2QuickNavSectionVH.QuickNavSectionListener {
            override fun onQuickNavStripClicked(stripData: V2QuickNavStripData?, actionData: ActionItemData?) {
                taps.add("strip:" + actionData?.actionType)
            }
            override fun onOrderTapped(data: QuickNavOrderItemData?) { taps.add("add:" + data?.title) }
            override fun onItemTapped(data: QuickNavOrderItemData?) { taps.add("item:" + data?.title) }
        }
        val renderer = V2QuickNavStripRenderer(listener)
        val holder = renderer.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        val view = holder.itemView as V2QuickNavSectionVH
        // Reads the titles of the container's children, each of which must be a
        // QuickNavOrderItemView or the cast fails.
        fun shown() = (0 until view.container!!.childCount).map { (view.container!!.getChildAt(it) as QuickNavOrderItemView).item?.title }

        renderer.bindView(strip("Fries", "Coke"), holder)
        assertEquals(listOf("Fries", "Coke"), shown())

        // Same number of items: the items are updated in place.
        val updated = strip("Fries (claimed)", "Pepsi")
        renderer.rebindView(updated, holder, listOf(V2QuickNavSectionVH.QuickNavSectionPayload(updated)))
        assertEquals(listOf("Fries (claimed)", "Pepsi"), shown())
        // Clicks the second child, which holds Pepsi after the in-place update.
        view.container!!.getChildAt(1).performClick()

        // A different number: the row is rebuilt.
        val grown = strip("Fries", "Pepsi", "Brownie")
        renderer.rebindView(grown, holder, listOf(V2QuickNavSectionVH.QuickNavSectionPayload(grown)))
        assertEquals(listOf("Fries", "Pepsi", "Brownie"), shown())
        // After a rebuild, the holder keeps the latest strip data.
        assertEquals(grown, view.stripData)
        view.container!!.getChildAt(2).performClick()
        // A click on the holder's first child reports the whole strip together with its action.
        view.getChildAt(0).performClick()

        // The recorded order shows that each tap was delivered at the moment of its click.
        assertEquals(listOf("item:Pepsi", "item:Brownie", "strip:open_offers"), taps)
    }
}
