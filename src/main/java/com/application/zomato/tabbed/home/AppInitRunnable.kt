/*
 * Runs one of several startup tasks, chosen by caseId. Case 0 rebuilds InstantCartManagerImpl's
 * state from the saved instant cart. Cases 1 to 3 call into the Facebook SDK's app events code.
 * Case 4 builds an object from values stored in default shared preferences and assigns it to c.g.
 * Any other id sets a video preferences flag.
 */
package com.application.zomato.tabbed.home

import android.preference.PreferenceManager
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import java.util.UUID

/**
 * Only 0 to 4 have their own branches; every other value falls to the final else.
 */
class AppInitRunnable(val caseId: Int): Runnable {

    override fun run() {

        when(caseId) {

            0 -> {
                // A null result means no saved instant cart, and then nothing is changed and
                // updateInstantCart is not called.
                val instantCartDB = ZUtilKT.getSavedCartFromDb(SavedCartIdentifier.INSTANT_CART)
                instantCartDB?.let { instantCartFromDB ->

                    instantCartFromDB.order?.dishes?.forEach {
                        // Each dish gets a one-element list under its item_id. A later dish with
                        // the same id replaces the earlier one, and entries already in the map
                        // under other ids are not removed.
                        InstantCartManagerImpl.dishMap[it.item_id] = arrayListOf(it)
                    }

                    // The restaurant comes from the first dish with a non-null resId. If no dish
                    // has one, the three restaurant fields keep their previous values.
                    instantCartFromDB.order?.dishes?.firstOrNull { it.resId != null }?.let { dish ->
                        InstantCartManagerImpl.restaurantId = dish.resId
                        InstantCartManagerImpl.restaurantName = dish.resName
                        InstantCartManagerImpl.restaurantImage = dish.resImage
                    }

                    // Called only after the map and restaurant fields are filled, so it sees the
                    // restored cart.
                    InstantCartManagerImpl.updateInstantCart()
                }
            }

            1 -> com.facebook.appevents.a.a()

            2 -> {
                // The body runs only when crashshield.a.b returns false for the class. Any
                // Throwable, Errors included, is caught and passed with the class to
                // crashshield.a.a, so it does not leave run.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.f::class.java)) {
                    try {
                        // The current c_3 is passed to g.b before it is replaced by a new b();
                        // swapping the two lines would hand over the new value instead.
                        com.facebook.appevents.g.b(com.facebook.appevents.f.c_3)
                        com.facebook.appevents.f.c_3 = com.facebook.appevents.b()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.f::class.java, e)
                    }
                }
            }

            3 -> {
                // Uses the same guard and catch pattern as case 2, here keyed on the iap class.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.iap.d::class.java)) {
                    try {
                        com.facebook.appevents.iap.d.a_5.a()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.iap.d::class.java, e)
                    }
                }
            }

            // Runs only while c.g is null, so a value that is already there is never overwritten.
            4 -> if (com.facebook.appevents.internal.c.g == null) {
                var session: com.facebook.appevents.internal.i? = null
                var contextBundle: com.facebook.appevents.internal.k? = null
                val preferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.k.a())
                // A missing key reads as 0 and a missing id as null. The check below then fails,
                // and c.g ends up null.
                val sessionStartTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0)
                val sessionEndTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0)
                val sessionIDStr = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                if (sessionStartTime != 0L && sessionEndTime != 0L && sessionIDStr != null) {
                    session = com.facebook.appevents.internal.i(sessionStartTime, sessionEndTime)
                    session.d = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                    val preferences1 = PreferenceManager.getDefaultSharedPreferences(com.facebook.k.a())
                    // The extra object is built only when the calling-package key exists.
                    // openedByApplink defaults to false, and without the key f is set to null.
                    if (preferences1.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                        val sourcePackage = preferences1.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null)
                        val openType = preferences1.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false)
                        contextBundle = com.facebook.appevents.internal.k(sourcePackage, openType, null)
                    }
                    session.f = contextBundle
                    // Field e gets the current time, not a stored one.
                    session.e = System.currentTimeMillis()
                    // UUID.fromString throws IllegalArgumentException for a malformed stored id.
                    // Nothing here catches it, so run ends before c.g is assigned.
                    val sessionID = UUID.fromString(sessionIDStr)
                    session.c = sessionID
                }
                // This assignment happens whether or not the stored values were complete.
                com.facebook.appevents.internal.c.g = session
            }
            else -> VideoPreferences.setUserChangingPreferences(true)
        }
    }
}
