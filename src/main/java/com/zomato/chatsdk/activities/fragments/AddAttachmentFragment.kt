package com.zomato.chatsdk.activities.fragments

import androidx.fragment.app.Fragment
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils

/**
 * The attachment chooser of the chat window. It opens the camera or the gallery itself and hands
 * what was picked to the chat window it was opened for (its parent fragment, or the chat window
 * shown in the same activity).
 */
class AddAttachmentFragment : ImagePreviewBaseFragment() {

    companion object {
        /** The input's attachment button shows only while media may be sent. */
        fun shouldShowAttachmentButton(): Boolean =
            ChatConfig.isMediaEnabled &&
                (ChatConfig.cameraMediaConfig.allowedMediaTypes.isNotEmpty() ||
                    ChatConfig.galleryMediaConfig.allowedMediaTypes.isNotEmpty())

        fun getAttachmentButtonVisibility(): Boolean = shouldShowAttachmentButton()

        /** The camera option: opens the camera with the configured camera limits. */
        fun openCamera(fragment: AddAttachmentFragment) {
            fragment.openCamera(
                ChatConfig.maxUploadCount,
                0,
                null,
                ChatUtils.getMediaChooseType(ChatConfig.cameraMediaConfig.allowedMediaTypes),
                ChatConfig.maxMediaDuration,
                ChatConfig.minMediaDuration
            )
        }
    }

    private fun chatWindow(): ImagePreviewBaseFragment? =
        (parentFragment as? ImagePreviewBaseFragment)
            ?: activity?.supportFragmentManager?.fragments?.firstOrNull { it is ImagePreviewBaseFragment && it !== this }
                as? ImagePreviewBaseFragment

    private fun close() {
        val fragment: Fragment = this
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    override fun onCameraMediaSelected(pillId: Int?, uris: ArrayList<String>) {
        chatWindow()?.onCameraMediaSelected(pillId, uris)
        close()
    }

    override fun onGalleryMediaSelected(pillId: Int?, uris: ArrayList<String>) {
        chatWindow()?.onGalleryMediaSelected(pillId, uris)
        close()
    }

    override fun onMediaSelectionCancelled() {
        chatWindow()?.onMediaSelectionCancelled()
    }
}
