package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** The awards page: its header snippet and one result snippet per award category. */
data class ZomatoAwardsResponseData(
    @SerializedName("header") @Expose val headerData: SnippetResponseData? = null,
    @SerializedName("results") @Expose val results: List<AwardResult>? = null
) : Serializable {

    /** One snippet of the awards page; [id] names the award an accordion belongs to. */
    data class AwardResult(
        @SerializedName("id") @Expose val id: String? = null,
        @SerializedName("layout_config") @Expose val layoutData: LayoutData? = null,
        @SerializedName("snippet_data") val snippetData: Any? = null
    ) : Serializable
}
