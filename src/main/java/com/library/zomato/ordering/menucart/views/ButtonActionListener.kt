package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.camera.core.ImageCapture
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.crystal.view.CrystalFragmentV2

/**
 * Runs the action of a screen's button on [target], picked by [actionType]; each branch casts
 * [target] to the screen or holder it was set up for.
 */
class ButtonActionListener(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            // The popup's cross closes it.
            1 -> (target as ProUnlockedPopupViewHolder).callback?.onDismiss()
            2 -> {
                // Cancelled like a tap outside, so the keyboard listener is detached too.
                val sheet = target as SpecialInstructionsBottomSheet
                sheet.dialog?.cancel() ?: sheet.dismissAllowingStateLoss()
            }
            12 -> {
                // The flash goes off, auto, on and off again with each tap.
                val activity = target as CameraActivity
                val camera = activity.cameraPreviewManager?.camera ?: return
                camera.imageCaptureFlashMode = when (camera.imageCaptureFlashMode) {
                    ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_AUTO
                    ImageCapture.FLASH_MODE_AUTO -> ImageCapture.FLASH_MODE_ON
                    else -> ImageCapture.FLASH_MODE_OFF
                }
                activity.updateFlashIcon(camera.imageCaptureFlashMode)
            }
            15 -> (target as ChatMainWindowFragment).chatWindow.scrollToBottom(ScrollType.SMOOTH)
            // The header's refresh button reloads the order page with its loader.
            26 -> (target as CrystalFragmentV2).viewModel?.refreshPage(true, null)
        }
    }
}
