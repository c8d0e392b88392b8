package payments.zomato.upibind.generic.qrscreen.activity

import android.view.View

/**
 * Clicks on the QR screen's bottom sheet. Mode 2, the expanded sheet's button: the UPI ID typed in is
 * resolved as a code handed in by hand. Any other mode opens the expanded sheet.
 */
class ExpandSheetClickListener(private val activity: QrCaptureActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            2 -> activity.viewModel?.processQrData(activity.expandedSheetEditView?.editText?.text.toString(), true)
            else -> activity.expandSheet()
        }
    }
}
