package com.library.zomato.ordering.referralScratchCard

import android.os.Bundle
import com.zomato.commons.network.Resource

/**
 * Loads the rewards pages. Each fetch answers with success and the page, or with an error (and
 * a message to show, when there is one); the postback params are the ones the opening action
 * carried.
 */
interface ReferralScratchCardRepo {
    suspend fun fetchNewUserRewards(postbackParams: String?, extraArgs: Bundle?): Resource<ReferralScratchCardDataWrapper?>

    suspend fun fetchReferralScratchCard(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?>

    suspend fun fetchZpayRewards(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?>

    suspend fun fetchTriviaRewards(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?>

    suspend fun fetchZplRewards(
        postbackParams: String?,
        endPointApi: String?,
        zplPlanName: String?
    ): Resource<ReferralScratchCardDataWrapper?>

    suspend fun fetchRestaurantRewards(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?>

    suspend fun fetchLoyaltyRewards(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?>
}
