package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The collapsing header of the leaderboard: the page [title] and [subtitle], a tag on the right
 * (the city), a top-right button, the prizes ([prizeInfoItemContainer]) and the part that stays
 * pinned when the header collapses ([stickyContainer]: the month switcher and the user's card).
 */
class LeaderBoardHeaderData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null,
    @SerializedName("right_tag") @Expose
    val rightTag: TagData? = null,
    @SerializedName("right_button") @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("prize_info_item_container") @Expose
    val prizeInfoItemContainer: PrizeInfoItemContainer? = null,
    @SerializedName("sticky_container") @Expose
    val stickyContainer: StickyContainer? = null
) : Serializable {

    /** Up to four prizes ([items]) on a background ([bgColor], or [colorData] when that is absent). */
    class PrizeInfoItemContainer(
        @SerializedName("bg_color") @Expose
        val bgColor: ColorData? = null,
        @SerializedName("color") @Expose
        val colorData: ColorData? = null,
        @SerializedName("items") @Expose
        val items: List<PrizeInfoItem>? = null
    ) : Serializable

    /** One prize: its title over its subtitle. */
    class PrizeInfoItem(
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("subtitle") @Expose
        val subtitle: TextData? = null
    ) : Serializable

    /** The pinned part: the month switcher ([topHeader]) and the user's own card ([bottomHeader]). */
    class StickyContainer(
        @SerializedName("top_header") @Expose
        val topHeader: LBTopHeaderData? = null,
        @SerializedName("bottom_header") @Expose
        val bottomHeader: LBBottomHeaderData? = null
    ) : Serializable
}
