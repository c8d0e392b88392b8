package com.zomato.chatsdk.utils

import android.content.Context
import androidx.fragment.app.Fragment
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.data.ColorData
import java.io.File
import java.util.UUID

/**
 * Helpers the chat screens share: ids for new messages and uploads, media keys and files, and
 * who the current user is.
 */
object ChatUtils {
    private const val VIDEO_OUTPUT_DIR = "chat_videos"
    private const val TEMP_FILE_PREFIX = "chat_tmp_"

    /** A new id for a message the user is sending, unique on this device. */
    @JvmStatic
    fun generateMessageId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun generateUploadId(): String = UUID.randomUUID().toString()

    /** Whether a message with these ids was sent by the signed-in chat user. */
    @JvmStatic
    fun isCurrentUser(clientId: Int?, userId: String?): Boolean {
        val config = ChatCoreHolder.getConfig()
        return clientId == config.getClientId() && userId == config.getUserId()
    }

    /** Cache key under which a sent picture is stored. */
    @JvmStatic
    fun getImageMediaKey(messageId: String, conversationId: String?): String = "image_${conversationId}_$messageId"

    @JvmStatic
    fun getVideoMediaKey(messageId: String, conversationId: String?): String = "video_${conversationId}_$messageId"

    /** Where the compressed copy of a picked video is written. */
    @JvmStatic
    fun getVideoOutputFile(displayName: String): File {
        val dir = File(ChatSdk.getApplicationContext().cacheDir, VIDEO_OUTPUT_DIR)
        dir.mkdirs()
        return File.createTempFile(TEMP_FILE_PREFIX, "_" + displayName.ifEmpty { "video.mp4" }, dir)
    }

    /** Whether [path] is one of the working copies this SDK writes, which may be deleted. */
    @JvmStatic
    fun isTemporaryFile(path: String?): Boolean = path?.contains(TEMP_FILE_PREFIX) == true

    /** Picker mode for the allowed media kinds; with none given, pictures only. */
    @JvmStatic
    fun getMediaChooseType(mediaTypes: List<String>?): ChatMediaChooseType {
        val image = mediaTypes?.contains("image") == true
        val video = mediaTypes?.contains("video") == true
        return when {
            image && video -> ChatMediaChooseType.IMAGE_AND_VIDEO
            video -> ChatMediaChooseType.VIDEO
            else -> ChatMediaChooseType.IMAGE
        }
    }

    @JvmStatic
    fun chooseMediaType(mediaTypes: List<String>?): ChatMediaChooseType = getMediaChooseType(mediaTypes)

    @JvmStatic
    fun getDefaultTextColor(): ColorData = ColorData("grey", "900")

    @JvmStatic
    fun closeFragment(fragment: Fragment) {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.popBackStack()
        }
    }

    /** Deeplink that opens the support chat for a service ("delivery", "red", ...). */
    @JvmStatic
    fun getChatDeeplink(serviceType: String?): String = "zomato://chat?service_type=$serviceType"

    /**
     * The files of a form's media field as the field shows them: those that still have a local
     * uri, the newest [maxCount] when it is 0 or more (-1 keeps them all).
     */
    @JvmStatic
    fun getMediaFileList(context: Context, maxCount: Int, files: List<MediaFileUploadData>?): List<MediaFileUploadData> {
        val shown = files.orEmpty().filter { !it.uriString.isNullOrEmpty() || it.uploadedData != null }
        return if (maxCount >= 0) shown.takeLast(maxCount) else shown
    }
}
