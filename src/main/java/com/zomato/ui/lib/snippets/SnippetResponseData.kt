package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * One snippet of a server response: its layout config (which names the snippet type), its
 * snippet config, and the parsed data of the snippet itself (read by [SnippetResponseDataDeserializer]).
 */
@JsonAdapter(SnippetResponseDataDeserializer::class)
class SnippetResponseData : Serializable {
    /** The snippet's id in the response (e.g. the award category an accordion belongs to). */
    @Expose @SerializedName("id")
    var id: String? = null

    @Expose @SerializedName("type")
    var type: String? = null

    @Expose @SerializedName("layout_config")
    var layoutData: LayoutData? = null

    @Expose @SerializedName("snippet_config")
    var snippetConfig: SnippetConfig? = null

    /** Where the next page of this snippet's items comes from; null when there is none. */
    @Expose @SerializedName("load_more_config")
    var loadMoreConfig: LoadMoreConfig? = null

    @JvmField
    var snippetData: Any? = null

    fun getSnippetData(): Any? = snippetData
}
