package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.TimeStampData
import com.library.zomato.ordering.menucart.models.OrderType

/**
 * Sends one item impression per map entry, with that item's on-screen intervals. It then clears
 * the view model's itemTimeStampMap, even when the given map is null.
 */
fun triggerItemImpressionEvent(viewModel: MenuFragmentViewModelImpl,
                               itemTimeStampMap: Map<String, ItemTimeStampData?>?,
                               resId : Int,
                               orderType : OrderType?,
                               menuTrackingSessionId : String?) {
    itemTimeStampMap?.let { itemDataMap ->

        itemDataMap.forEach {
            val list = ArrayList<TimeStampData>()

            it.value?.listOfTimeStamps?.forEach { timeItem ->
                val startTimeStamp = timeItem.onAttachTimeStamp
                val endTime = timeItem.onDetachTimeStamp
                // An interval with no detach time ends now. For example, attached at 1000 and sent
                // at 4000, it is recorded as 1000 to 4000.
                val endTimeStamp : Long = if (endTime == null){
                    System.currentTimeMillis()
                } else{
                    endTime
                }
                list.add(TimeStampData(startTimeStamp, endTimeStamp))
            }

            // Nothing is sent when menuTracker is null. A null entry is still sent, with empty
            // strings and an empty list.
            viewModel.menuTracker?.trackItemImpression(resId,
                orderType,
                it.value?.categoryName.orEmpty(),
                it.value?.itemId.orEmpty(),
                menuTrackingSessionId.orEmpty(),
                list,
                it.value?.itemsViewedCount.toString(),
                it.value?.itemState.orEmpty(),
                it.value?.itemDisplaySubtitle,
                it.value?.itemListingSource)
        }
    }
    viewModel.itemTimeStampMap.clear()
}
