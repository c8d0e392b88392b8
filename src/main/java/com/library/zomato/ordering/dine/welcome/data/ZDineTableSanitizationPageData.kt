package com.library.zomato.ordering.dine.welcome.data

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The table sanitization sheet as the welcome page opens it (the sheet's "page_data"): its image,
 * title, subtitle and state button, taken from the page's [DineTableSanitizationData].
 */
class ZDineTableSanitizationPageData(
    val image: ImageData? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val stateButton: DineTableStateButton? = null
) : Serializable {

    companion object {
        fun getFromNetworkData(data: DineTableSanitizationData): ZDineTableSanitizationPageData =
            ZDineTableSanitizationPageData(data.image, data.title, data.subtitle, data.stateButton)
    }
}
