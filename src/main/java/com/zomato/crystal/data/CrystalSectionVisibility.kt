package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The new visibility of the sections whose snippet identifier is [identifier], and, when given,
 * the corner radii ([topRadius], [bottomRadius]) those sections take from now on.
 */
data class CrystalSectionVisibility(
    @SerializedName("identifier")
    @Expose
    val identifier: String? = null,
    @SerializedName("should_hide")
    @Expose
    val shouldHide: Boolean? = null,
    @SerializedName("cache_locally")
    @Expose
    val shouldCacheVisibilityLocally: Boolean? = null,
    @SerializedName("cache_globally")
    @Expose
    val shouldCacheVisibilityGlobally: Boolean? = null,
    @SerializedName("top_radius")
    @Expose
    val topRadius: Float? = null,
    @SerializedName("bottom_radius")
    @Expose
    val bottomRadius: Float? = null,
) : Serializable
