package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The header shown above one superhit dish card. */
class SuperHitHeaderData(
    @Expose @SerializedName("title") val title: TextData? = null
) : Serializable
