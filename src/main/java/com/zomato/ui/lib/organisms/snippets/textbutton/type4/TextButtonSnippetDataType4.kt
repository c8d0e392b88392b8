/*
 * Holds the server-driven content of the type-4 text-button snippet, parsed by Gson from the JSON
 * keys in each SerializedName annotation. All fields are nullable vars. The two getters pick
 * buttons out of the bottom_buttons list by position, so the list's order decides which button is
 * first and which is second.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class TextButtonSnippetDataType4(
    @Expose @SerializedName("title") override var titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override var subtitleData: TextData? = null,
    @Expose @SerializedName("icon") var icon: IconData? = null,
    @Expose @SerializedName("right_button_2") var rightButton2: ButtonData? = null,
    @Expose @SerializedName("bottom_buttons") var bottomButtons: List<ButtonData>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("left_image") var leftImage: ImageData? = null,
) : BaseSnippetData(), UniversalRvData, RvItemHelper, HasTagData, ColorDataHolder, ActionProvider {

    /**
     * Returns null when bottomButtons is null; otherwise ListUtils.getItemAt looks up index 0.
     */
    fun getFirstButton(): ButtonData? {
        return bottomButtons?.let { ListUtils.getItemAt(0, it) }
    }

    /**
     * Same lookup as getFirstButton but at index 1, so a second button exists only when the JSON
     * list has at least two entries.
     */
    fun getSecondButton(): ButtonData? {
        return bottomButtons?.let { ListUtils.getItemAt(1, it) }
    }
}
