package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.application.zomato.user.drawer.data.DrawerDataProvider
import com.application.zomato.user.drawer.data.DynamicDrawerSection
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/**
 * The user's data that comes back after an upload: the sections of the side drawer and, when the
 * server moved the user, the location to switch to.
 */
class HomeDrawerResponse(
    @SerializedName("sections")
    @Expose
    override val drawerSections: List<DynamicDrawerSection>? = null,
    @SerializedName("location_update_data")
    @Expose
    val locationUpdateData: ZomatoLocation? = null
) : Serializable, DrawerDataProvider
