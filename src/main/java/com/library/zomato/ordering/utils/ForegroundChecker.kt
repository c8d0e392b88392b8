package com.library.zomato.ordering.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.core.content.ContextCompat
import com.zomato.commons.events.EventKeyProvider

class ForegroundChecker : EventKeyProvider {
    override fun getKey(): String {
        return ForegroundChecker::class.java.canonicalName
    }

    /** The class itself is posted as an event key (CommonsEvent(ForegroundChecker, ...)); same key as the instance. */
    companion object : EventKeyProvider {
        override fun getKey(): String = ForegroundChecker::class.java.canonicalName

        @JvmField
        val instance = ForegroundChecker()

        @JvmStatic
        fun isAppInForeground(context: Context): Boolean {
            return try {
                ContextCompat.getSystemService(context, ActivityManager::class.java)
                    ?.runningAppProcesses
                    ?.firstOrNull { it.pid == Process.myPid() }
                    ?.run {
                        processName == context.packageName
                    } ?: false
            } catch (e: Exception) {
                // Any failure while looking up the processes counts as no match
                false
            }
        }
    }
}
