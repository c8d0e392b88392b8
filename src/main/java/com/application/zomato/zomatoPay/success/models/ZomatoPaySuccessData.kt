package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The pay success page: its title and its sections, top to bottom. */
class ZomatoPaySuccessData(
    @Expose @SerializedName("page_title") val pageTitle: TextData? = null,
    @Expose @SerializedName("sections") val sectionItems: List<ZomatoPaySuccessSection?>? = null
) : Serializable
