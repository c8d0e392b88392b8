/*
 * Holds what one state of the right container shows: an optional title and an optional button,
 * read from the "title" and "button" keys.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * titleData overrides a HasTagData member.
 */
data class StateData(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
) : Serializable, HasTagData
