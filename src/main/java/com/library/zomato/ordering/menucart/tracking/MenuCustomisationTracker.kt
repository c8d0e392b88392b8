package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.JumboEvent
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem

/**
 * Tracker of the item customisation sheet; MenuCustomizationTrackerFactory makes a new one for
 * each sheet.
 */
class MenuCustomisationTracker {

    /** Groups already reported on this sheet (one impression each). */
    private val trackedGroups = HashSet<String>()

    /**
     * The first time the [group] at [groupIndex] of [parentMenuItem] (restaurant [resId]) is seen
     * on the sheet, one impression is sent.
     */
    fun trackGroupImpression(resId: String?, parentMenuItem: ZMenuItem?, group: ZMenuGroup?, groupIndex: Int) {
        val key = (parentMenuItem?.id ?: "") + ":" + (group?.id ?: groupIndex.toString())
        if (!trackedGroups.add(key)) return
        val builder = JumboEvent.Builder()
        builder.eventName = "MenuCustomizationGroupImpression"
        builder.firstAttribute = resId ?: ""
        builder.secondAttribute = parentMenuItem?.id
        builder.thirdAttribute = group?.id ?: ""
        builder.fourthAttribute = groupIndex.toString()
        builder.send()
    }
}
