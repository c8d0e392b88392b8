/*
 * Extends the base form post request with the filled-in form values, sent under "form_data", and a
 * retry count.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

open class EditionFormPostRequestModel : FormPostRequestModel() {
    @SerializedName("form_data")
    @Expose
    var mapPostData: HashMap<String, Any>? = null

    @SerializedName("retry_count")
    @Expose
    var retryCount: Int? = null
}
