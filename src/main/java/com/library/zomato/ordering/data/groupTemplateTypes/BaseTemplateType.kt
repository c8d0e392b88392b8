package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The data of a group template ([TemplateConfig]) that carries per-item settings: item type to
 * its [BaseTemplateMetaDataConfig].
 */
open class BaseTemplateType(
    @SerializedName("item_config")
    @Expose
    private val itemConfig: HashMap<String, BaseTemplateMetaDataConfig>? = null
) : Serializable {

    fun getItemConfig(): HashMap<String, BaseTemplateMetaDataConfig>? = itemConfig
}
