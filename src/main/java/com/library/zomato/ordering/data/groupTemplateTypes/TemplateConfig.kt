package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How one kind of customisation group is drawn: [groupTemplateType] names the group type it
 * applies to, and the template data (a template type such as the one with per-item configs)
 * holds its settings.
 */
class TemplateConfig(
    @SerializedName("type")
    @Expose
    val groupTemplateType: String? = null,
    @SerializedName("data")
    @Expose
    private val groupTemplateData: Any? = null
) : Serializable {

    fun getGroupTemplateData(): Any? = groupTemplateData
}
