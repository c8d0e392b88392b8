package com.zomato.ui.atomiclib.data.text

import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/**
 * A tag ready to be shown by ZTag: the server's [tagData] with the fallback colour resources for
 * its background, text and border, and its size type.
 */
class ZTagData(
    val tagData: TagData? = null,
    val defaultTagColor: Int = 0,
    val defaultTextColor: Int = 0,
    val defaultBorderColor: Int = 0,
    val sizeType: Int = 0,
    val tagType: Int = 0
) : Serializable {

    val text: CharSequence?
        get() = tagData?.tagText?.text

    companion object {
        /** The tag of [tagData] on the colour resource [defaultTagColor] unless it gives one. */
        @JvmStatic
        fun fromLegacy(tagData: TagData?, defaultTagColor: Int = 0): ZTagData = ZTagData(tagData, defaultTagColor)

        /** The tag of [tagData] with no fallback colours. */
        @JvmStatic
        fun fromTagData(tagData: TagData?): ZTagData = ZTagData(tagData)

        /** The tag of [tagData], as a card of a carousel shows it. */
        @JvmStatic
        fun fromType10Native(tagData: TagData?): ZTagData = ZTagData(tagData)

        @JvmStatic
        fun create(
            tagData: TagData? = null,
            defaultTagColor: Int = 0,
            defaultTagTextColor: Int = 0,
            defaultTagBorderColor: Int = 0,
            defaultSizeType: Int? = null,
            tagType: Int = 0,
            defaultTextColor: Int = 0,
            defaultBorderColor: Int = 0
        ): ZTagData = ZTagData(
            tagData,
            defaultTagColor,
            if (defaultTagTextColor != 0) defaultTagTextColor else defaultTextColor,
            if (defaultTagBorderColor != 0) defaultTagBorderColor else defaultBorderColor,
            defaultSizeType ?: 0,
            tagType
        )
    }
}
