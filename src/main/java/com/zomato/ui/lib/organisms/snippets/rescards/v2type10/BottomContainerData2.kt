/*
 * Holds the title and background gradient for a card's bottom strip. Gson fills them from the
 * "title" and "bg_gradient" keys. Two instances with equal values in both fields compare equal.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData

class BottomContainerData(

    @Expose
    @SerializedName("title")
    val title: TextData? = null,

    @Expose
    @SerializedName("bg_gradient")
    val bgGradient: GradientColorData? = null

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomContainerData) return false

        if (title != other.title) return false
        if (bgGradient != other.bgGradient) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, so an empty container hashes to 31 * 0 + 0 = 0. Both fields
        // feed the hash, which keeps it consistent with equals.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (bgGradient?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BottomContainerData(title=$title, bgGradient=$bgGradient)"
    }
}
