package com.zomato.chatsdk.curator

import com.application.zomato.R
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/** Builds what the voice-message sheet shows when a pill asks for audio input. */
object AudioCurator {

    /** The sheet's title, how-to line, example line and send button; no parent message. */
    @JvmStatic
    fun getAudioBottomSheetData(): AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentData {
        val button = ButtonData().apply {
            text = ResourceHelper.getString(R.string.chat_sdk_audio_sheet_send)
        }
        return AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentData(
            parentMessageId = null,
            titleData = TextData(ResourceHelper.getString(R.string.chat_sdk_audio_sheet_title)),
            subtitleData = TextData(ResourceHelper.getString(R.string.chat_sdk_audio_sheet_subtitle)),
            exampleTextData = TextData(ResourceHelper.getString(R.string.chat_sdk_audio_sheet_example)),
            buttonData = button
        )
    }
}
