/*
 * List entry renderer: it defines no drawing of its own and relies on the base snippet renderer
 * with this data class, listener and items per screen.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/** Renders [Data] rows: a list entry: image, title and subtitle. */
class ListSnippetVR(listener: SnippetRowClickListener? = null, itemsPerScreen: Int = 1) :
    BaseSnippetVR<ListSnippetVR.Data>(Data::class.java, listener, itemsPerScreen) {

    /**
     * Replaces the base title type with the value shared by most renderers here.
     */
    override val titleType: Int = 23

    /**
     * Each field is read from the JSON key named beside it, and it is null when that key is
     * missing.
     */
    data class Data(
        @SerializedName("title") @Expose override val title: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitle: TextData? = null,
        @SerializedName("image") @Expose override val image: ImageData? = null,
        @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null
    ) : SnippetRowData
}
