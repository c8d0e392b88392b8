/*
 * Turns a list of server page configs into stored settings. applyPageConfigs walks the list in
 * order, picks a branch by each item's type string, casts the item's data to that branch's config
 * class and writes one value, using a default when the config field is null. Four branches write
 * to SharedPrefsHelper, while the menu_interstitial branch sets a static in InterstitialConstants,
 * so that value lasts only as long as the process. Items with an unknown type, or with data of
 * another class, are skipped without error. The class also acts as an event key provider keyed by
 * its class name.
 */
package com.library.zomato.ordering.utils

import com.application.zomato.appconfig.BrandReferralConfig
import com.application.zomato.appconfig.CartConfig
import com.application.zomato.appconfig.HistoryPagType
import com.application.zomato.appconfig.HistoryPageConfig
import com.application.zomato.appconfig.MenuInterstitialConfig
import com.application.zomato.appconfig.SettingsPageConfig
import com.application.zomato.login.PageConfigItem
import com.google.android.gms.internal.measurement.r9
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.SuborderDishSnippet
import com.library.zomato.ordering.menucart.interstitial.InterstitialConstants
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.android.overlay.data.ActiveOrderDB

class PageConfigHandler :
    EventKeyProvider,
    com.google.android.gms.measurement.internal.o0,
    SuborderDishSnippet.Listener {

    override fun getKey(): String {
        return PageConfigHandler::class.java.canonicalName!!
    }

    override fun zza(): Any? {
        return r9.b.zza().B()
    }

    override fun onAction() {
    }

    companion object {
        @JvmField
        var activeOrderDb: ActiveOrderDB? = null

        @JvmField
        var pendingItems: List<*>? = null

        @JvmField
        var lastSyncTime: Long = 0L

        /**
         * INSTANCE and SECOND_INSTANCE are distinct objects, yet getKey returns the same
         * class-name string for both.
         */
        @JvmField
        val INSTANCE = PageConfigHandler()

        @JvmField
        val SECOND_INSTANCE = PageConfigHandler()

        /**
         * A null list does nothing. Items apply in list order, so if two items share a type, the
         * later one's value is the one that stays stored.
         */
        @JvmStatic
        fun applyPageConfigs(pageConfigList: ArrayList<PageConfigItem>?) {
            pageConfigList?.forEach { pageConfigItem ->
                when (pageConfigItem.type) {
                    "settings" -> {
                        val config = pageConfigItem.pageConfigItemData as? SettingsPageConfig
                        if (config != null) {
                            // A missing flag is stored as true, so once a settings config arrives
                            // the key is always written.
                            val shouldShowCxPermissionSection = config.shouldShowCxPermissionsSection ?: true
                            SharedPrefsHelper.putBoolean(
                                "should_show_cx_permission_section",
                                shouldShowCxPermissionSection
                            )
                        }
                    }

                    "o2_cart" -> {
                        val config = pageConfigItem.pageConfigItemData as? CartConfig
                        if (config != null) {
                            // Falls back to the enum constant's name, the string "bottom_sheet".
                            val cartMode = config.cartMode
                                ?: CartConfigMode.bottom_sheet.name
                            SharedPrefsHelper.putString("cart_config_mode", cartMode)
                        }
                    }

                    "o2_history" -> {
                        val config = pageConfigItem.pageConfigItemData as? HistoryPageConfig
                        if (config != null) {
                            // Falls back to "v1", the name of HistoryPagType.v1.
                            val pageVersion = config.pageVersion ?: HistoryPagType.v1.name
                            SharedPrefsHelper.putString("o2_history_page_type", pageVersion)
                        }
                    }

                    "reward_game" -> {
                        val config = pageConfigItem.pageConfigItemData as? BrandReferralConfig
                        if (config != null) {
                            // If serializing the config throws, the key is removed, so no value
                            // from an earlier call survives beside the failed one.
                            try {
                                SharedPrefsHelper.putString("pref_brand_referral_config", CrystalUtils.toJson(config))
                            } catch (e: Throwable) {
                                com.google.android.play.core.assetpacks.h1.a0(e)
                                SharedPrefsHelper.remove("pref_brand_referral_config")
                            }
                        }
                    }

                    "menu_interstitial" -> {
                        val config = pageConfigItem.pageConfigItemData as? MenuInterstitialConfig
                        if (config != null) {
                            // Only a non-null count overwrites the static; null leaves whatever
                            // value it already held.
                            config.maxImpressionCountPerSession?.run {
                                InterstitialConstants.MAX_IMPRESSION_COUNT = this
                            }
                        }
                    }
                }
            }
        }
    }
}
