/*
 * Declares the interactive video row model and hands it to the shared snippet renderer. Gson fills
 * Data from JSON, and BaseSnippetVR gets Data's class together with the optional click listener,
 * passed on as given.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.utils.rv.viewrenderer.BaseSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowData

/** Renders [Data] rows: an interactive video snippet shown by its cover image, title and subtitle; a tap runs its action. */
class InteractiveVideoSnippetVR(listener: SnippetRowClickListener? = null) :
    BaseSnippetVR<InteractiveVideoSnippetVR.Data>(Data::class.java, listener) {

    /**
     * Every field is optional and defaults to null, so a JSON row with any key missing still
     * loads. The serialized names are the JSON keys, and the overrides are how the base renderer
     * reads the row.
     */
    data class Data(
        @SerializedName("title") @Expose override val title: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitle: TextData? = null,
        @SerializedName("image") @Expose override val image: ImageData? = null,
        @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null
    ) : SnippetRowData
}
