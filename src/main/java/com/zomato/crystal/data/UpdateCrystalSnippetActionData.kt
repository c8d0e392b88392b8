/*
 * Carries snippet items as a CrystalActionData; a missing items key leaves the list null, so
 * handlers need a null check.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

data class UpdateCrystalSnippetActionData(
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null
) : CrystalActionData {
    override fun toString(): String {
        return "UpdateCrystalSnippetActionData(items=$items)"
    }
}
