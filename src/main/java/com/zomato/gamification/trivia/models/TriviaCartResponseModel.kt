package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The trivia cart page: the toolbar, the snippets of the cart, the container at its bottom and
 * what the payments kit needs to take the payment ([paymentSdkData]).
 */
data class TriviaCartResponseModel(
    @SerializedName("status") @Expose override val status: String? = null,
    @SerializedName("message") @Expose override val message: String? = null,
    @SerializedName("navigation_data") @Expose override val toolbarData: TriviaToolbarData? = null,
    @SerializedName("results") @Expose override val results: List<GamificationSnippetResponseData>? = null,
    @SerializedName("bottom_container") @Expose override val bottomSectionData: TriviaBottomContainer? = null,
    @SerializedName("payment_sdk_data") @Expose val paymentSdkData: GenericPaymentSdkData? = null
) : TriviaModel, BaseTrackingData()
