/*
 * Gson model for a credits strip row: a title, whether credit is applied, and an icon URL. Every
 * field is optional and defaults to null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class CreditsStripData(
    @SerializedName("title")
    @Expose
    val title: ZTextData? = null,

    @SerializedName("is_credit_applied")
    @Expose
    val isCreditApplied: Boolean? = null,

    @SerializedName("icon_url")
    @Expose
    val iconURL: String? = null): UniversalRvData
