package com.calvizo.calvizoCommonsKit.models

import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The analytics payload a snippet carries in its tracking data: the tracking of the widget the
 * snippet sits in ([parentMeta]) and, for an item inside that widget, the item's own ([childMeta]).
 * Events sent for the snippet merge both.
 */
data class SnippetTrackingMeta(
    @Expose @SerializedName("parent_meta") val parentMeta: BaseTrackingData? = null,
    @Expose @SerializedName("child_meta") val childMeta: BaseTrackingData? = null
) : Serializable
