package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "layout_config" of a server snippet: which snippet type to render and how to lay out its
 * items (for carousels, whether and how often to auto-scroll, in seconds).
 */
data class LayoutData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("snippet_type") val snippetType: String? = null,
    @Expose @SerializedName("layout_type") val layoutType: String? = null,
    @Expose @SerializedName("section_count") val sectionCount: Int? = null,
    @Expose @SerializedName("should_auto_scroll") val shouldAutoScroll: Boolean? = null,
    @Expose @SerializedName("auto_scroll_duration") val autoScrollDuration: Long? = null
) : Serializable
