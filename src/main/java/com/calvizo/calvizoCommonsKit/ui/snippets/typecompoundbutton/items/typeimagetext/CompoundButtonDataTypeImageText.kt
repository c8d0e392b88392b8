/*
 * Data for a selectable card with an image and a title, filled by Gson through its serialized
 * names. Its selection flag and tracking come from the CompoundButtonDataType base.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext

import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/** A selectable option card showing an image and a title. */
class CompoundButtonDataTypeImageText(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("click_action") private val action: ActionItemData? = null,
) : CompoundButtonDataType() {
    /**
     * Returns the parsed click_action, or null when the JSON has none.
     */
    override fun getClickAction(): ActionItemData? = action
}
