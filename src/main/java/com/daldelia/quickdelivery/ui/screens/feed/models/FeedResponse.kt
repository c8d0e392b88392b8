package com.daldelia.quickdelivery.ui.screens.feed.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BaseSnippetisedPageResponse
import com.daldelia.quickdelivery.ui.widgets.common.models.PageLayoutConfig
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The home feed page: its widgets, the page layout (status bar theme) and the page meta that
 * decides how the toolbar behaves over the feed.
 */
data class FeedResponse(
    @Expose @SerializedName("objects") val objects: List<WidgetModel<BaseWidgetData>>? = null,
    @Expose @SerializedName("layout_config") val layoutConfig: PageLayoutConfig? = null,
    @Expose @SerializedName("meta") val meta: Meta? = null
) : BaseSnippetisedPageResponse() {

    /**
     * [transparentToolbar]: the toolbar starts transparent over the feed's header and turns solid
     * on scroll. [isBInZOffloadingFeed]: the feed is being moved out of this app, so the stored
     * cart is dropped.
     */
    data class Meta(
        @Expose @SerializedName("transparent_toolbar") val transparentToolbar: Boolean = false,
        @Expose @SerializedName("is_b_in_z_offloading_feed") val isBInZOffloadingFeed: Boolean? = null
    ) : java.io.Serializable
}
