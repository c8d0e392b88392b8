package com.zomato.gamification.trivia.lobby

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The container at the bottom of a trivia page. While [buttonLoaderData] is in a loading flow, its
 * button shows how much of the game's video has been cached.
 */
class TriviaBottomContainer(
    @SerializedName("button_loader_data") @Expose
    val buttonLoaderData: TriviaButtonLoaderData? = null
) : Serializable

/** Whether the bottom button of a trivia page fills up as a loader before it can be tapped. */
class TriviaButtonLoaderData(
    @SerializedName("is_loading_flow") @Expose
    val isLoadingFlow: Boolean? = null
) : Serializable
