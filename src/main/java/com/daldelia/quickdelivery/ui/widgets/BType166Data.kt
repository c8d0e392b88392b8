package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of the category sidebar item widget (type 166) of a product listing: the category's id,
 * name and image, whether it is the category shown now ([active]) and the action whose url opens
 * that category's listing (its query carries l0_cat, l1_cat, cat and collection_id).
 */
class BType166Data(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("text") @Expose
    val text: String? = null,
    @SerializedName("image") @Expose
    val image: String? = null,
    @SerializedName("active") @Expose
    val active: Boolean? = null,
    @SerializedName("action") @Expose
    private val action: Action? = null
) : Serializable {

    fun getAction(): Action? = action

    /** Opens the listing at [url]. */
    class Action(
        @SerializedName("url") @Expose
        val url: String? = null
    ) : Serializable
}
