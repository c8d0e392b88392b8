package com.daldelia.quickdelivery.ui.screens.orderhistory

import com.calvizo.calvizoCommonsKit.base.api.BaseApiHandler
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseWrapper
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Fetches pages of the user's past orders. A null request, or one without a url, asks for the
 * first page.
 */
class OrderHistoryRepository :
    BaseApiHandler<OrderHistoryResponse, Any>(OrderHistoryApi::class.java) {

    override suspend fun fetchPage(request: ApiRequestParams?): OrderHistoryResponse? {
        val url = request?.url ?: OrderHistoryApi.ORDER_HISTORY_PATH
        return (api as OrderHistoryApi).getOrderHistory(url, request?.queryParams ?: emptyMap())
    }

    /**
     * Each widget becomes the list items its widget type's transformer builds, in the order sent;
     * widgets of a type without a transformer are left out.
     */
    override fun wrapResponse(data: OrderHistoryResponse): ApiResponseWrapper {
        val items = TrackingUtils.convertWidgets(data.widgets.orEmpty()).filterIsInstance<UniversalRvData>()
        val pagination = data.pagination
        return object : ApiResponseWrapper {
            override fun getItems(): List<UniversalRvData> = items
            override fun getPagination(): Pagination? = pagination
        }
    }
}
