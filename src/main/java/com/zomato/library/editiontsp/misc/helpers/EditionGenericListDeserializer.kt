package com.zomato.library.editiontsp.misc.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The snippets of the edition list pages. The snippet data classes (slider, earnings value, radio button,
 * progress circle and text snippets) are not part of this build yet, so [TypeData.data] holds what Gson reads.
 */
class EditionGenericListDeserializer {

    /** One snippet of a list page: its [type] and the snippet [data]. */
    class TypeData(
        @SerializedName("type") @Expose
        val type: String? = null,
        @SerializedName("data") @Expose
        val data: Any? = null
    ) : Serializable {

        /** The section [data] as the onboarding page reads it (see EditionOnboardingSection). */
        val apiData: Any?
            get() = data
    }
}
