package com.daldelia.quickdelivery.ui.screens.widgetizedlayout

import com.calvizo.calvizoCommonsKit.base.api.BaseApiHandler
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseWrapper
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models.WidgetizedLayoutResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Fetches pages of a widgetized layout. A null request, or one without a url, asks for the first
 * page; the layout id goes in the request's query params.
 */
class WidgetizedLayoutRepository :
    BaseApiHandler<WidgetizedLayoutResponse, Any>(WidgetizedLayoutApi::class.java) {

    override suspend fun fetchPage(request: ApiRequestParams?): WidgetizedLayoutResponse? {
        val url = request?.url ?: WidgetizedLayoutApi.WIDGETIZED_LAYOUT_PATH
        return (api as WidgetizedLayoutApi).getLayout(url, request?.queryParams ?: emptyMap())
    }

    /**
     * Each widget whose data is itself a list item becomes one item, in the order sent; widgets
     * of any other data are left out.
     */
    override fun wrapResponse(data: WidgetizedLayoutResponse): ApiResponseWrapper {
        val items = data.widgets?.mapNotNull { it.data as? UniversalRvData }.orEmpty()
        val pagination = data.pagination
        return object : ApiResponseWrapper {
            override fun getItems(): List<UniversalRvData> = items
            override fun getPagination(): Pagination? = pagination
        }
    }
}
