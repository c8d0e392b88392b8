/*
 * Exposes eight feature switches as plain read-only properties, each backed by a feature
 * registered with the shared ZomatoFeatureDelegate under its string key. Constructing this class
 * registers all eight in the delegate's map, so a second instance on the same delegate replaces
 * those entries. Every property read goes through the delegate's getValue and re-resolves the
 * value, so results can change between reads when preferences or remote config change.
 */
package com.zomato.feature

class FeatureFlags(
    val delegate: ZomatoFeatureDelegate,
    isLoginV2Enabled: Boolean,
    isProfileV2Enabled: Boolean,
) {
    /**
     * The in-code default is true when either flag is passed in: with isLoginV2Enabled false and
     * isProfileV2Enabled true, the default is true.
     */
    private val loginV2Flag = delegate.BooleanFeature("is_login_v2_enabled",
        isLoginV2Enabled
                || isProfileV2Enabled)
    private val profileV2Flag = delegate.BooleanFeature("is_profile_v2_enabled", isProfileV2Enabled)
    private val composeInSettingsFlag = delegate.BooleanFeature("use_compose_in_settings", true)
    private val dynamicOAuthRenewFlag = delegate.BooleanFeature("use_dynamic_oauth_token_renew_flow", false)
    private val logoutUserDynamicOAuthFlag = delegate.BooleanFeature("use_logout_user_dynamic_oauth_token_renew_flow", false)
    private val retryWithFallbackTokenFlag = delegate.BooleanFeature("should_retry_failed_requests_with_fallback_token", true)
    private val supportedHostsFlag = delegate.StringFeature("dynamic_renew_token_supported_hosts", "api.foodapp.example,apibeta.foodapp.example")
    private val playIntegrityFlag = delegate.BooleanFeature("is_play_integrity_enabled", false)

    val isLoginV2Enabled: Boolean by loginV2Flag
    val isProfileV2Enabled: Boolean by profileV2Flag
    val shouldUseComposeInSettings: Boolean by composeInSettingsFlag
    val isDynamicOAuthRenewTokenFlowEnabled: Boolean by dynamicOAuthRenewFlag
    val dynamicOAuthRenewTokenFlowShouldLogoutUser: Boolean by logoutUserDynamicOAuthFlag
    val shouldRetryFailedRequestsWithFallbackToken: Boolean by retryWithFallbackTokenFlag
    val dynamicRenewTokenSupportedHosts: String by supportedHostsFlag
    val isPlayIntegrityAPIEnabled: Boolean by playIntegrityFlag
}
