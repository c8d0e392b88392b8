/*
 * Flattens a page response into two parallel lists, snippet data and layout details, which are
 * filled once in init. A snippet with null data is skipped in both lists, so index i of one always
 * matches index i of the other. Before each data item is stored, that snippet's tracking model is
 * attached to it as JSON. The three getters only expose these lists, and pagination is never
 * offered.
 */
package com.calvizo.commonWidgetizedUiKit.ui.model

import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.calvizo.commonWidgetizedUiKit.ui.data.CwRvDataSource
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CwSnippetRvDataImpl(response: CwBasePageResponse) : CwRvDataSource {
    val snippetDataList = ArrayList<UniversalRvData>()
    val layoutDetailsList = ArrayList<CwLayoutDetails?>()

    init {
        val pageResponse = response.response
        // A null response leaves both lists empty.
        pageResponse?.let { presentationSpecs ->
            presentationSpecs.snippets?.forEach { snippet ->
                snippet.data?.let { data ->
                    val trackingModel = snippet.tracking
                    // Applies only when tracking exists and data is a BaseTrackingData. One
                    // TrackingData is set, carrying the tracking as JSON both as the payload and
                    // under "calvizo_commons_tracking".
                    trackingModel?.let { tracking ->
                        (data as? BaseTrackingData)?.let { baseTrackingData ->
                            val jsonObject: String = GsonFactory.convertObjectToJsonString(tracking, "QuickDelivery")
                            // The JSON string is built once and used both as the trackingPayload
                            // and as the "calvizo_commons_tracking" value.
                            baseTrackingData.setTrackingDataList(
                                listOf(
                                    TrackingData(
                                        eventNames = TrackingData.EventNames(
                                            customTrackingPayload = mapOf(
                                                "calvizo_commons_tracking" to jsonObject
                                            )
                                        ),
                                        trackingPayload = jsonObject
                                    )
                                )
                            )
                        }
                    }
                    // Both adds happen together to keep the lists aligned; the layout details may
                    // still be null when data exists.
                    snippetDataList.add(data)
                    layoutDetailsList.add(snippet.layoutDetails)
                }
            }
        }
    }

    override fun getItems(): List<UniversalRvData> {
        // This returns the backing list itself, not a copy.
        return snippetDataList
    }

    override fun getPagination(): Pagination? {
        // This is always null, so no further page is reported.
        return null
    }

    override fun getLayoutDetails(): ArrayList<CwLayoutDetails?> {
        return layoutDetailsList
    }
}
