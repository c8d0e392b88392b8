package com.application.zomato.qrScanner.data

import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import java.io.Serializable

/**
 * A scanned table code could not be resolved: either the blocker's bottom sheet to show, or the message
 * saying why.
 */
data class ZQRResolvingFailedData(
    val errorMessage: String? = null,
    val bottomSheetData: ZDineBottomSheetData? = null
) : Serializable
