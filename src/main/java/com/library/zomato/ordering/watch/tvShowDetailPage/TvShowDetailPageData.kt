package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Response of the TV show detail page (watch/binge): the header on top and the bottom sheet that
 * lists the show's tabs, seasons and episodes.
 */
data class TvShowDetailPageData(
    @SerializedName("header_data") @Expose
    val headerData: TvShowDetailHeaderData? = null,
    @SerializedName("bottom_sheet_data") @Expose
    val bottomSheetData: TvShowDetailBottomSheetData? = null
) : Serializable
