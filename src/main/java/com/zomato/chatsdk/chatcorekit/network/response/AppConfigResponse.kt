package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Settings of the chat screens sent by the server when a chat opens. A missing value keeps the
 * app's own default (see ChatConfig.updateAppConfigs).
 */
class AppConfigResponse(
    @SerializedName("app_configs")
    @Expose
    private val appConfigs: AppConfigs? = null
) : Serializable {
    fun getAppConfigs(): AppConfigs? = appConfigs

    /** Delays and intervals are in milliseconds. */
    data class AppConfigs(
        @SerializedName("is_message_polling_enabled")
        @Expose
        val isMessagePollingEnabled: Boolean? = null,
        @SerializedName("polling_interval")
        @Expose
        val pollingInterval: Long? = null,
        @SerializedName("polling_max_attempts")
        @Expose
        val pollingMaxAttempts: Int? = null,
        @SerializedName("polling_start_delay")
        @Expose
        val pollingStartDelay: Long? = null,
        @SerializedName("is_typing_indicator_enabled")
        @Expose
        val isTypingIndicatorEnabled: Boolean? = null,
        @SerializedName("char_limit")
        @Expose
        val charLimit: Int? = null,
        @SerializedName("max_upload_count")
        @Expose
        val maxUploadCount: Int? = null,
        @SerializedName("input_hint_text")
        @Expose
        val inputHintText: String? = null
    ) : Serializable
}
