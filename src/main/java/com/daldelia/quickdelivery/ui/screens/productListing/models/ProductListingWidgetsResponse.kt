package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * The product widgets of one fetched page, and whether they start the listing afresh (DEFAULT) or
 * follow the ones already shown (PAGINATED).
 */
data class ProductListingWidgetsResponse(
    val objects: List<WidgetModel<*>>? = null,
    val responseType: ApiRequestType = ApiRequestType.DEFAULT
)
