/*
 * Holds the scan page's display values as plain mutable fields, each null until assigned: the
 * header's title and right buttons, then one title and code field per sheet state, plus the
 * expanded state's button.
 */
package com.application.zomato.qrScanner.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.textfield.TextFieldData

/** The dining scan page as the scan screen shows it, built from [QrScanPageNetworkData]. */
class ZQrScanPageData : BaseTrackingData() {
    var headerTitle: ZTextData? = null
    var headerButtonData: List<ButtonData>? = null
    var sheetCollapsedTitle: ZTextData? = null
    var sheetCollapsedTextField: TextFieldData? = null
    var sheetExpandedTitle: ZTextData? = null
    var sheetExpandedTextField: TextFieldData? = null
    var sheetExpandedButtonData: ButtonData? = null
}
