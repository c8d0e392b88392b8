/*
 * Wraps a Remote Config instance tied to its own named FirebaseApp and reports fetch progress
 * through LiveData. The constructor loads bundled defaults and activates values left from earlier
 * fetches. fetchConfig then fetches using an interval read from the config itself, activates on
 * success, and keeps isLoading true until the fetch completes.
 */
package com.daldelia.quickdelivery.common

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class QuickDeliveryRemoteConfigManager(context: Context) : SuccessLiveDataHolder {

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Turns true once a fetched config was activated. */
    override val successLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val remoteConfig: FirebaseRemoteConfig

    init {
        val applicationId = "YOUR_FIREBASE_APPLICATION_ID"
        val apiKey = "YOUR_FIREBASE_API_KEY"
        val firebaseOptions =
            FirebaseOptions.Builder().setProjectId("YOUR_FIREBASE_PROJECT_ID")
                .setApplicationId(applicationId).setApiKey(apiKey).build()
        // A named app keeps this config apart from the default app's. Firebase throws if the same
        // name is initialized twice in a process.
        val app = FirebaseApp.initializeApp(context,
            firebaseOptions,
            "quick-delivery-sdk")
        remoteConfig = FirebaseRemoteConfig.getInstance(app)
        remoteConfig.setDefaultsAsync(R.xml.qd_remote_config_defaults)
        remoteConfig.activate()
    }

    // Function to fetch the remote config
    fun fetchConfig() {
        isLoading.postValue(true)

        val cacheExpiration = getCacheExpirationSeconds()
        // Activation runs only on success, but isLoading is cleared either way.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener { task ->
            if (task.isSuccessful) remoteConfig.activate()
            isLoading.postValue(false)
        }
    }

    // Fetch the cache expiration seconds
    private fun getCacheExpirationSeconds(): Long {
        // Before any fetch this reads the bundled default, or 0 if the key has none. An interval
        // of 0 sends every fetch to the backend.
        return remoteConfig.getLong("config_cache_expiration_seconds")
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
