package com.zomato.chatsdk.activities.helpers

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.data.DocBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatBubbleInteraction
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.chatsdk.curator.AudioCurator
import com.zomato.chatsdk.utils.ChatColorProvider
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.File

/**
 * What the chat window, its bubbles and its input box tell the chat screen, passed on to
 * [fragment]: taps on bubbles (a failed message is sent again, others go to the host app),
 * pictures open the viewer, Zia options are answered, a right swipe replies to a bubble, the
 * scroll-to-bottom and new-message markers follow the list, and the box sends text and opens the
 * attachment pickers. [callbacks] are the pending actions it posted; the screen clears them when
 * it is destroyed.
 */
class ChatWindowInteractionProvider(private val fragment: ChatMainWindowFragment) :
    ChatBubbleInteraction,
    ImageBubbleSnippet.Interaction,
    ZiaBaseChatBubbleView.ChildClickListener,
    DocBubbleSnippet.AssetManager,
    ChatWindow.ChatWindowInteraction,
    MessageInputSnippet.Interaction {

    val callbacks: MutableList<Runnable> = mutableListOf()

    /** A tap on a failed message sends it again; on any other bubble the host shows its message info. */
    override fun onBubbleClicked(data: BaseBubbleData) {
        if (data.deliveryStatus == DeliveryStatus.FAILED && fragment.canResend(data)) {
            fragment.resendFailedMessage(data)
        } else {
            fragment.listener?.onBubbleClicked(data)
        }
    }

    /** The icon beside a bubble opens its popup, or the resend dialog of a failed message. */
    override fun onBubbleLeftIconClicked(data: BaseBubbleData) = fragment.onBubbleLeftIconClicked(data)

    override fun onImageClicked(data: ImageBubbleDataInterface) {
        fragment.listener?.openImageViewer(data)
    }

    override fun onChildClicked(data: Any, bubbleData: ZiaBaseChatBubbleDataInterface?) {
        if (data is ZiaInteractiveChildData && bubbleData != null) {
            fragment.sendZiaInteractive(data, bubbleData, false)
        }
    }

    private fun cachedFile(key: String): File? = fragment.context?.cacheDir?.let { File(it, key) }

    override fun getCachedFile(key: String): File? = cachedFile(key)?.takeIf { it.exists() }

    /** A document is fetched by opening its link; the system keeps the download. */
    override fun downloadFile(data: DocBubbleDataInterface) {
        val url = data.path.takeIf { it.isNotBlank() } ?: return
        val context = fragment.context ?: return
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    override fun openFile(key: String) {
        val file = getCachedFile(key) ?: return
        val context = fragment.context ?: return
        runCatching {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            context.startActivity(
                Intent(Intent.ACTION_VIEW).setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
    }

    /** A right swipe on a bubble makes the next message a reply to it. */
    override fun onBubbleSwipedRight(data: BaseBubbleData) {
        val isSender = data.owner.ownerType == OwnerType.SENDER
        val text = (data as? TextBubbleDataInterface)?.text?.text
        val reply = ReplyData(
            data.internalMessageId ?: data.messageId,
            data.owner,
            null,
            TextData(text, ChatColorProvider.getReplyTextColor(true)),
            null,
            ChatColorProvider.getReplyBgColor(true),
            ChatColorProvider.getReplyIndicatorColor(isSender)
        )
        fragment.inputSnippet.setReplyContainer(reply)
    }

    override fun onBubbleSwipedLeft(data: BaseBubbleData) {}

    override fun toggleScrollToBottomButton(show: Boolean) {
        fragment.dropDownIconLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The whole conversation is in the window, so there is nothing older to load. */
    override fun onScrolledToTop() {}

    override fun onUnreadCountChanged(count: Int) = onNewMessageCountChanged(count)

    override fun onNewMessageCountChanged(count: Int) {
        fragment.newMessageLayout.visibility = if (count > 0) View.VISIBLE else View.GONE
        fragment.newMessageTextView.text = count.toString()
    }

    /** Typed text is sent (as a reply when one is set); attached media go to the preview first. */
    override fun onSendClicked(message: String, mediaListData: List<LocalMediaItemData>?) {
        val replyData = fragment.inputSnippet.replyData
        if (!mediaListData.isNullOrEmpty()) {
            fragment.onGalleryMediaSelected(null, ArrayList(mediaListData.map { it.uri }))
        } else if (message.isNotBlank()) {
            fragment.viewModel?.sendTextMessage(message, ChatUtils.generateMessageId(), replyData, null)
        }
        fragment.inputSnippet.setReplyContainer(null)
    }

    override fun onAttachmentIconClicked(iconType: AttachmentIcon?, inputText: String, replyData: ReplyData?) {
        val listener = fragment.listener ?: return
        when (iconType) {
            AttachmentIcon.AUDIO -> listener.openAudioInputBottomSheet(
                AudioCurator.getAudioBottomSheetData(), inputText, replyData, null
            )
            AttachmentIcon.LOCATION -> listener.openLocationPicker(inputText, replyData, null)
            // As for the server's file upload, the window opens the camera or the gallery itself and takes what is picked.
            AttachmentIcon.CAMERA -> fragment.openCamera(
                ChatConfig.maxUploadCount, 0, null, ChatUtils.getMediaChooseType(ChatConfig.cameraMediaConfig.allowedMediaTypes),
                ChatConfig.maxMediaDuration, ChatConfig.minMediaDuration
            )
            AttachmentIcon.LIBRARY -> fragment.openGallery(
                1, ChatConfig.maxUploadCount, null, null, ChatUtils.getMediaChooseType(ChatConfig.galleryMediaConfig.allowedMediaTypes),
                ChatConfig.maxMediaDuration, ChatConfig.minMediaDuration
            )
            else -> listener.openAddAttachment(inputText, replyData)
        }
    }
}
