/*
 * Gson model of a color as a type and tint plus alpha, with dark_type and dark_tint variants.
 */
package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a mutable var, and alpha starts at 0.0 rather than null.
 */
data class ColorWithAlphaData(
  @SerializedName("type")
  @Expose
  var type: String? = null,
  @SerializedName("tint")
  @Expose
  var tint: String? = null,
  @SerializedName("alpha")
  @Expose
  var alpha: Double? = 0.0,
  @SerializedName("dark_type")
  @Expose
  var darkType: String? = null,
  @SerializedName("dark_tint")
  @Expose
  var darkTint: String? = null
) : Serializable
