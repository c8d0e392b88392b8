package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/**
 * The user's own card pinned under the leaderboard header: an info line on top ([container1]), the
 * user with rank tag ([container2]), the "show me on the leaderboard" checkbox ([container3]), the
 * card background ([bgColor]) and a tooltip bubble pointing at it ([bubbleData]).
 */
class LBBottomHeaderData(
    @SerializedName("container1") @Expose
    val container1: TopContainer? = null,
    @SerializedName("container2") @Expose
    val container2: LBBottomHeaderInfoData? = null,
    @SerializedName("container3") @Expose
    val container3: CheckboxContainer? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("bubble_data") @Expose
    val bubbleData: BubbleData? = null
) : Serializable {

    /** The info line: [title] and [subtitle] with an image on the right, and the separator under it. */
    class TopContainer(
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("subtitle") @Expose
        val subtitle: TextData? = null,
        @SerializedName("right_image") @Expose
        val rightImage: ImageData? = null,
        @SerializedName("bottom_separator") @Expose
        val bottomSeparator: SnippetConfigSeparator? = null
    ) : Serializable

    /** The checkbox ([checkBoxdata]; its click action runs when toggled) and its label ([title]). */
    class CheckboxContainer(
        @SerializedName("checkbox") @Expose
        val checkBoxdata: CheckBoxData? = null,
        @SerializedName("title") @Expose
        val title: TextData? = null
    ) : Serializable

    /** The tooltip bubble: its text, fill and border (the last border colour is the stroke). */
    class BubbleData(
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("bg_color") @Expose
        val bgColor: ColorData? = null,
        @SerializedName("border") @Expose
        val border: Border? = null
    ) : Serializable
}
