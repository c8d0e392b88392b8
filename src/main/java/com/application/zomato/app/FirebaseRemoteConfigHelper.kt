/*
 * Sets up the remote configuration instance and its defaults. The instance is created on the first
 * getRemoteConfig call and shared afterwards. initialize hands settings built from a 600-second
 * value to Tasks.call. It then merges the XML default resource with the current feature-flag
 * values, so a flag replaces an XML entry with the same name. Each default is turned into a string
 * before being passed to the instance.
 */
package com.application.zomato.app

import android.content.Context
import com.application.zomato.R
import com.zomato.feature.FeatureFlags
import com.zomato.feature.FlagNameValue

class FirebaseRemoteConfigHelper(
    private val zomatoFeatures: FeatureFlags,
    private val context: Context
) {
    /**
     * lazy delays creating the instance until first use and creates it once, even when several
     * threads ask for it.
     */
    private val remoteConfig: Lazy<com.google.firebase.remoteconfig.d> =
        lazy {
            val remoteConfig = com.google.firebase.remoteconfig.d.d()
            remoteConfig
        }

    fun getRemoteConfig() = remoteConfig.value

    fun initialize() {
        val settings =
            com.google.firebase.remoteconfig.e(
                com.google.firebase.remoteconfig.e.a().apply {
                    val cacheExpiration: Long = 600
                    a(cacheExpiration)
                }
            )
        val config = getRemoteConfig()
        com.google.android.gms.tasks.Tasks.call(config.c, com.clevertap.android.sdk.b(config, 1, settings))

        val defaults =
            mutableMapOf<String, Any>().apply {
                putAll(com.google.firebase.remoteconfig.internal.l.a(R.xml.default_remote_config, context))
                // values here will be used as default and give priority over xml file
                val zFlags =
                    zomatoFeatures
                        .delegate
                        .features
                        .values
                        .map { FlagNameValue(it.name, it.value.toString()) }
                        .associate { it.name to it.value.toString() }
                putAll(zFlags)
            }

        // Defaults are handed over as strings; byte arrays are decoded first
        val stringDefaults = HashMap<String, String>()
        // Values other than byte arrays are stored through toString, so numbers and booleans
        // become their text form.
        for ((key, value) in defaults) {
            if (value is ByteArray) {
                stringDefaults[key] = String(value)
            } else {
                stringDefaults[key] = value.toString()
            }
        }
        getRemoteConfig().h(stringDefaults)
    }

    companion object {
        @Suppress("MagicNumber")
        const val DEFAULT_FLAG = 0
    }
}
