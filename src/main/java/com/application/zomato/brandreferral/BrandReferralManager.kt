package com.application.zomato.brandreferral

import com.application.zomato.appconfig.BrandReferralConfig
import com.application.zomato.login.BrandReferralConfigType
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.GsonProvider

/**
 * Tells whether a login was opened for the brand referral reward game, and gives that game's
 * config as the page configs stored it (under "pref_brand_referral_config").
 */
object BrandReferralManager {

    /** The deeplink host of the reward game; the login page gets it as its brand code. */
    const val BRAND_REFERRAL_HOST = "reward_game"

    private const val PREF_CONFIG = "pref_brand_referral_config"

    @JvmStatic
    fun isBrandReferral(brandCode: String?): Boolean =
        brandCode != null && brandCode.equals(BRAND_REFERRAL_HOST, ignoreCase = true)

    /** The stored config, or null when none is stored or it cannot be read. */
    @JvmStatic
    fun getBrandReferralConfig(): BrandReferralConfig? {
        val json = SharedPrefsHelper.getString(PREF_CONFIG, null as String?)
        if (json.isNullOrEmpty()) return null
        return try {
            GsonProvider.getGson().fromJson<BrandReferralConfig>(json, BrandReferralConfigType().type)
        } catch (e: Exception) {
            h1.a0(e)
            null
        }
    }
}
