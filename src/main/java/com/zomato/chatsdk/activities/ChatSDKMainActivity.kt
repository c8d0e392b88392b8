package com.zomato.chatsdk.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.chatsdk.activities.fragments.AddAttachmentFragment
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.activities.fragments.ReadReceiptsFragment
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.data.ShareLocationFragmentData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The chat screen that ChatSdk.chatIntent opens: it hosts the chat window ([ChatMainWindowFragment])
 * on the conversation of the intent's "EXTRA_CONVERSATION_ID", and opens the pickers, sheets and
 * viewers the window asks for.
 */
class ChatSDKMainActivity : AppCompatActivity(), ChatMainWindowFragment.Communicator {

    private val conversationId: String?
        get() = intent.getStringExtra("EXTRA_CONVERSATION_ID")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val window = ChatMainWindowFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_CONVERSATION_ID", conversationId)
                    putSerializable("ARG_PAYLOAD_API_VARS", intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS"))
                }
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, window, TAG).commit()
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    override fun closeChatWindow() = finish()

    override fun openImagePreview(
        imageSource: ImagePreviewFragment.ImageSource,
        maxUploadCount: Int,
        minUploadCount: Int,
        uris: ArrayList<String>,
        text: String,
        replyData: ReplyData?,
        pillId: Int?,
        chooseType: ChatMediaChooseType,
        maxDuration: Long,
        minDuration: Long
    ) = show(
        ImagePreviewFragment.newInstance(
            imageSource, maxUploadCount, minUploadCount, uris, text, replyData, pillId, chooseType, maxDuration, minDuration
        )
    )

    override fun openAddAttachment(inputText: String, replyData: ReplyData?) = show(AddAttachmentFragment())

    override fun openActionInputBottomSheet(data: ActionInputBottomSheetType1Data) =
        ActionInputBottomSheetFragmentType1.newInstance(data).show(supportFragmentManager, "ActionInputBottomSheet")

    private val chatWindow: ChatMainWindowFragment?
        get() = supportFragmentManager.findFragmentByTag(TAG) as? ChatMainWindowFragment

    /** The quick-reply pill the open share-location page answers, if any; its result sends it on. */
    private var locationPillId: Int? = null

    override fun openLocationPicker(inputText: String, replyData: ReplyData?, pillId: Int?) {
        locationPillId = pillId
        // The conversation may be the one the payload token's session named, not the intent's.
        startActivityForResult(
            Intent(this, ChatSdkShareLocationActivity::class.java)
                .putExtra("EXTRA_CONVERSATION_ID", chatWindow?.viewModel?.initData?.getConversationId() ?: conversationId)
                .putExtra("INITIAL_INPUT_TEXT", inputText)
                .putExtra("REPLY_DATA", replyData)
                // The page's send button takes its word from here; its other texts fall back to the page's own.
                .putExtra("DATA", ShareLocationFragmentData(shareLocationButton = ButtonData().apply { text = getString(R.string.chat_sdk_share_location_button_text) })),
            REQUEST_SHARE_LOCATION
        )
    }

    /** The share-location page returns 11 with the picked place, the typed note and the reply it answers. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val location = data?.getSerializableExtra("DATA") as? SendLocationData
        if (requestCode == REQUEST_SHARE_LOCATION && resultCode == 11 && location != null) {
            chatWindow?.viewModel?.sendLocationMessage(
                location, data.getStringExtra("INITIAL_INPUT_TEXT"), data.getSerializableExtra("REPLY_DATA") as? ReplyData, locationPillId
            )
        }
    }

    override fun openAudioInputBottomSheet(
        data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentData,
        inputText: String,
        replyData: ReplyData?,
        pillId: Int?
    ) = AudioInputBottomSheetChatSDKFragment.newInstance(data, inputText, replyData, pillId)
        .show(supportFragmentManager, "AudioInputBottomSheet")

    /** A tap on a bubble opens its message info (who read it), for the conversation the window is on. */
    override fun onBubbleClicked(data: BaseBubbleData) = show(ReadReceiptsFragment().apply {
        arguments = Bundle().apply {
            putSerializable(ReadReceiptsFragment.ARG_BUBBLE_DATA, data)
            putString(ReadReceiptsFragment.ARG_CONVERSATION_ID, chatWindow?.viewModel?.initData?.getConversationId() ?: conversationId)
        }
    })

    override fun openItemSelection(action: ItemSelectionV2ChatAction, questionId: String?, conversationId: String?) =
        show(ItemSelectionV2Fragment.newInstance(action, questionId, conversationId))

    override fun openImageViewer(data: ImageBubbleCommonDataInterface) {
        startActivity(Intent(this, ExpandedImageActivity::class.java).putExtra("image_path", data.image.url))
    }

    override fun onHeaderClicked() {}

    override fun openTextInputBottomSheet(data: TextInputBottomSheetFragmentData) {}

    override fun setStatusBarColor(color: Int) {
        window?.statusBarColor = color
    }

    private companion object {
        const val TAG = "ChatMainWindowFragment"
        const val REQUEST_SHARE_LOCATION = 7
    }
}
