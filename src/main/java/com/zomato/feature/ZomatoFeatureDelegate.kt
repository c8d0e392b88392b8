/*
 * Resolves feature flags from three sources in a fixed priority: a stored preference, then a
 * fetched remote config value, then the default given in code. Each Boolean or String feature
 * registers itself in a shared, insertion-ordered map when it is constructed. Each feature also
 * acts as a Kotlin property delegate and re-resolves its value on every read.
 */
package com.zomato.feature

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.reflect.KProperty

class ZomatoFeatureDelegate(context: Context) {
    enum class ValueSource { Prefs, Config, Default; }

    sealed class FeatureProperty<T>(
        val key: String,
        val default: T
    ) {
        /** The feature's key. */
        val name: String get() = key

        /** The value resolved now, from preference, remote config or the default. */
        abstract val value: T
    }

    /**
     * Both are lazy, so the remote config instance and the preferences are first obtained on the
     * first flag read, not when features are constructed.
     */
    val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    val prefs: SharedPreferences by lazy { context.getTypedSharedPrefs() }

    /**
     * Keyed by feature key. A later feature with the same key replaces the earlier one but keeps
     * the original insertion position.
     */
    val overrides = LinkedHashMap<String, FeatureProperty<*>>()

    /** Every created feature by its key. */
    val features: Map<String, FeatureProperty<*>> get() = overrides

    /**
     * A stored preference wins even when remote config has a fetched value. A key that remote
     * config reports as coming from its default source falls back to the feature's own default.
     */
    fun resolveValueSource(key: String) =
        when {
            prefs.contains(key) -> ValueSource.Prefs
            remoteConfig.getValue(key).source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT -> ValueSource.Default
            else -> ValueSource.Config
        }


    inner class BooleanFeature(
        featureName: String,
        default: Boolean,
    ) : FeatureProperty<Boolean>(featureName, default) {
        init {
            // Registers the feature under its key, replacing any earlier one
            overrides.containsKey(key)
            overrides[key] = this
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value

        override val value: Boolean get() =
            when (resolveValueSource(key)) {
                ValueSource.Prefs -> prefs.getBoolean(key, default)
                ValueSource.Config -> remoteConfig.getBoolean(key)
                ValueSource.Default -> default
            }
    }

    inner class StringFeature(
        featureName: String,
        defValue: String,
    ) : FeatureProperty<String>(featureName, defValue) {
        init {
            // Registers the feature under its key, replacing any earlier one
            overrides.containsKey(key)
            overrides[key] = this
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): String = value

        override val value: String get() =
            when (resolveValueSource(key)) {
                // A null from preferences also falls back to the feature's default.
                ValueSource.Prefs -> prefs.getString(key, default) ?: default
                ValueSource.Config -> remoteConfig.getString(key)
                ValueSource.Default -> default
            }
    }

    companion object
}
