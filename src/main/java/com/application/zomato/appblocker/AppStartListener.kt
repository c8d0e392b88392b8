/*
 * Applies a loaded app start response to local state. It copies settings into shared preferences,
 * updates the access UUID and hands control back to AppBlockerManager.updateBlocker. The order
 * matters, because updateBlocker reads the oauth_enabled preference written just before it is
 * called. onStart and onError do nothing, so a failed request only leaves the repository marked as
 * received.
 */
package com.application.zomato.appblocker

import com.datavisor.vangogh.face.DVTokenClient
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.karma.KarmaSdk
import com.zomato.ui.android.mvvm.repository.BaseRepository
import com.zomato.ui.android.utils.DeviceUtils
import payments.zomato.upibind.sushi.data.ChatTicketDialogHelper

class AppStartListener(val blocker: AppBlockerManager) : BaseRepository.Listener {

    override fun onStart() {
        // no-op.
    }

    override fun onAppStartLoaded() {

        // Read back from the repository, which AppStartResponseCallback fills before calling
        // onAppStartLoaded; every block below tolerates a null response.
        val appStartResponse = blocker.repository.appStartResponse

        // An empty hint is ignored, so the previously stored hint remains.
        appStartResponse?.passwordConstraintHint?.takeUnless { it.isEmpty() }?.let {
            SharedPrefsHelper.putString("PASSWORD_CONSTRAINT_HINT", it)
        }

        // The UUID is replaced only when the server marks the current one invalid and supplies a
        // non-empty new one.
        appStartResponse?.takeIf { !it.isAccessUuidValid }?.newAccessUuid?.takeIf { it.isNotEmpty() }?.let {
            CartUtils.updateAccessUuid(it)
        }

        appStartResponse?.let {
            // Must be saved before updateBlocker, which chooses between token renewal and login
            // from this preference.
            SharedPrefsHelper.saveBoolean("oauth_enabled", it.oauthEnabled)
        }

        blocker.updateBlocker()

        // A missing version writes 3, and so does a null response, because the elvis branch covers
        // both cases.
        appStartResponse?.zPayCartVersion?.let {
            SharedPrefsHelper.saveInt(it.toInt(), "zpay_cart_version")
        } ?: SharedPrefsHelper.saveInt(3, "zpay_cart_version")

        appStartResponse?.locationConfig?.let { config ->
            config.showAddAddressHome?.let {
                SharedPrefsHelper.saveBoolean("SHOW_ADD_ADDRESS_HOME", it)
            }
            // A missing search-flow flag is stored as false, whereas each missing gateway flag
            // below is removed from preferences.
            config.enableAddressSearchFlow?.let {
                SharedPrefsHelper.saveBoolean("enable_address_search_flow", it)
            } ?: SharedPrefsHelper.saveBoolean("enable_address_search_flow", false)
            config.isDeleteAddressThroughGateway?.let {
                SharedPrefsHelper.saveBoolean("is_delete_address_through_gateway", it)
            } ?: SharedPrefsHelper.clearPreference("is_delete_address_through_gateway")
            config.isGetAddressThroughGateway?.let {
                SharedPrefsHelper.saveBoolean("is_get_address_through_gateway", it)
            } ?: SharedPrefsHelper.clearPreference("is_get_address_through_gateway")
            config.isUpsertAddressThroughGateway?.let {
                SharedPrefsHelper.saveBoolean("is_upsert_address_through_gateway", it)
            } ?: SharedPrefsHelper.clearPreference("is_upsert_address_through_gateway")
            config.isGetAddressOnCartThroughGateway?.let {
                SharedPrefsHelper.saveBoolean("is_get_address_on_cart_through_gateway", it)
            } ?: SharedPrefsHelper.clearPreference("is_get_address_on_cart_through_gateway")
            config.isUpsertAddressOnCartThroughGateway?.let {
                SharedPrefsHelper.saveBoolean("is_upsert_address_on_cart_through_gateway", it)
            } ?: SharedPrefsHelper.clearPreference("is_upsert_address_on_cart_through_gateway")
        }

        appStartResponse?.sdk?.let {
            // Token setup and the Karma device push run only when the dv config is enabled; a
            // disabled or missing config clears the stored dv_token instead.
            if (it.dvConfig?.isEnabled == true) {
                // Token setup is skipped when ChatTicketDialogHelper has no application context.
                ChatTicketDialogHelper.appContext?.let { ctx ->
                    val dvToken = it.dvConfig?.token ?: ""
                    val orgId = it.dvConfig?.orgId ?: ""
                    val customDomain = it.dvConfig?.customDomain
                    // Exceptions from the token client are caught and passed to h1.a0, so the
                    // remaining settings are still saved.
                    try {
                        val dVTokenClient = DVTokenClient.getInstance(ctx)
                        val domain = customDomain ?: ""
                        // An empty or missing custom domain falls back to the built-in domain.
                        dVTokenClient.setDVCustomDomain(if (domain.isNotEmpty()) domain else "tenant-app.gw-dv.example")
                        // The token arrives through the callback and is stored whenever that
                        // callback runs.
                        dVTokenClient.initToken(dvToken, orgId, null) { token ->
                            SharedPrefsHelper.putString("dv_token", token)
                        }
                    } catch (e: Exception) {
                        h1.a0(e)
                    }
                }

                // Runs even when there was no context and token setup was skipped.
                if (DeviceUtils.isKarmaEnabled()) {
                    KarmaSdk.pushDeviceInfo()
                }
            } else {
                SharedPrefsHelper.clearPreference("dv_token")
            }
        }

        appStartResponse?.let {
            SharedPrefsHelper.saveInt(it.countryId, "app_start_countryId")
        }

        appStartResponse?.let {
            // Stored inverted: the flag disables default phone selection when auto selection is
            // not allowed.
            SharedPrefsHelper.saveBoolean("should_disable_default_phone_selection",
                !it.shouldAllowAutoPhoneSelection())
        }

        appStartResponse?.let {
            it.countryIsdCode?.let { isdCode ->
                SharedPrefsHelper.putString("app_start_countryISDCode", isdCode)
            }
        }

        appStartResponse?.let {
            // The duration is multiplied by 1000 before saving, so 300 is stored as 300000.
            SharedPrefsHelper.saveInt(it.cartAbandonmentDuration * 1000, "max_save_cart_time")
        }

        // jumbo event
        val helper = AnalyticsEvent.builder()
        // Tracked on every load, even when the repository holds no response.
        helper.eventName = "StartJsonApiSuccess"
        JumboTracker.track(helper.build())
    }

    override fun onError(errorCode: String) {
        // no-op.
    }
}
