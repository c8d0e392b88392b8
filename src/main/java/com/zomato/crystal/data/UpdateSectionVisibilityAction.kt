package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Shows or hides sections of a page by their snippet identifier. Each entry may also ask for its
 * state to be remembered for the page (locally) or across pages (globally).
 */
data class UpdateSectionVisibilityAction(
    @SerializedName("sections")
    @Expose
    val sectionVisibilityList: List<SectionVisibility>? = null,
) : ActionData {

    /** The new visibility of the sections whose snippet identifier is [identifier]. */
    data class SectionVisibility(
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
    ) : Serializable
}
