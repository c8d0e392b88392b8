package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/**
 * The user row of the leaderboard card: the user's picture ([leftImage]) with the rank tag on it
 * ([topLeftTag]), [title] and [subtitle], a right-hand text ([subtitle1]), the separator under it and
 * the card background ([bgColor]).
 */
class LBBottomHeaderInfoData(
    @SerializedName("left_image") @Expose
    val leftImage: ImageData? = null,
    @SerializedName("top_left_tag") @Expose
    val topLeftTag: TagData? = null,
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null,
    @SerializedName("subtitle1") @Expose
    val subtitle1: TextData? = null,
    @SerializedName("bottom_separator") @Expose
    val bottomSeparator: SnippetConfigSeparator? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null
) : Serializable
