package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Shows or hides sections of a page by their snippet identifier. Each entry may also ask for its
 * state to be remembered for the page (locally) or across pages (globally).
 */
data class UpdateSectionVisibilityAction(
    @SerializedName("sections")
    @Expose
    val sectionVisibilityList: List<CrystalSectionVisibility>? = null,
) : ActionData
