package com.daldelia.quickdelivery.ui.screens.widgetizedlayout

import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models.WidgetizedLayoutResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The widgetized layout endpoint of the quick-delivery kit. The first page comes from
 * [WIDGETIZED_LAYOUT_PATH] with the layout id; later pages from the url the previous page names.
 */
interface WidgetizedLayoutApi {

    @GET
    suspend fun getLayout(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>
    ): WidgetizedLayoutResponse

    companion object {
        const val WIDGETIZED_LAYOUT_PATH = "v1/layout/widgetized"
    }
}
