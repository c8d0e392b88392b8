/*
 * Fetches reward and scratch-card page data for several reward flows through the injected
 * ReferralPageService and wraps each outcome in a Resource. Each fetch method builds parameter
 * maps from NetworkUtils.getCommonParams(), an optional postback string and flow-specific keys,
 * then switches to Dispatchers.IO and makes exactly one service call. A response whose status
 * matches "success" becomes Resource.success, and any other status or any thrown exception becomes
 * Resource.error. The class keeps no state between calls apart from the service, so the methods
 * can be called in any order.
 */
package com.library.zomato.ordering.referralScratchCard

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.NetworkUtilsEgg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import java.util.Locale

class ReferralScratchCardRepoImpl(private val referralPageService: ReferralPageService): ReferralScratchCardRepo {


    // Sends every entry of the map as a form-data part.
    private fun buildRequestUrl(idsMap: HashMap<String, String>): MultipartBody {
        // Part order follows HashMap iteration, so the order of the form fields is not fixed.
        val httpsUrl = MultipartBody.Builder()
        httpsUrl.setType(MultipartBody.FORM)
        val keySet = idsMap.keys
        for (key in keySet) {
            httpsUrl.addFormDataPart(key, idsMap[key].toString())
        }
        return httpsUrl.build()
    }

    override suspend fun fetchNewUserRewards(
        postbackParams: String?,
        extraArgs: Bundle?
    ): Resource<ReferralScratchCardDataWrapper?> {
        // This map becomes the multipart body. The country_id falls back to 1 when nothing is
        // stored, so a stored 5 is sent as "5" and a missing value as "1".
        val request: HashMap<String, String> = HashMap()
        request["use_case"] = "nu_referral"
        request["country_id"] =
            SharedPrefsHelper.getInt("app_start_countryId", 1).toString()

        // This separate map is passed as the first argument to newUserRewards, next to the form
        // body.
        val idsMap = HashMap<String, String>()
        idsMap.putAll(NetworkUtils.getCommonParams())

        // The bundle values are written after the common params, so they replace any common keys
        // with the same name. If the bundle lacks a key, use_case falls back to "nu_referral" and
        // source to "crystal". A null bundle adds neither key.
        extraArgs?.let { bundle ->
            idsMap["use_case"] = bundle.getString("use_case", "nu_referral")
            idsMap["source"] = bundle.getString("source", "crystal")
        }
        postbackParams?.let {
            idsMap[PARAM_POSTBACK] = it
        }

        return withContext(Dispatchers.IO) {
            try {
                val response = referralPageService.newUserRewards(idsMap, buildRequestUrl(request))
                // The status is lowercased with the default locale before comparison, so "SUCCESS"
                // passes. A null status fails and yields Resource.error() with no message.
                if (response.status?.lowercase(Locale.getDefault()) == ERROR_SUCCESS_CASE) {
                    Resource.success(response)
                } else {
                    Resource.error()
                }
            } catch (e: Exception) {
                Resource.error(ResourceHelper.getString(R.string.something_went_wrong_generic))
            }
        }

    }

