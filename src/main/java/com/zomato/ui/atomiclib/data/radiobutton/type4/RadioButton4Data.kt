/*
 * Gson model for one radio button row, holding an identifier, title, subtitle, left image, a
 * default-selected flag and a click action under the JSON keys given in each annotation; the first
 * four properties override members declared by its supertypes.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class RadioButton4Data(
    @Expose @SerializedName("identifier") override val id: String? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("left_image") override val imageData: ImageData? = null,
    @Expose @SerializedName("default_selected") var isDefaultSelected: Boolean? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : BaseTrackingData(), BgColorProvider, BgColorHolder, ActionItemProvider, RvItemHelper, UniversalRvData {

    /**
     * Lists only the six constructor properties, so no state inherited from the supertypes is
     * printed.
     */
    override fun toString(): String {
        return "RadioButton4Data(id=$id, titleData=$titleData, subtitleData=$subtitleData, imageData=$imageData, " +
            "isDefaultSelected=$isDefaultSelected, clickAction=$clickAction)"
    }

}
