package com.zomato.ui.lib.organisms.snippets.timer.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Timer snippet type 2: a countdown ([timerData]) beside a title and subtitle, with a button.
 * The page may shift the countdown by the time its request took before binding.
 */
data class TimerSnippetDataType2(
    @Expose
    @SerializedName("timer")
    val timerData: TimerType2Data? = null,
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData

/**
 * The countdown of a [TimerSnippetDataType2]: [title]'s text holds the seconds left, never more
 * than [maxTime]; [subtitle] is shown under it (e.g. "secs").
 */
data class TimerType2Data(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,
    @Expose
    @SerializedName("max_time")
    val maxTime: Int? = null
) : Serializable
