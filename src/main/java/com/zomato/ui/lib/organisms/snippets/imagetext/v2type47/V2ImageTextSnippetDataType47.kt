/*
 * Models a snippet read from JSON by Gson key names: an optional top container, bottom button and
 * list of type-2 image-text items, each left null when its key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2

data class V2ImageTextSnippetDataType47(
    @SerializedName("top_container")
    @Expose
    val topContainer: V2ImageTextTopContainer? = null,
    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData? = null,
    @SerializedName("items")
    @Expose
    val items: List<V2ImageTextSnippetDataType2>? = null,
    var disableImpressionTracking: Boolean = false,
) : BaseSnippetData(), UniversalRvData, RvItemHelper {
    /**
     * Reports the mutable flag, which has no JSON key, so setting it after parsing changes the
     * result.
     */
    override fun disableImpressionTracking(): Boolean {
        return disableImpressionTracking
    }
}
