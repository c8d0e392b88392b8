package com.application.zomato.user.genericlisting.data

import com.application.zomato.user.genericlisting.utils.GenericListingPollingModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshData
import java.io.Serializable

/**
 * A generic listing page: its header, the snippet rows ([results]), the bottom button, blocker
 * actions to run on load, and (in [genericListingResponseData]) the pull-to-refresh and polling
 * settings. The header may come at the top level or inside [genericListingResponseData].
 */
class GenericListingResponse(
    @Expose @SerializedName("header") val headerTitle: HeaderData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("blocker_items") val blockerItems: List<BlockerItemData>? = null,
    @Expose @SerializedName("response") val genericListingResponseData: GenericListingResponseData? = null
) : Serializable {

    class GenericListingResponseData(
        @Expose @SerializedName("header") val headerTitle: HeaderData? = null,
        @Expose @SerializedName("pull_to_refresh") val pullToRefreshModel: PullToRefreshData? = null,
        @Expose @SerializedName("polling") val pollingData: GenericListingPollingModel? = null
    ) : Serializable
}
