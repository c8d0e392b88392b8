package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The awards page: its header snippet and one result snippet per award category. Each result's
 * id names the award an accordion belongs to.
 */
data class ZomatoAwardsResponseData(
    @SerializedName("header") @Expose val headerData: SnippetResponseData? = null,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>? = null
) : Serializable
