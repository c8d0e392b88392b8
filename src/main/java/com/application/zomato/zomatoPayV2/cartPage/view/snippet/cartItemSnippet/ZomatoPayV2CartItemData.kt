package com.application.zomato.zomatoPayV2.cartPage.view.snippet.cartItemSnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A row of the pay cart (e.g. an offer or a tip): a title and subtitle with a button; the
 * button's click action runs, and [successAction] is what runs once that action succeeds.
 */
data class ZomatoPayV2CartItemData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null
) : UniversalRvData
