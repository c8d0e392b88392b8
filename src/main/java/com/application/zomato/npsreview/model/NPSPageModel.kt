/*
 * Gson-mapped description of one survey page: its number, total page count, title, survey id,
 * section items and footer button, each nullable and null by default. Because it implements
 * Serializable, it can be put in a Bundle only if its nested item and button types serialize as
 * well.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class NPSPageModel(
    @SerializedName("page_no")
    @Expose val pageNumber: Int? = null,
    @SerializedName("total_pages")
    @Expose val totalPages: Int? = null,
    @SerializedName("page_title")
    @Expose val pageTitle: String? = null,
    @SerializedName("survey_id")
    @Expose val surveyId: String? = null,
    @SerializedName("items")
    @Expose val items: List<ReviewSectionItem>? = null,
    @SerializedName("footer_button")
    @Expose val footerButton: ButtonData? = null
) : Serializable
