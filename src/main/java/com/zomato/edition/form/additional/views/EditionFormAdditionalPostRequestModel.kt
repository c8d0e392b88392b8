package com.zomato.edition.form.additional.views

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionFormPostRequestModel
import java.util.HashMap

/**
 * The post of an edition form of a given [type]; its values ([data]) go out as form_data.
 */
class EditionFormAdditionalPostRequestModel : EditionFormPostRequestModel() {
    @SerializedName("type")
    @Expose
    var type: String? = null

    /** The form's values, keyed by field id. */
    var data: HashMap<String, Any>?
        get() = mapPostData
        set(value) {
            mapPostData = value
        }
}
