package com.zomato.ui.lib.organisms.snippets.imagetext.type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A type 28 image-text item; [listener] is the click action handed over when the item is clicked. */
data class ImageTextType28Data(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") val listener: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData {

    /** Told when a type 28 item is clicked, with its click action. */
    interface ImageTextType28Listener {
        fun onType28ItemClicked(clickAction: ActionItemData?)
    }
}
