package com.zomato.chatsdk.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Colours of the chat screens set by the host app or the server; a colour left out falls back to
 * the chat's default for that place.
 */
class ChatColorConfig(
    @SerializedName("window_components")
    @Expose
    val windowComponents: WindowComponents? = null
) : Serializable {
    @JvmName("windowComponentsOf")
    fun getWindowComponents(): WindowComponents? = windowComponents

    /** Colours of parts of the chat window. */
    class WindowComponents(
        @SerializedName("bot_error_banner")
        @Expose
        private val botErrorBannerColor: BannerColor? = null,
        @SerializedName("message_input_box")
        @Expose
        val messageInputBox: InputBoxColor? = null
    ) : Serializable {
        /** The banner asking to try again after the bot could not be reached. */
        fun getBotErrorBannerColor(): BannerColor? = botErrorBannerColor
    }

    /** Colours of the message input box: its background and the attachment icons beside it. */
    class InputBoxColor(
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,
        @SerializedName("preview_icon_color")
        @Expose
        val previewIconColor: ColorData? = null
    ) : Serializable

    /** Colours of a banner: its title, its button and its background. */
    class BannerColor(
        @SerializedName("title_color")
        @Expose
        private val titleColor: ColorData? = null,
        @SerializedName("button_color")
        @Expose
        private val buttonColor: ColorData? = null,
        @SerializedName("bg_color")
        @Expose
        private val bgColor: ColorData? = null
    ) : Serializable {
        fun getTitleColor(): ColorData? = titleColor

        fun getButtonColor(): ColorData? = buttonColor

        fun getBgColor(): ColorData? = bgColor
    }
}
