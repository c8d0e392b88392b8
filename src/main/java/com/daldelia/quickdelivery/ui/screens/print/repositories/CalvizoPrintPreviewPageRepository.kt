package com.daldelia.quickdelivery.ui.screens.print.repositories

import com.calvizo.calvizoCommonsKit.base.api.BaseApiHandler
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseWrapper
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Fetches the preview page of an uploaded print document. A request without a url asks for the
 * preview page itself, with the request's query (the print id and its secret key).
 */
class CalvizoPrintPreviewPageRepository :
    BaseApiHandler<PrintActivityResponse, Any>(PrintApi::class.java) {

    override suspend fun fetchPage(request: ApiRequestParams?): PrintActivityResponse? {
        val url = request?.url ?: PREVIEW_PAGE_PATH
        return (api as PrintApi).getPrintPage(url, request?.queryParams ?: emptyMap())
    }

    /**
     * Each widget whose data is itself a list item becomes one item, in the order sent; widgets
     * of any other data are left out.
     */
    override fun wrapResponse(data: PrintActivityResponse): ApiResponseWrapper {
        val items = data.widgets?.mapNotNull { it.data as? UniversalRvData }.orEmpty()
        val pagination = data.pagination
        return object : ApiResponseWrapper {
            override fun getItems(): List<UniversalRvData> = items
            override fun getPagination(): Pagination? = pagination
        }
    }

    companion object {
        const val PREVIEW_PAGE_PATH = "v1/print/preview"
    }
}
