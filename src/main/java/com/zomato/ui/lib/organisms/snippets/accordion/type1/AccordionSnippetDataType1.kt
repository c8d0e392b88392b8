package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Accordion type 1: a header (icon, title, subtitle), an expandable timeline content and a footer.
 * [isExpanded] is toggled by the page when the header is clicked.
 */
data class AccordionSnippetDataType1(
    @Expose
    @SerializedName("header")
    val header: Header? = null,
    @Expose
    @SerializedName("content")
    val content: AccordionType1Content? = null,
    @Expose
    @SerializedName("footer")
    val footer: FooterContainer? = null,
    @Expose
    @SerializedName("is_expanded")
    var isExpanded: Boolean? = null,
    @Expose
    @SerializedName("should_hide_shadow")
    val shouldHideShadow: Boolean? = null,
    @Expose
    @SerializedName("corner_radius")
    val cornerRadius: Float? = null,
) : UniversalRvData, Serializable

data class AccordionType1Content(
    @Expose
    @SerializedName("timeline")
    val timeline: List<Timeline>? = null,
) : Serializable

/**
 * One section of a timeline: its icon, vertical subtitles (accordion type 1), typed [items]
 * (title / tag / button) used by the timeline snippets, and the dashed [connectingLink] drawn
 * down to the next section.
 */
data class Timeline(
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("vertical_subtitles")
    val verticalSubtitles: List<TextData>? = null,
    @Expose
    @SerializedName("items")
    val items: List<TimelineItem>? = null,
    @Expose
    @SerializedName("connecting_link")
    val connectingLink: ConnectingLink? = null,
) : Serializable

/** Payload sent to a bound accordion to expand ([shouldExpand] true) or collapse it. */
data class AccordionType1ExpandPayload(val shouldExpand: Boolean?)
