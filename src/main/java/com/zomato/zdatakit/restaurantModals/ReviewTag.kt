package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** A tag written into a review's text (a dish, a friend), by its id and text. */
open class ReviewTag : Serializable {
    @SerializedName("tag_id")
    var tagId: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("click_action")
    var clickAction: ActionItemData? = null

    @SerializedName("post_key")
    var postKey: String? = null
}
