/*
 * Reply to a rating submission, with a status code that callers can read and a private text field.
 * Two null fields count as equal in equals.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NpsRatingResponseModel(
    @SerializedName("status")
    @Expose
    val status: Int? = null,
    @SerializedName("text")
    @Expose
    private val text: String? = null
) {
    override fun toString(): String {
        return "NpsRatingResponseModel(status=$status, text=$text)"
    }

    /**
     * A null field hashes as 0: status 1 with null text gives 1*31 + 0 = 31.
     */
    override fun hashCode(): Int {
        return (status?.hashCode() ?: 0) * 31 + (text?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpsRatingResponseModel) return false
        if ((status != other.status)) return false
        if ((text != other.text)) return false
        return true
    }
}
