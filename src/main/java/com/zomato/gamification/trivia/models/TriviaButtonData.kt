package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * An icon button of a trivia toolbar. [id] names what it does ("mute_unmute", "skip_video"; any
 * other id runs [clickActionData]). A toggle shows [alternateIconData] while
 * [shouldShowAlternateIcon] is set.
 */
class TriviaButtonData(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("icon") @Expose
    val iconData: IconData? = null,
    @SerializedName("alternate_icon") @Expose
    val alternateIconData: IconData? = null,
    @SerializedName("click_action") @Expose
    val clickActionData: ActionItemData? = null,
    @SerializedName("show_alternate_icon") @Expose
    var shouldShowAlternateIcon: Boolean = false
) : Serializable
