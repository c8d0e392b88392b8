package com.zomato.crystal.view

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Exposes the state of the hosting activity.
 */
interface CrystalActivityHost {
    fun isActivityReady(): Boolean

    /**
     * This may return null, and callers must also handle a cleared reference.
     */
    fun getActivityReference(): WeakReference<Activity>?
}
