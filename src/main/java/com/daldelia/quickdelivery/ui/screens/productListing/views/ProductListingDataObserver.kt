/*
 * Reacts to product listing view model updates for the fragment. The kind passed in picks how the
 * value is read. Kind 0 takes a widgets response: it filters the widgets, refreshes the
 * auto-switch pull-up and pull-down cards from the left section's neighbours, and then replaces or
 * appends adapter items. Any other kind takes an action and either calls the backend action API or
 * inserts a widget through the adapter.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.AutoSwitchCategoryCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection
import com.daldelia.quickdelivery.base.rv.updater.InsertWidgetUpdater
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.daldelia.quickdelivery.ui.widgets.WidgetsResult
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingWidgetsResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter

class ProductListingDataObserver(
    private val fragment: ProductListingFragment,
    private val kind: Int
) : Observer<Any?> {
    /**
     * The same observer class serves several LiveData streams. The value type depends on kind, so
     * a mismatched value fails at its cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val responseData = value as ProductListingWidgetsResponse?
                with(fragment) {
                    with(productListingViewModel) {
                        // Builds a fresh copy, so the removal below does not change the response's
                        // own list.
                        val objects = ArrayList<WidgetModel<*>>().apply {
                            addAll(responseData?.objects ?: emptyList())
                            // A fresh load drops the first widget of type 122
                            if (responseData?.responseType == ApiRequestType.DEFAULT) {
                                val index =
                                    indexOfFirst { it.type == 122 }
                                // indexOfFirst gives -1 when no such widget exists, and the list
                                // is then left as is.
                                if (index >= 0) {
                                    removeAt(index)
                                }
                            }
                        }
                        // The filtered widgets are converted through TrackingUtils, and only the
                        // resulting items reach the adapter.
                        val widgetsCount =
                            WidgetsResult(TrackingUtils.convertWidgets(objects))
                        // Resets the pair first, so neighbours from an earlier response never
                        // survive a scan that finds no match.
                        autoSwitchCombo = Pair(null, null)
                        // The neighbours come from the view model's stored response, not from the
                        // value just received.
                        val leftObjects = responseLiveData.value?.page?.leftSection?.objects
                        // If several items match, the last match wins. getOrNull yields null at
                        // the edges: a match at index 0 leaves first null.
                        leftObjects?.forEachIndexed { index, item ->
                            if (item.data?.id == autoSwitchControlLeftId) {
                                autoSwitchCombo = Pair(
                                    leftObjects.getOrNull(index - 1),
                                    leftObjects.getOrNull(index + 1)
                                )
                            }
                        }
                        // A card is only updated when its neighbour exists. Otherwise it keeps
                        // whatever data it already had.
                        autoSwitchCombo.first?.let { first ->
                            binding.autoSwitchPullUp.setData(
                                AutoSwitchCategoryCardData(
                                    TextData(text = first.data?.text ?: "", font = TextSizeData("bold", "400")),
                                    ImageData(first.data?.image ?: ""),
                                    PullDirection.UP
                                )
                            )
                        }
                        autoSwitchCombo.second?.let { second ->
                            binding.autoSwitchPullDown.setData(
                                AutoSwitchCategoryCardData(
                                    TextData(text = second.data?.text ?: "", font = TextSizeData("bold", "400")),
                                    ImageData(second.data?.image ?: ""),
                                    PullDirection.DOWN
                                )
                            )
                        }
                        // Here the response is required to be non-null, unlike in the
                        // null-tolerant steps above.
                        when (responseData!!.responseType) {
                            // A fresh load replaces every item and jumps back to the top of the
                            // list.
                            ApiRequestType.DEFAULT -> {
                                adapter?.clearItems()
                                adapter?.addItems(widgetsCount.items)
                                binding.productsRv.scrollToPosition(0)
                            }
                            // A page load first ends the load-more footer and then appends the new
                            // items after the existing ones.
                            ApiRequestType.PAGINATED -> {
                                adapter?.setLoadMoreState(
                                    UniversalAdapter.LoadMoreRequestState.FINISHED
                                )
                                adapter?.let { UniversalRvAdapter.appendItems(it, widgetsCount.items) }
                            }
                            else -> {}
                        }
                    }
                }
            }
            else -> {
                // Action types other than the two handled below are ignored, as is a null action.
                val actionData = value as ActionItemData?
                when (actionData?.actionType) {
                    "fetch_api" -> {
                        (actionData.actionData as? QdFetchApiActionData)?.let {
                            // Only runs when the payload is a QdFetchApiActionData.
                            fragment.productListingViewModel.callBackendActionApi(
                                it
                            )
                        }
                    }
                    "insert_widget" -> {
                        // Only runs when the adapter exists. The updater also gets the fragment's
                        // rvPositionUpdater.
                        fragment.adapter?.let { adapter ->
                            InsertWidgetUpdater(
                                actionData,
                                fragment.rvPositionUpdater
                            ).update(adapter)
                        }
                    }
                }
            }
        }
    }
}
