package com.zomato.ui.lib.organisms.snippets.crystal.v2.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.utils.rv.viewrenderer.BaseSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowData

/** Renders [Data] rows: an order tracking snippet (v2 type 3): image, title and subtitle. */
class CrystalSnippetV2Type3VR(listener: SnippetRowClickListener? = null) :
    BaseSnippetVR<CrystalSnippetV2Type3VR.Data>(Data::class.java, listener) {

    data class Data(
        @SerializedName("title") @Expose override val title: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitle: TextData? = null,
        @SerializedName("image") @Expose override val image: ImageData? = null,
        @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null
    ) : SnippetRowData
}
