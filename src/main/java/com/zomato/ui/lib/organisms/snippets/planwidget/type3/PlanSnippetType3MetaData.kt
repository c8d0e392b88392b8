/*
 * Pairs an id with a hash for ComparisonHashProvider. Neither has a default, so code that builds
 * this class must pass both, even as null.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.ComparisonHashProvider

import java.io.Serializable

data class PlanSnippetType3MetaData(
    @SerializedName("id")
    @Expose
    override val id: String?,
    @SerializedName("hash")
    @Expose
    override val comparisonHash: String?
) : ComparisonHashProvider, Serializable
