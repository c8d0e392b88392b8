package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** The action data of a tap on a dish of the order page (its rating): the dish's [dishId]. */
data class CrystalDataWrapper(
    @SerializedName("dish_id")
    @Expose
    val dishId: Int? = null
) : ActionData, Serializable
