package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's saved offers. */
class SavedOffersResponse : Serializable {

    /** The envelope the saved offers endpoint answers with. */
    class Container : Serializable {
        @SerializedName("response") @Expose
        var savedOffersResponse: SavedOffersResponse? = null
    }
}
