package com.zomato.feature

import com.application.zomato.app.ZomatoApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    private val app get() = ZomatoApp.getInstance()

    @Test
    fun storedPreferenceWinsOverConfigAndDefault() {
        val flags = app.featureFlags
        // The app declares login v2 on; a stored "off" still wins.
        assertTrue(flags.isLoginV2Enabled)
        app.getTypedSharedPrefs().edit().putBoolean("is_login_v2_enabled", false).commit()
        assertFalse(flags.isLoginV2Enabled)
    }

    @Test
    fun inAppConfigDefaultFallsBackToDeclaredDefault() {
        val flags = FeatureFlags(ZomatoFeatureDelegate(app), false, false)
        // The app start hands every feature's default to remote config; start here without them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        // Without any value remote config answers its static default, which counts as config.
        assertFalse(flags.shouldUseComposeInSettings)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("use_compose_in_settings" to false))
        // A value that came from the in-app defaults gives the declared default instead.
        assertTrue(flags.shouldUseComposeInSettings)
    }
}
