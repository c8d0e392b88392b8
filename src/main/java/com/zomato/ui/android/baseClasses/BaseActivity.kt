/*
 * Base activity with three jobs: it applies a stored language before the context is attached, maps
 * in-app update results under request code 17363 to tracker labels, and passes each lifecycle step
 * to h1.J with the activity's short class name. The remote config flag disable_saved_instance
 * drives two overrides that work as a pair. While it is on, onSaveInstanceState writes nothing,
 * and onCreate strips saved fragment state from any bundle it receives.
 */
package com.zomato.ui.android.baseClasses

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.android.tracker.AppTracker
import java.util.Locale

open class BaseActivity : BaseCommonsActivity() {
    var trackingEnabled = true

    open val contentViewId: Int?
        get() = android.R.id.content

    /**
     * Marked final, so subclasses cannot replace this locale setup.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            // Falls back to the device language when no selected_language is stored.
            val lang = SharedPrefsHelper.getString(
              "selected_language",
              Locale.getDefault().language
            )
            // Below Android 13, the chosen language becomes the process default locale and is
            // wrapped into a configuration context. On 13 and later, the base context is passed
            // through unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                val locale = Locale(lang)
                Locale.setDefault(locale)
                val res = newBase.resources
                val config = res.configuration
                config.setLocale(Locale.getDefault())
                super.attachBaseContext(newBase.createConfigurationContext(config))
            } else {
                super.attachBaseContext(newBase)
            }
        } catch (e: Exception) {
            h1.a0(e)
            super.attachBaseContext(newBase)
        }
    }

    open val isTrackingAllowed: Boolean
        get() = true

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 17363 is the request code that InAppUpdateHelperImpl.startFlexibleUpdate passes to
        // startIntentSenderForResult. Result codes other than the three listed are not tracked.
        if (requestCode == 17363) {
            when (resultCode) {
                RESULT_OK -> AppTracker.trackInAppUpdateResult("RESULT_OK")
                1 -> AppTracker.trackInAppUpdateResult("RESULT_IN_APP_UPDATE_FAILED")
                RESULT_CANCELED -> AppTracker.trackInAppUpdateResult("RESULT_CANCELED")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With the flag on, saved fragment state is removed before super.onCreate, so fragments
        // are not rebuilt from it. The class loader is set before the bundle is touched.
        if (savedInstanceState != null && FirebaseRemoteConfig.getInstance().getBoolean("disable_saved_instance")) {
            savedInstanceState.classLoader = classLoader
            savedInstanceState.remove("android:support:fragments")
        }
        super.onCreate(savedInstanceState)
        // The short class name is passed with the key activity to the Crashlytics instance's a.c,
        // but only when it is non-empty.
        val simpleName = componentName.shortClassName
        if (!TextUtils.isEmpty(simpleName)) {
            FirebaseCrashlytics.getInstance().a.c(
                "activity",
                simpleName
            )
        }

        h1.J(UI_EVENT_TYPE.CREATED, UI_TYPE.ACTIVITY,componentName.shortClassName)
    }

    /**
     * Destroy and stop events are sent before super runs, while start, resume and pause events are
     * sent after it.
     */
    override fun onDestroy() {
        h1.J(UI_EVENT_TYPE.DESTROYED,UI_TYPE.ACTIVITY,componentName.shortClassName)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        h1.J(UI_EVENT_TYPE.PAUSED, UI_TYPE.ACTIVITY,componentName.shortClassName)
    }

    override fun onResume() {
        super.onResume()
        h1.J(UI_EVENT_TYPE.RESUMED,UI_TYPE.ACTIVITY,componentName.shortClassName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Returning without calling super leaves outState unwritten while the flag is on.
        if (FirebaseRemoteConfig.getInstance().getBoolean("disable_saved_instance")) {
            return
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        h1.J(UI_EVENT_TYPE.STARTED,UI_TYPE.ACTIVITY,componentName.shortClassName)
    }

    override fun onStop() {
        h1.J(UI_EVENT_TYPE.STOPPED,UI_TYPE.ACTIVITY,componentName.shortClassName)
        super.onStop()
    }
}
