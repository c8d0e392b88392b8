package payments.zomato.upibind.generic.qrscreen

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import payments.zomato.upibind.generic.qrscreen.data.BottomSheetCollapsed
import payments.zomato.upibind.generic.qrscreen.data.BottomSheetExpanded
import payments.zomato.upibind.generic.qrscreen.data.QrScanPageNetworkData
import payments.zomato.upibind.generic.qrscreen.data.ZQrScanPageData

/**
 * Turns the scan-and-pay page the server sends into what the QR screen shows ([ZQrScanPageData]), and
 * keeps the page that is on screen ([xmlData]).
 */
class QrCurator {

    /** The page the screen shows now; null until the page has loaded. */
    var xmlData: ZQrScanPageData? = null

    /** The header title, its buttons and the texts of both bottom sheet states of [networkData]. */
    fun curate(networkData: QrScanPageNetworkData): ZQrScanPageData {
        val data = ZQrScanPageData()
        data.headerTitle = ZTextData.create(type = 15, textData = networkData.headerData?.pageTitle, textColorRes = R.color.sushi_white)
        data.headerButtonData = networkData.headerData?.rightButtons
        networkData.bottomSheetData?.stateItems?.forEach { state ->
            when (state) {
                is BottomSheetCollapsed -> {
                    data.sheetCollapsedTitle = ZTextData.create(type = 26, textData = state.collapsedTitle, textColorRes = R.color.sushi_grey_700)
                    data.sheetCollapsedTextField = state.collapsedTextField
                    data.sheetCollapsedBottomImage = state.collapsedBottomImage
                }
                is BottomSheetExpanded -> {
                    data.sheetExpandedTitle = ZTextData.create(type = 23, textData = state.expandedTitle, textColorRes = R.color.sushi_grey_600)
                    data.sheetExpandedTextField = state.expandedTextField
                    data.sheetExpandedButtonData = state.expandedButton
                    data.sheetExpandedBottomImage = state.expandedBottomImage
                }
                else -> Unit
            }
        }
        return data
    }
}
