package com.zomato.library.editiontsp.misc.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fields of the edition forms. The field data classes (input text, radio button, check box, cell,
 * selector, banner, text and credit limit snippets) are not part of this build yet, so [TypeData.data] holds
 * what Gson reads.
 */
class EditionFormDeserializer {

    /** One field of a form: its [type] and the field [data]. */
    class TypeData(
        @SerializedName("type") @Expose
        val type: String? = null,
        @SerializedName("data") @Expose
        val data: Any? = null
    ) : Serializable
}
