package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A bottom sheet the server opens on the order pages: a [header], its snippet [items] (or, when it
 * has none, the request [apiData] that fetches them), how it is laid out ([type]) and whether a
 * cross above the sheet closes it ([shouldShowOverlayCross]).
 */
data class QdGenericBottomSheetData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("header") val header: HeaderData? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
    @Expose @SerializedName("api_data") val apiData: ApiCallActionData? = null,
    @Expose @SerializedName("should_show_overlay_cross") val shouldShowOverlayCross: Boolean? = null
) : Serializable
