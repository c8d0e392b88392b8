/*
 * Keeps the Firebase push token in sync with the server. scheduleTokenRefresh, and its alias sync,
 * queues AddDeviceWorker as unique work that replaces any pending run and waits for a network
 * connection. It also records which source asked for the sync. runPeriodicTask performs the sync:
 * it fetches the current token, passes it to the push token helper and to AppsFlyer when a
 * notification callback is registered, then registers the device. It stores the time of each
 * successful registration. Caught exceptions make both methods return false.
 */
package com.zomato.notifications

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.application.zomato.app.HomeActivityHost
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.messaging.FirebaseMessaging
import com.library.zomato.commonskit.commons.PushTokenHelper
import com.library.zomato.commonskit.periodicTasks.PeriodicTask
import com.library.zomato.commonskit.workers.PeriodicSyncWorker
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.notifications.workers.AddDeviceWorker
import java.util.concurrent.TimeUnit

object FcmTokenSyncTask : PeriodicTask {
    /**
     * String tags passed as source to scheduleTokenRefresh and recorded as the TokenRefreshEvent
     * value.
     */
    class SyncSources {
        companion object {
            const val SPLASH_START_SERVICE = "splash_start_service"
            const val APP_UPDATE_RECEIVER = "app_update_receiver"
            const val FIREBASE_UPDATE = "firebase_update"
            const val SPLASH_GUEST_LOGIN = "splash_guest_login"
            const val GUEST_LOGIN_HELPER = "guest_login_helper"
            const val LOGOUT_HELPER = "logout_helper"
        }
    }

    /** Sources for token syncs that follow a login. */
    object Constants {
        /** The source a sync started after a completed login records. */
        const val defaultSource = "login_helper"
    }

    /** The source a sync started from the login screen (login skipped) records. */
    const val defaultTrigger = "login_activity"

    /** Queues a token sync for [trigger]; the same as [scheduleTokenRefresh]. */
    @JvmStatic
    fun sync(context: Context?, trigger: String): Boolean = scheduleTokenRefresh(context, trigger)

    @JvmStatic
    fun scheduleTokenRefresh(context: Context?, source: String): Boolean {
        // Without a context, nothing is tracked or queued.
        if (context == null) {
            return false
        }
        try {
            JumboTracker.track(getTokenRefreshEvent(source))
            // Failed runs retry with exponential backoff starting from WorkManager's minimum, and
            // the work runs only while a network is connected.
            val tokenRefreshReceiverRequest =
                    OneTimeWorkRequestBuilder<AddDeviceWorker>()
                            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .build()
            // Because REPLACE is used under one unique name, repeated calls keep only the latest
            // request pending instead of stacking syncs.
            WorkManager.getInstance()
                    .enqueueUniqueWork(AddDeviceWorker.UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, tokenRefreshReceiverRequest)
            // True means the work was queued, not that the token was registered.
            return true
        } catch (ex: Exception) {
            h1.a0(Exception("Error setting up task for fcm token sync", ex))
            return false
        }
    }

    override fun runPeriodicTask(jobSource: String): Boolean {
        // Only the PeriodicSyncWorker source is tracked here; requests from scheduleTokenRefresh
        // record their source when they are queued.
        if (jobSource == PeriodicSyncWorker.JOB_SOURCE) {
            JumboTracker.track(getTokenRefreshEvent(jobSource))
        }

        try {
            if (NetworkUtils.isNetworkAvailable()) {
                // Blocks the current thread until Firebase returns the token; a failed task throws
                // and is caught below.
                val token = Tasks.await(FirebaseMessaging.getInstance().token)
                if (token.isBlank()) {
                    throw IllegalArgumentException("Firebase instance token id is null or blank")
                }

                // update tokens
                NotificationsKit.instance?.notificationCallback?.let { callback ->
                    val host = callback as HomeActivityHost
                    PushTokenHelper.updateToken(token, true)
                    AppsFlyerLib.getInstance().updateServerUninstallToken(host.context, token)
                }

                // register device
                val success = DeviceRegistration.registerDevice(token)
                // The timestamp is written on any success, including when registerDevice skips the
                // network because the token is already registered.
                if (success) {
                    SharedPrefsHelper.setLong("GCM_TOKEN_REFRESH_TIMESTAMP", System.currentTimeMillis())
                }
                return success
            }
        } catch (ex: Exception) {
            h1.a0(ex)
        }
        // Reached with no network available or after a caught exception.
        return false
    }

    private fun getTokenRefreshEvent(source: String) =
            AnalyticsEvent.Builder().apply {
                eventName = "TokenRefreshEvent"
                eventValue = source
            }.build()
}
