package com.zomato.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * One snippet of a game page's results: its type, its layout config, its snippet config and the
 * parsed data of the snippet itself.
 */
class GamificationSnippetResponseData(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("layout_config") @Expose
    val layoutData: LayoutData? = null,
    @SerializedName("snippet_config") @Expose
    val snippetConfig: SnippetConfig? = null,
    var snippetData: Any? = null
) : Serializable
