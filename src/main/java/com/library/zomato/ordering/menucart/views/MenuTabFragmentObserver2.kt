/*
 * One observer class serves several menu tab LiveData streams, and caseIndex fixes at construction
 * which branch runs and what type the value is cast to. Branch 0 loads the rendered list and
 * records the shimmer and first content positions. Branch 1 opens the order schedule selector.
 * Branch 2 inserts a linked dish once and emits a scroll event. Branch 3 inserts trailing items
 * and then syncs the view model's list, and any other index hides a separator. Branches 2 and 3
 * read or rewrite the view model's dataList, so it must stay in step with the adapter's items.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemHideSeparatorPayload
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.Pair

class MenuTabFragmentObserver2(val fragment: MenuTabFragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null list skips the adapter update and the layout animation, but the index
                // bookkeeping below still runs on the adapter's current items.
                val list = value as ArrayList<UniversalRvData>?
                PerfTracker.track("MENU_RENDERED")
                JumboPerfTrace.track("MENU_RENDERED")
                list?.let {
                    val adapter = fragment.adapter
                    adapter?.updateItems(list)
                    fragment.recyclerView.scheduleLayoutAnimation()
                }
                val adapter = fragment.adapter
                val allItems = adapter?.items
                if (allItems != null) {
                    // indexOfFirst gives -1 when no MenuItemData exists, and shimmerItemIndex then
                    // holds that -1.
                    val firstIndex = allItems.indexOfFirst { it is MenuItemData }

                    // The first menu item carries the shimmer and the social onboarding animation
                    val firstItem = fragment.adapter?.getItemAt(firstIndex) as? MenuItemData
                    firstItem?.toShowShimmer = true
                    firstItem?.socialOnBoardingAnimation = fragment.viewModel?.getSocialOnBoardingAnimation()
                    fragment.shimmerItemIndex = firstIndex
                }
                val adapterList = fragment.adapter?.items
                // This is null when there is no adapter. Otherwise it is the first header or item
                // position, or -1 if there is neither.
                fragment.firstContentIndex = adapterList?.indexOfFirst { it is MenuHeaderData || it is MenuItemData }
                // With padding the list opens at position 2, otherwise at the top.
                fragment.recyclerView.scrollToPosition(if (fragment.hasPadding()) 2 else 0)
            }
            1 -> {
                val pair = value as Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ScheduleSelectionListener>?
                (fragment.activity as? MenuCartActivity)?.openOrderScheduleSelector(pair!!.first, pair.second)
            }
            2 -> {
                val info = value as AddedLinkedDishInfoModel?
                fragment.viewModel?.let {
                    val addedInfo = info!!
                    // Linked dishes are never inserted when the page source is "search", compared
                    // ignoring case.
                    if ("search".equals(it.getPageSource(), ignoreCase = true)) return@let
                    val linkedDishHelper = it.getRepository().linkedDishHelper
                    val dataCurator = it.getDataCurator()
                    val curatorModel = it.getRepository().curatorModel
                    val dataList = it.dataList
                    val addedLinkedDishId = addedInfo.addedLinkedDishId
                    val actualItemId = addedInfo.actualItemId
                    val categoryId = addedInfo.categoryId
                    // A linked dish that was already added for the same item and category is not inserted again
                    val alreadyAdded = linkedDishHelper.addedLinkedDishes.filter { added ->
                        added.addedLinkedDishId == addedLinkedDishId &&
                            added.actualItemId == actualItemId &&
                            added.categoryId == categoryId
                    }
                    // insertLinkedDish returns the anchor index, and -1 means nothing went in. The
                    // dish is therefore recorded as added only after a real insertion.
                    val anchorIndex = if (alreadyAdded.isEmpty()) {
                        linkedDishHelper.insertLinkedDish(dataList, dataCurator, addedInfo, curatorModel)
                    } else {
                        -1
                    }
                    if (anchorIndex != -1) linkedDishHelper.addedLinkedDishes.add(addedInfo)
                    if (anchorIndex != -1 && it.dataList.value != null) {
                        // subList takes the two entries after the anchor, so anchor 4 gives
                        // entries 5 and 6. The list therefore needs at least anchor + 3 entries.
                        val scrollData = RecommendedItemScrollData(true, anchorIndex, it.dataList.value!!.subList(anchorIndex + 1, anchorIndex + 3), true)
                        it.recommendedItemScrollEvent.value = ConsumableEvent(scrollData)
                    }
                }

            }
            3 -> {
                val lastItemOfList = value as List<UniversalRvData>?
                if (!ListUtils.isNullOrEmpty(lastItemOfList)) {
                    // The items go in at the last branding entry, then the view model's list is synced with the adapter
                    fragment.adapter?.items?.let { allItems ->
                        val insertBrandingIndex = allItems.indexOfLast { it is MenuBrandingData }
                        // Without any MenuBrandingData entry, nothing is inserted or synced.
                        if (insertBrandingIndex == -1) return@let
                        fragment.adapter?.addItems(insertBrandingIndex, lastItemOfList!!)
                        fragment.viewModel?.let { viewModel ->
                            val items = fragment.adapter?.items ?: return@let
                            // clear and addAll refill the same list object in place, and changing
                            // its contents alone does not notify the LiveData's observers.
                            viewModel.dataList.value?.run {
                                clear()
                                addAll(items)
                            }
                        }
                    }
                }
            }
            else -> {

                // A null payload leaves every separator as it is.
                val payload = value as MenuItemHideSeparatorPayload?
                payload?.let { fragment.hideSeparator(it) }
            }
        }
    }
}
