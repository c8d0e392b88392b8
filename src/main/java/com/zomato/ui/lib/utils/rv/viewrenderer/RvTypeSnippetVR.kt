package com.zomato.ui.lib.utils.rv.viewrenderer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Renders [Data] rows (image, title, subtitle) of the list named [rvType]; taps reach the listener
 * with that name, so it knows which list the row belongs to.
 */
class RvTypeSnippetVR(listener: SnippetRowClickListener? = null, rvType: String? = null) :
    BaseSnippetVR<RvTypeSnippetVR.Data>(Data::class.java, listener, 1, rvType) {

    data class Data(
        @SerializedName("title") @Expose override val title: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitle: TextData? = null,
        @SerializedName("image") @Expose override val image: ImageData? = null,
        @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null
    ) : SnippetRowData
}
