/*
 * One response entry pairing a type string with a NpsQuestionModel payload, both optional. Neither
 * NpsQuestionModel nor NpsTagsQuestionModel overrides equals, so two entries match only when they
 * share the same data instance or both have null data.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NpsRequestModelObject(
    @SerializedName("type")
    @Expose
    private val type: String? = null,
    @SerializedName("data")
    @Expose
    private val data: NpsQuestionModel? = null
) {
    override fun toString(): String {
        return "NpsRequestModelObject(type=$type, data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpsRequestModelObject) return false
        if ((type != other.type)) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return (type?.hashCode() ?: 0) * 31 + (data?.hashCode() ?: 0)
    }
}
