/*
 * Pairs an active and an inactive EditionDashboardCategoryModel under one id, read from JSON by
 * Gson, alongside a mutable isActive flag.
 */
package com.zomato.library.editiontsp.dashboard.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class EditionCategoryStateModel(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("active_state")
    @Expose
    val activeState: EditionDashboardCategoryModel? = null,
    @SerializedName("inactive_state")
    @Expose
    val inactiveState: EditionDashboardCategoryModel? = null,
    var isActive: Boolean = false
) : BaseSnippetData(), RvItemHelper, UniversalRvData
