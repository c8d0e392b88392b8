package com.zomato.notifications.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.zomato.notifications.DeviceRegistration

/**
 * Registers this device's push token with the server (FcmTokenSyncTask queues it once a network is up).
 * Retries while the token cannot be had or the server does not accept it.
 */
class AddDeviceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result = try {
        val token = Tasks.await(FirebaseMessaging.getInstance().token)
        if (!token.isNullOrBlank() && DeviceRegistration.registerDevice(token)) Result.success() else Result.retry()
    } catch (e: Exception) {
        Result.retry()
    }

    companion object {
        const val UNIQUE_WORK_NAME = "add_device_worker"
    }
}
