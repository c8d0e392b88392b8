/*
 * Contract for collapsible section header rows, covering identity, styling, tracking flags and
 * expansion state. Counts are kept per key in countMap and summed for display, and a total of zero
 * shows as empty text rather than "0".
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.SectionHeaderColorConfig
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

interface BaseExpandableHeaderData {

    val id: String?
    val title: String?
    val sectionHeaderColorConfig: SectionHeaderColorConfig?
    var itemCount: Int?
    val titlePrefixIcon: IconData?
    var name: String?
    val categoryAdId: String?
    var isTracked: Boolean
    var expanded: Boolean
    var isFavorite: Boolean?
    val subtitle: TextData?
    val linkSubtitle: TextData?

    val shouldShowExpandIcon: Boolean
    val countMap: Map<String, Int>
    val subtitle2: TextData?
    val iconTintColor: Int?

    // Total count as text, empty when there is nothing counted
    fun getCountText() = "${
        getCount(countMap).takeIf { it != 0 } ?: ""
    }"

    companion object {
        /**
         * Adds up every value whatever its key, so an empty map gives 0 and {a=2, b=3} gives 5.
         */
        fun getCount(countMap: Map<String, Int>): Int {
            var totalItemCount = 0
            countMap.values.forEach { c -> totalItemCount += c }
            return totalItemCount
        }

        /**
         * Leading space and brackets are part of the result, so 4 becomes " (4)" and 0 becomes "".
         */
        fun getNoOfItemsText(count: Int): String = if (count == 0) "" else " ($count)"
    }
}