    override suspend fun fetchReferralScratchCard(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?> {
        // Here postback is added before the common params, so a common key named postback_params
        // would overwrite it. This is the reverse of the order used in fetchNewUserRewards.
        val idsMap = HashMap<String, Any>()
        postbackParams?.let {
            idsMap[PARAM_POSTBACK] = it
        }
        idsMap.putAll(NetworkUtils.getCommonParams())
        return withContext(Dispatchers.IO) {
            try {
                // A thrown network or parse error becomes Resource.error with the generic message.
                val response = referralPageService.referralScratchCard(idsMap,NetworkUtils.getCommonParams()).body()
                // The comparison is exact and case-sensitive. A missing body and a non-success
                // status both give an error with no message.
                if (response == null || response.status != ERROR_SUCCESS_CASE) {
                    Resource.error()
                } else {
                    Resource.success(response)
                }
            } catch (e: Exception) {
                Resource.error(ResourceHelper.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    override suspend fun fetchZpayRewards(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?> {
        // The map is seeded with service_type "zpay". This uses the same rewardsByBody call as
        // fetchLoyaltyRewards, and only the service_type value differs.
        val idsMap: HashMap<String, Any> = GenericHeaderUtils.createHashMap("service_type", "zpay")
        postbackParams?.let {
            idsMap[PARAM_POSTBACK] = it
        }
        idsMap.putAll(NetworkUtils.getCommonParams())
        return withContext(Dispatchers.IO) {
            try {
                val response = referralPageService.rewardsByBody(idsMap)
                if (response.status != ERROR_SUCCESS_CASE) {
                    Resource.error()
                } else {
                    Resource.success(response)
                }
            } catch (e: Exception) {
                Resource.error(ResourceHelper.getString(R.string.something_went_wrong_generic))
            }
        }

    }

    override suspend fun fetchTriviaRewards(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?> {
        val queryParams: HashMap<String, Any> = GenericHeaderUtils.createHashMap("service_type", "trivia")
        postbackParams?.let {
            queryParams[PARAM_POSTBACK] = it
        }
        queryParams.putAll(NetworkUtils.getCommonParams())
        return withContext(Dispatchers.IO) {
            try {
                // The endpoint is built on every call by putting the string from
                // NetworkUtilsEgg.getNetworkSecret() in front of the trivia path.
                val triviaRewards = NetworkUtilsEgg.getNetworkSecret() + "gw/gamification/trivia/coupons/page-details"
                val response = referralPageService.triviaRewards(triviaRewards, queryParams)
                // Unlike most methods here, a non-success status in this method still carries the
                // generic message.
                if (response.status != ERROR_SUCCESS_CASE) {
                    Resource.error(ResourceHelper.getString(R.string.something_went_wrong_generic))
                } else {
                    Resource.success(response)
                }
            } catch (e: Exception) {
                Resource.error(ResourceHelper.getString(R.string.something_went_wrong_generic))
            }
        }

    }

    override suspend fun fetchZplRewards(
        postbackParams: String?,
        endPointApi: String?,
        zplPlanName: String?
    ): Resource<ReferralScratchCardDataWrapper?> {
        // Two maps are built. queryParams holds service_type and an optional plan_name, and
        // idsMap2 holds the postback and common params.
        val queryParams: HashMap<String, String> = GenericHeaderUtils.createHashMap("service_type", "zpl")
        val idsMap2: HashMap<String, Any> = HashMap()
        postbackParams?.let {
            idsMap2[PARAM_POSTBACK] = it
        }
        idsMap2.putAll(NetworkUtils.getCommonParams())
        zplPlanName?.let {
            queryParams["plan_name"] = it
        }

        return withContext(Dispatchers.IO) {
            try {
                // Only the exact string "gateway" selects zplGatewayRewards. A null value,
                // "Gateway" or anything else goes to zplRewards.
                val response = if (endPointApi != null && (endPointApi == "gateway")) {
                    referralPageService.zplGatewayRewards(idsMap2, queryParams)
                } else {
                    referralPageService.zplRewards(idsMap2, queryParams)
                }

                if (response.status != ERROR_SUCCESS_CASE) {
                    Resource.error()
                } else {
                    Resource.success(response)
                }
            } catch (e: Exception) {
                Resource.error(ResourceHelper.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    override suspend fun fetchRestaurantRewards(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?> {
        val idsMap = HashMap<String, String>()
        // The common params are added first, so use_case, country_id and postback override any
        // common keys with the same names.
        idsMap.putAll(NetworkUtils.getCommonParams())
        idsMap["use_case"] = "restaurant_rewards"
        idsMap["country_id"] =
            SharedPrefsHelper.getInt("app_start_countryId", 1).toString()
        postbackParams?.let {
            idsMap[PARAM_POSTBACK] = it
        }
        return withContext(Dispatchers.IO) {
            try {
                // The URL is assembled on each call in the same way as the trivia endpoint, with a
                // different path.
                val endPoint = NetworkUtilsEgg.getNetworkSecret() + "gw/reward/reward_page"
                val response = referralPageService.restaurantRewards(endPoint, idsMap)
                // Kotlin's lowercase() ignores the device locale. A null status stays null, so it
                // fails the comparison and gives the generic error.
                if (response.status?.lowercase() != ERROR_SUCCESS_CASE) {
                    Resource.error(ResourceHelper.getString(R.string.something_went_wrong_generic))
                } else {
                    Resource.success(response)
                }
            }catch (e: Exception) {
                Resource.error(ResourceHelper.getString(R.string.something_went_wrong_generic))
            }
        }


    }

    override suspend fun fetchLoyaltyRewards(postbackParams: String?): Resource<ReferralScratchCardDataWrapper?> {
        // This differs from fetchZpayRewards only in service_type "loyalty", and both go through
        // rewardsByBody.
        val idsMap: HashMap<String, Any> = GenericHeaderUtils.createHashMap("service_type", "loyalty")
        postbackParams?.let {
            idsMap[PARAM_POSTBACK] = it
        }
        idsMap.putAll(NetworkUtils.getCommonParams())
        return withContext(Dispatchers.IO) {
            try {
                val response = referralPageService.rewardsByBody(idsMap)
                if (response.status != ERROR_SUCCESS_CASE) {
                    Resource.error()
                } else {
                    Resource.success(response)
                }
            } catch (e: Exception) {
                Resource.error(ResourceHelper.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    companion object {
        /**
         * The key under which every method sends the caller's postback string.
         */
        private const val PARAM_POSTBACK = "postback_params"
        /**
         * The status value that every method treats as a successful response.
         */
        private const val ERROR_SUCCESS_CASE = "success"
    }
}
