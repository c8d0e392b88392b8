package com.zomato.zdatakit.userModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A subzone (neighbourhood) in which a user is an expert. */
open class ExpertSubzone : Serializable {

    /** The response that wraps one [ExpertSubzone]. */
    class Container : Serializable {
        @SerializedName("subzone")
        private var eSubzone: ExpertSubzone? = null

        fun getESubzone(): ExpertSubzone? = eSubzone
    }
}
