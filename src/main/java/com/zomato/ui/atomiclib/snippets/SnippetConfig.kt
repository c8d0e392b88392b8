package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The config the server sends with a snippet: the [identifier] of the group it belongs to, and
 * whether it is hidden ([shouldHide]), which later section-visibility updates change.
 */
class SnippetConfig(
    @SerializedName("identifier") @Expose
    var identifier: String? = null,
    @SerializedName("should_hide") @Expose
    var shouldHide: Boolean? = null,
    /** Corner radii of the snippet's top and bottom, in dp; null leaves the snippet's own. */
    @SerializedName("top_radius") @Expose
    var topRadius: Float? = null,
    @SerializedName("bottom_radius") @Expose
    var bottomradius: Float? = null,
    /** A highlight (coloured edge) drawn around the snippet. */
    @SerializedName("highlight_data") @Expose
    var highlightData: SnippetHighlightData? = null
) : Serializable
