/*
 * Describes one tab inside a tab snippet as Gson reads it: its selection flag, title, subtitle,
 * top image, click actions, an identifier read from the "identifier" key, tab data and the nested
 * snippets shown for it. It extends InteractiveBaseSnippetData and implements BgColorHolder and
 * BaseTabSnippetItem. The hand-written toString, equals and hashCode cover only the nine
 * constructor properties.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and a key
 * missing from the JSON leaves its property null; isSelected is the only var and has three states,
 * with null distinct from false.
 */
data class TabSnippetItemDataType4(
    @SerializedName("is_selected") @Expose
    override var isSelected: Boolean? = null,
    @SerializedName("title") @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("top_image") @Expose
    val topImage: ImageData? = null,
    @SerializedName("click_action") @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("identifier") @Expose
    override val id: String? = null,
    @SerializedName("tab_data") @Expose
    override val tabData: TabSnippetItemTabData? = null,
    @SerializedName("secondary_click_actions") @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("snippets") @Expose
    override val snippets: List<SnippetResponseData>? = null
) : InteractiveBaseSnippetData(), BgColorHolder, BaseTabSnippetItem {
    override fun toString(): String {
        val txtRes = "TabSnippetItemDataType4(isSelected=$isSelected, titleData=$titleData, " +
            "subtitleData=$subtitleData, topImage=$topImage, clickAction=$clickAction, id=$id, tabData=$tabData, " +
            "secondaryClickActions=$secondaryClickActions, snippets=$snippets)"
        return txtRes
    }

    /**
     * Because isSelected is compared along with the content, the same tab selected and unselected
     * counts as unequal; snippets and secondaryClickActions are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabSnippetItemDataType4) return false

        if (isSelected != other.isSelected) return false
        if (titleData != other.titleData) return false
        if (subtitleData != other.subtitleData) return false
        if (topImage != other.topImage) return false
        if (clickAction != other.clickAction) return false
        if (id != other.id) return false
        if (tabData != other.tabData) return false
        if (secondaryClickActions != other.secondaryClickActions) return false
        if (snippets != other.snippets) return false

        return true
    }

    /**
     * Mirrors equals field for field by multiplying by 31 at each step, with null counting as 0,
     * so equal items hash alike. Since isSelected is mutable and hashed first, toggling it changes
     * the hash; with every field null the result is 0.
     */
    override fun hashCode(): Int {
        var result = isSelected?.hashCode() ?: 0
        result = 31 * result + (titleData?.hashCode() ?: 0)
        result = 31 * result + (subtitleData?.hashCode() ?: 0)
        result = 31 * result + (topImage?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (tabData?.hashCode() ?: 0)
        result = 31 * result + (secondaryClickActions?.hashCode() ?: 0)
        result = 31 * result + (snippets?.hashCode() ?: 0)
        return result
    }
}
