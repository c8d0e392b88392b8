package com.calvizo.commonWidgetizedUiKit.base.models.page.response

import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.CwPageLevelToolBarConfig
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.CwBaseSnippetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A widgetized page as the server sends it: the page body holds the snippets in display order and
 * the toolbar the page asks for.
 */
data class CwBasePageResponse(
    @Expose @SerializedName("response") val response: PageResponse? = null
) : Serializable {

    data class PageResponse(
        @Expose @SerializedName("snippets") val snippets: List<CwBaseSnippetModel>? = null,
        @Expose @SerializedName("toolbar_config") val toolbarConfig: CwPageLevelToolBarConfig? = null
    ) : Serializable
}
