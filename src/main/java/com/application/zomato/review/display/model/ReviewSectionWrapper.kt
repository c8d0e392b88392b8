/*
 * One review page section: shared display fields plus a data payload whose class depends on type.
 */
package com.application.zomato.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ResPillConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Parsing goes to ReviewResultWrapperParser, which reads these same keys by hand. A key renamed
 * here must also be renamed there.
 */
@JsonAdapter(ReviewResultWrapperParser::class)
class ReviewSectionWrapper {
    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("title")
    var title: TextData? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: TextData? = null

    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null

    @Expose
    @SerializedName("pill_config")
    var pillConfig: ResPillConfig? = null

    @Expose
    @SerializedName("separator")
    var separator: Int? = null

    /**
     * Holds a Review, SnippetResponseData, a list, AdsData or ResTabsHeaderData depending on type,
     * or null. Callers must cast it according to type.
     */
    @Expose
    @SerializedName("data")
    var data: kotlin.Any? = null
}
