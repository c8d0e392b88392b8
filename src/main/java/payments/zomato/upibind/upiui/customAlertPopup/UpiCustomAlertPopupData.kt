package payments.zomato.upibind.upiui.customAlertPopup

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Content of the UPI alert popup: texts, the sticker image or animation, the call to action, an optional
 * container of extra lines and how long the popup stays before it dismisses itself.
 */
class UpiCustomAlertPopupData : BaseTrackingData() {
    var header: TextData? = null
    var title: TextData? = null
    var subtitle: TextData? = null
    var subtitle2: TextData? = null
    var actionButton: ButtonData? = null
    var imageData: ImageData? = null

    /** Font type of the title; the popup falls back to its own default when null. */
    var defaultTitleFontType: Int? = null

    /** Seconds after which the popup closes itself; 0 keeps it open. */
    var autoDismissTime: Int = 0
    var overlayConfettiAnimation: AnimationData? = null
    var showingPopupId: String? = null
    var shouldAddCustomSubtitlePadding: Boolean? = null
    var containerData: UpiCustomAlertContainerData? = null
}
