/*
 * Describes one row of the type 4 snippet: a prefix icon, a title and subtitle, a right title, a
 * right container with masked and unmasked states, and a button. Each is read from its snake_case
 * key and is null when absent.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Java serialization of a row also serializes every non-null nested value it holds, so each of
 * those types must be Serializable.
 */
data class MultilineTextSnippetType4ItemData(
    @SerializedName("prefix_icon") @Expose val prefixIcon: IconData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("right_title") @Expose val rightTitleData: TextData? = null,
    @SerializedName("right_container_data") @Expose val rightContainerData: RightContainerData? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
) : BgColorHolder, Serializable
