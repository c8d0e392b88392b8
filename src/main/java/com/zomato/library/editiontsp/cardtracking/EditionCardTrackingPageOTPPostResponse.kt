/*
 * Gson model of the OTP post response. It holds the generic form post fields plus an optional
 * bottom_sheet list, which the activity passes to the dashboard.
 */
package com.zomato.library.editiontsp.cardtracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse

class EditionCardTrackingPageOTPPostResponse : EditionGenericFormPostResponse() {
    @SerializedName("bottom_sheet")
    @Expose
    private var bottomSheetData: EditionGenericListResponse? = null

    fun getBottomSheetData(): EditionGenericListResponse? = bottomSheetData
}
