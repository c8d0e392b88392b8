/*
 * Gson-mapped header holding two optional subtitles, one for audio and one for its absence.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6

/**
 * Both fields are nullable, so a missing key leaves that subtitle null.
 */
data class AudioInstructionHeader(
    @SerializedName("audio_subtitle")
    @Expose val audioSubtitle: TextData?,
    @SerializedName("no_audio_subtitle")
    @Expose val noAudioSubtitle: TextData?,
) : CrystalSnippetDataType6()
