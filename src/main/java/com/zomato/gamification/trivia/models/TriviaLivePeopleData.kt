package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A live update of the lobby: the new text ([snippetTextData]) of the snippet with id [snippetIDToUpdate]. */
data class TriviaLivePeopleData(
    @SerializedName("snippet_id_to_update")
    @Expose
    val snippetIDToUpdate: String? = null,
    @SerializedName("snippet_text")
    @Expose
    val snippetTextData: TextData? = null
) : Serializable
