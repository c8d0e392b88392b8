package com.application.zomato.user.drawer.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server-sent sections of the home drawer, in the order they are drawn. The home view model
 * builds it ([createFrom]) from the latest user data each time that data or the in-app-update
 * state changes.
 */
class DynamicDrawerData(
    @SerializedName("sections") @Expose
    val sections: List<DynamicDrawerSection>? = null
) : Serializable, DrawerDataProvider {

    override val drawerSections: List<DynamicDrawerSection>?
        get() = sections

    companion object {
        /**
         * The drawer of [data]: its sections as sent, except that the in-app-update row is kept
         * only while [isInAppUpdateVisible] (an update is ready to install).
         */
        @JvmStatic
        fun createFrom(data: DrawerDataProvider, isInAppUpdateVisible: Boolean): DynamicDrawerData =
            DynamicDrawerData(
                data.drawerSections?.filter { section ->
                    isInAppUpdateVisible || section.type != DynamicDrawerSection.TYPE_IN_APP_UPDATE
                }
            )
    }
}

/** A response that carries the drawer's sections (the home screen's user data does). */
interface DrawerDataProvider {
    val drawerSections: List<DynamicDrawerSection>?
}
