package com.zomato.ui.atomiclib.utils.rv.helper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How many items share a row of a grid: [layoutSectionCount] items in a layout of [layoutType]. */
data class SpanLayoutConfig(
    @SerializedName("layout_type") @Expose
    val layoutType: String? = null,
    @SerializedName("section_count") @Expose
    val layoutSectionCount: Int? = null
) : Serializable {
    companion object {
        /** The config of the server's [data], or a default one when there is none. */
        @JvmStatic
        fun fromData(data: com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData?): SpanLayoutConfig =
            SpanLayoutConfig(data?.layoutType, data?.sectionCount)

        /** Same as [fromData], under the name form mappers use. */
        @JvmStatic
        fun fromConfigData(data: com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData?): SpanLayoutConfig =
            fromData(data)

        /** [sectionCount] items to a row in a layout of [layoutType]. */
        @JvmStatic
        fun create(sectionCount: Int, layoutType: String?): SpanLayoutConfig =
            SpanLayoutConfig(layoutType, sectionCount)

        /** A config for items that take the row's full width, split in [sectionCount] parts, in a layout of [layoutType]. */
        @JvmStatic
        fun fullWidth(sectionCount: Int, layoutType: String?): SpanLayoutConfig =
            SpanLayoutConfig(layoutType, sectionCount)
    }
}
