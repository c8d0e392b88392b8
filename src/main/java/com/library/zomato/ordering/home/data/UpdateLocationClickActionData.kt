package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.ui.atomiclib.data.action.ActionData

/** Changes the app's location: to [zomatoLocation] when given, else to the saved [address]. */
data class UpdateLocationClickActionData(
    @SerializedName("location") @Expose
    val zomatoLocation: ZomatoLocation? = null,
    @SerializedName("address") @Expose
    val address: UserAddress? = null
) : ActionData
