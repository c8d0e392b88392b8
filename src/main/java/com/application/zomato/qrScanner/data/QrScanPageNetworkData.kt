package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** The dining scan page as the server sends it: its header and the states of its bottom sheet. */
class QrScanPageNetworkData(
    @Expose @SerializedName("header") val headerData: HeaderData? = null,
    @Expose @SerializedName("bottom_sheet") val bottomSheetData: BottomSheetData? = null
) : BaseTrackingData() {

    /** The page's title and the buttons at the right of the header. */
    class HeaderData(
        @Expose @SerializedName("title") val pageTitle: TextData? = null,
        @Expose @SerializedName("right_buttons") val rightButtons: List<ButtonData>? = null
    )

    /** The bottom sheet's states (collapsed, expanded). */
    class BottomSheetData(
        @Expose @SerializedName("states") val stateItems: List<QrBottomSheetState?>? = null
    )
}
