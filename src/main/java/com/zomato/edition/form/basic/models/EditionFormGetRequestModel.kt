package com.zomato.edition.form.basic.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.edition.form.base.models.FormGetRequestModel

/** Asks for the edition form of one [type]. */
class EditionFormGetRequestModel : FormGetRequestModel() {
    @SerializedName("type")
    @Expose
    var type: String? = null
}
