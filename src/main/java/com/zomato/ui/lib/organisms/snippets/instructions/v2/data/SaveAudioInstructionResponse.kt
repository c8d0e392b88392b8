package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Result of uploading a recorded audio instruction: where the file was stored ([uploadUrl]) and
 * the URL to play it back from ([displayUrl]).
 */
data class SaveAudioInstructionResponse(
    @Expose
    @SerializedName("upload_url")
    val uploadUrl: String? = null,
    @Expose
    @SerializedName("display_url")
    val displayUrl: String? = null,
) : Serializable {

    /** The API envelope: `{"response": {...}}`. */
    data class Container(
        @Expose
        @SerializedName("response")
        val response: SaveAudioInstructionResponse? = null,
    ) : Serializable
}
