/*
 * Fetches a page through CwPageApi using the URL from the request parameters, and hands each
 * response to CwSnippetRvDataImpl to become list data. Subclasses may override fetchPage, but
 * wrapResponse is final.
 */
package com.calvizo.commonWidgetizedUiKit.ui.model

import com.calvizo.calvizoCommonsKit.base.api.BaseApiHandler
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseWrapper
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.calvizo.commonWidgetizedUiKit.service.api.CwPageApi

open class CwPageApiHandler :
    BaseApiHandler<CwBasePageResponse, Any>(CwPageApi::class.java) {
    override suspend fun fetchPage(
        request: ApiRequestParams?
    ): CwBasePageResponse? {
        val url = request?.url
        // A null request or URL returns null without calling the API. The cast to CwPageApi
        // matches the class passed to the base constructor.
        return url?.let { (api as CwPageApi).getPage(it) }
    }

    final override fun wrapResponse(data: CwBasePageResponse): ApiResponseWrapper {
        return CwSnippetRvDataImpl(data)
    }
}
