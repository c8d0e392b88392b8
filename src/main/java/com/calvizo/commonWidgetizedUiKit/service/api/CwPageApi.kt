package com.calvizo.commonWidgetizedUiKit.service.api

import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The page endpoint of common widgetized screens; each screen's page url comes with its request.
 */
interface CwPageApi {

    @GET
    suspend fun getPage(@Url url: String): CwBasePageResponse
}
