package com.application.zomato.red.screens.faq.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.ZFloatingPillWidgetData
import java.io.Serializable

/** The gold FAQ page: its title, the questions, the button at its bottom and a floating pill over it. */
class GoldFaqResponse(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("faqs") val faqs: List<GoldFaqData>? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("floating_pill") val floatingPillData: ZFloatingPillWidgetData? = null
) : Serializable

/** One question of the gold FAQ page with its answer; [isExpanded] says whether the answer starts open. */
class GoldFaqData(
    @Expose @SerializedName("question") val question: TextData? = null,
    @Expose @SerializedName("answer") val answer: TextData? = null,
    @Expose @SerializedName("is_expanded") val isExpanded: Boolean = false
) : Serializable
