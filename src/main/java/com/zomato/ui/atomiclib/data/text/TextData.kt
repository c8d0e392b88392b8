/*
 * Holds one server text as Gson fields (string, colours, font, icons, images, action, markdown and
 * line hints), plus two constructors for texts built on the device. ZTextData.create reads these
 * fields, including prefixText and suffixText, which it wraps around the string, to build what a
 * view shows. Equality and hashing look only at the fields that change how the text is drawn, not
 * at images, actions or spacing.
 */
package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * A text as the server sends it: the string with its colour, font, icons around it and layout
 * hints. Views show it through ZTextData.
 */
open class TextData(
    @SerializedName("text") @Expose
    var text: String? = null,
    @SerializedName("color") @Expose
    var color: ColorData? = null,
    @SerializedName("font") @Expose
    var font: TextSizeData? = null,
    @SerializedName("prefix_icon") @Expose
    var prefixIcon: IconData? = null,
    @SerializedName("suffix_icon") @Expose
    var suffixIcon: IconData? = null,
    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose
    var borderColor: ColorData? = null,
    @SerializedName("alignment") @Expose
    var alignment: String? = null,
    @SerializedName("prefix_image") @Expose
    var prefixImage: ImageData? = null,
    @SerializedName("suffix_image") @Expose
    var suffixImage: ImageData? = null,
    @SerializedName("click_action") @Expose
    var clickAction: ActionItemData? = null,
    @SerializedName("animation_data") @Expose
    var animationData: AnimationData? = null,
    @SerializedName("is_markdown") @Expose
    var isMarkdown: Int? = null,
    @SerializedName("max_lines") @Expose
    var maxLines: Int? = null,
    @SerializedName("letter_spacing") @Expose
    var letterSpacing: Float? = null,
    @SerializedName("max_truncation_line_limit") @Expose
    var maxTruncationLineLimit: Int? = null,
    @SerializedName("prefix_text") @Expose
    var prefixText: String? = null,
    @SerializedName("suffix_text") @Expose
    var suffixText: String? = null
) : Serializable {

    /** The alignments a text can ask for. */
    @Suppress("EnumEntryName")
    enum class ALIGNMENT { left, right, center }

    /**
     * ZTextData.create copies this into its markdownVersion; nothing here checks it against
     * isMarkdown.
     */
    @SerializedName("markdown_version") @Expose
    var markDownVersion: Int? = null

    @SerializedName("gravity") @Expose
    var gravity: String? = null

    /** Whether the links of the (markdown) text can be tapped. */
    @SerializedName("is_clickable") @Expose
    var isClickable: Boolean? = null

    /** A text built on the device with its colour and its font ([textSizeData] is kept as [font]). */
    constructor(text: String?, color: ColorData? = null, textSizeData: TextSizeData?) :
        this(text = text, color = color, font = textSizeData)

    /** A plain text with no styling of its own. */
    constructor(text: String?) : this(text = text, color = null)

    /**
     * Equal when text, colour, font, both icons, background colour, alignment, isMarkdown and
     * maxLines match. Images, clickAction, letter spacing, prefix/suffix text and the body fields
     * are ignored, so texts that differ only there count as equal. A subclass instance can equal a
     * plain TextData, since the check is `is`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextData) return false
        return text == other.text && color == other.color && font == other.font &&
            prefixIcon == other.prefixIcon && suffixIcon == other.suffixIcon &&
            bgColor == other.bgColor && alignment == other.alignment &&
            isMarkdown == other.isMarkdown && maxLines == other.maxLines
    }

    /**
     * Mixes only fields that equals also compares, so equal texts always hash alike. With every
     * field null the result stays 0.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (font?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + (isMarkdown ?: 0)
        result = 31 * result + (maxLines ?: 0)
        return result
    }

    /**
     * Shows only text, colour and font; two unequal texts can print the same.
     */
    override fun toString(): String = "TextData(text=$text, color=$color, font=$font)"
}
