package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user's statistics. */
class UserStatistics : Serializable {

    /** The envelope the user stats endpoint answers with. */
    class ResponseContainer : Serializable {
        @SerializedName("response") @Expose
        var userStatsResponse: UserStatistics? = null
    }
}
