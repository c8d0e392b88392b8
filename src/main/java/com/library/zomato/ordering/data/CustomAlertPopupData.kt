package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Content of the custom alert popup (offer unlocked, pro unlocked, ...): texts, images, the
 * call to action and how long the popup stays before it dismisses itself.
 */
class CustomAlertPopupData : BaseTrackingData() {
    var header: TextData? = null
    var title: TextData? = null
    var subtitle: TextData? = null
    var subtitle2: TextData? = null
    var actionButton: ButtonData? = null
    var imageData: ImageData? = null
    var imageTopData: ImageData? = null
    var bgImage: ImageData? = null
    var bgColor: ColorData? = null
    var tagData: TagData? = null

    /** Font type of the title; the popup falls back to its own default when null. */
    var defaultTitleFontType: Int? = null

    /** Seconds after which the popup closes itself; 0 keeps it open. */
    var autoDismissTime: Int = 0
    var overlayConfettiAnimation: AnimationData? = null
    var showingPopupId: String? = null
    var shouldShowCrossButton: Boolean? = null
    var shouldAddCustomSubtitlePadding: Boolean? = null
    var dimAmount: Double? = null

    /** Higher priority wins when several offers unlock at once. */
    var popupPriority: Int? = null
    var offerUnlockPopupType: String? = null
}
