/*
 * Gson model for a promotions page response, adding a layout name, a list of widget models and a
 * page layout config to what BaseSnippetisedPageResponse already carries. Every field is nullable
 * and defaults to null, so a key missing from the JSON leaves that field null.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BaseSnippetisedPageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.PageLayoutConfig
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

data class PromotionsResponse(
    @SerializedName("layout_name")
    @Expose
    val layoutName: String ?= null,

    @SerializedName("objects")
    @Expose
    val objects: List<WidgetModel<BaseWidgetData>>? = null,

    @SerializedName("layout_config")
    @Expose
    val layoutConfig: PageLayoutConfig? = null
): BaseSnippetisedPageResponse()
