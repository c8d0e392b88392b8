package com.zomato.chatsdk.utils

import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.application.zomato.R
import com.zomato.chatsdk.init.ChatSdk

/**
 * Limits, delays and switches of the chat screens. Durations are in milliseconds unless the name
 * says otherwise.
 */
object ChatConfig {
    const val DEFAULT_MAX_UPLOAD_COUNT = 5
    const val DEFAULT_MIN_VIDEO_DURATION = 1_000L
    const val DEFAULT_MAX_VIDEO_DURATION = 60_000L
    /** Picked videos are scaled down to at most this width before upload. */
    const val MAX_VIDEO_WIDTH = 720

    /** Media kinds one way of picking files offers ("image", "video"). */
    class MediaConfig(var allowedMediaTypes: List<String>)

    /** The input box's polling switch. */
    class PollingConfig(
        @com.google.gson.annotations.SerializedName("is_enabled")
        val enabled: Boolean? = null
    ) : java.io.Serializable {
        fun isEnabled(): Boolean = enabled == true
    }

    /** An attachment icon beside the input box: its kind (camera, gallery, audio, location) and icon. */
    class PreviewIconConfig(
        @com.google.gson.annotations.SerializedName("type")
        val type: String? = null,
        @com.google.gson.annotations.SerializedName("icon")
        val icon: com.zomato.ui.atomiclib.data.IconData? = null
    ) : java.io.Serializable

    // Connection
    var maxRetryCount = 3
    var autoReconnectEnabled = true
    var maxRefreshPageApiHits = 3
    var connectedBannerDelay = 2_000L
    var disconnectedBannerDelay = 3_000L

    // Polling for new messages when the live connection is not up
    var isMessagePollingEnabled = true
    var pollingStartDelay = 5_000L
    var pollingInterval = 5_000L
    var pollingMaxAttempts = 60
    var pollingMaxInitialDelay = 2_000L

    // Message view events are sent in batches
    var messageViewEventsBatchSize = 10
    var messageViewEventsFlushDelay = 5_000L

    // Messages
    var isTypingIndicatorEnabled = true
    var charLimit = 1_000
    var sendDelayMillis = 500L
    var messageRetentionHours = 24L
    var inputHintText: String? = null

    /** Colours set for the chat screens; null keeps the defaults. */
    var colorConfig: ChatColorConfig? = null

    /** Whether the input box works in polling mode (messages fetched, not pushed); null keeps it off. */
    var pollingConfig: PollingConfig? = null

    /** The attachment icons shown beside the input box, in order; null shows none. */
    var previewIconConfigs: List<PreviewIconConfig>? = null

    // Media
    var isMediaEnabled = true
    var maxMediaSize = 25L * 1024 * 1024
    var maxMediaDuration = DEFAULT_MAX_VIDEO_DURATION
    var minMediaDuration = DEFAULT_MIN_VIDEO_DURATION
    var maxUploadCount = DEFAULT_MAX_UPLOAD_COUNT
    val cameraMediaConfig = MediaConfig(listOf("image"))
    val galleryMediaConfig = MediaConfig(listOf("image", "video"))

    /** Takes the server's values over the defaults; a value the server leaves out is kept. */
    fun updateAppConfigs(configs: AppConfigResponse.AppConfigs?) {
        configs ?: return
        configs.isMessagePollingEnabled?.let { isMessagePollingEnabled = it }
        configs.pollingInterval?.let { pollingInterval = it }
        configs.pollingMaxAttempts?.let { pollingMaxAttempts = it }
        configs.pollingStartDelay?.let { pollingStartDelay = it }
        configs.isTypingIndicatorEnabled?.let { isTypingIndicatorEnabled = it }
        configs.charLimit?.let { charLimit = it }
        configs.maxUploadCount?.let { maxUploadCount = it }
        configs.inputHintText?.let { inputHintText = it }
    }

    /** Asked for before the permission prompt. */
    val permissionText: String
        get() = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_permission_text)

    /** Shown once the permission has been refused, pointing to the app settings. */
    val permissionDeniedText: String
        get() = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_permission_denied_text)
}
