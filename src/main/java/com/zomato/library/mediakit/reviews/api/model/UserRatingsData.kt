package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A rating section of the write-review screen, one per experience the user can review (dining,
 * delivery). [identifier] is the experience type the section's page is opened with.
 */
class UserRatingsData(
    @SerializedName("identifier") @Expose
    val identifier: String = "",
    @SerializedName("title") @Expose
    val title: String? = null
) : Serializable
