/*
 * Holds a tab snippet's data as Gson reads it, mapping each snake_case JSON key to a property
 * through @SerializedName. It extends BaseSnippetData and implements BaseTabSnippet, and keeps
 * that interface's scrollX as plain body state. The hand-written toString, equals and hashCode
 * replace the data-class versions and all read the same nine constructor properties.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

data class TabSnippetDataType4(
    @SerializedName("title") @Expose
    override val titleData: TextData? = null,
    @SerializedName("items") @Expose
    override val items: List<TabSnippetItemDataType4>? = null,
    @SerializedName("right_button") @Expose
    override val rightButton: ButtonData? = null,
    @SerializedName("id") @Expose
    override var id: Int? = null,
    @SerializedName("tab_config") @Expose
    override var tabConfig: TabConfig? = null,
    @SerializedName("alignment") @Expose
    var alignment: String? = null,
    @SerializedName("border") @Expose
    override var border: Border? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("offset_padding") @Expose
    var offsetPadding: Int? = null

) : BaseSnippetData(), BaseTabSnippet {

    /**
     * Declared in the body, so it has no JSON key and stays out of toString, equals and hashCode;
     * two snippets that differ only in scrollX are equal.
     */
    override var scrollX: Int? = null

    override fun toString(): String {
        val txtRes = "TabSnippetDataType4(titleData=$titleData, items=$items, rightButton=$rightButton, id=$id, " +
            "tabConfig=$tabConfig, alignment=$alignment, border=$border, bgColor=$bgColor, offsetPadding=$offsetPadding)"
        return txtRes
    }

    /**
     * Data classes are final, so the is-check admits only this type; == treats two nulls as equal
     * and compares items element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabSnippetDataType4) return false

        if (titleData != other.titleData) return false
        if (items != other.items) return false
        if (rightButton != other.rightButton) return false
        if (id != other.id) return false
        if (tabConfig != other.tabConfig) return false
        if (alignment != other.alignment) return false
        if (border != other.border) return false
        if (bgColor != other.bgColor) return false
        if (offsetPadding != other.offsetPadding) return false

        return true
    }

    /**
     * Folds the same nine properties as equals by multiplying by 31 at each step, with null
     * counting as 0. Example: with only id = 5 set, the result stays 0 through rightButton,
     * becomes 5 at id, then is multiplied by 31 for each of the five later fields, giving
     * 143145755.
     */
    override fun hashCode(): Int {
        var result = titleData?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (rightButton?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (tabConfig?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (offsetPadding?.hashCode() ?: 0)
        return result
    }
}
