/*
 * Header for a benefits section with a title and optional left and right icons, all defaulting to
 * null; the title serves as titleData for HasTagData.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class BenefitsHeaderData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("left_icon") val prefixIcon: IconData? = null,
    @Expose @SerializedName("right_icon") val suffixIcon: IconData? = null
) : HasTagData, Serializable
