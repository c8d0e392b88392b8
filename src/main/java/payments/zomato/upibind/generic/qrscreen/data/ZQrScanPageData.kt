/*
 * Holds in flat nullable fields the header and both bottom-sheet states that QrCurator builds from
 * the network page. QrRepository posts it to the screen, or posts null when the page could not be
 * loaded.
 */
package payments.zomato.upibind.generic.qrscreen.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.textfield.TextFieldData

/** The UPI scan-and-pay page as the scan screen shows it, built from [QrScanPageNetworkData]. */
class ZQrScanPageData {
    var headerTitle: ZTextData? = null
    var headerButtonData: List<ButtonData>? = null
    var sheetCollapsedTitle: ZTextData? = null
    var sheetCollapsedTextField: TextFieldData? = null
    var sheetCollapsedBottomImage: ImageData? = null
    var sheetExpandedTitle: ZTextData? = null
    var sheetExpandedTextField: TextFieldData? = null
    var sheetExpandedButtonData: ButtonData? = null
    var sheetExpandedBottomImage: ImageData? = null
}
