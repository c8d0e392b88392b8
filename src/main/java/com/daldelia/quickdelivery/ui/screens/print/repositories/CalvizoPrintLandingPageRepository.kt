package com.daldelia.quickdelivery.ui.screens.print.repositories

import com.calvizo.calvizoCommonsKit.base.api.BaseApiHandler
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseWrapper
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.UploadFileResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Fetches the print landing page and uploads the documents picked on it. A null request, or one
 * without a url, asks for the landing page itself.
 */
class CalvizoPrintLandingPageRepository :
    BaseApiHandler<PrintActivityResponse, Any>(PrintApi::class.java) {

    override suspend fun fetchPage(request: ApiRequestParams?): PrintActivityResponse? {
        val url = request?.url ?: PrintApi.LANDING_PAGE_PATH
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

    /** Uploads [request]'s file (of extension [fileType]); null when the file cannot be read. */
    suspend fun uploadFile(request: UploadFileRequest, fileType: String?): UploadFileResponse? {
        val part = request.toMultipartPart(fileType) ?: return null
        return (api as PrintApi).uploadFile(part)
    }
}
