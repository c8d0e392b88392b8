package com.application.zomato.upload

import com.zomato.zdatakit.upload.UploadListener
import java.lang.ref.WeakReference

/**
 * Keeps the screens that want to hear about uploads (photos, reviews) starting and finishing.
 * Listeners are held weakly, so a screen that is gone is dropped without being removed.
 */
object UploadManager {

    private val listeners = ArrayList<WeakReference<UploadListener>>()

    /** A listener already registered is not added twice. */
    @JvmStatic
    fun addListener(listener: UploadListener) {
        synchronized(listeners) {
            listeners.removeAll { it.get() == null }
            if (listeners.none { it.get() === listener }) {
                listeners.add(WeakReference(listener))
            }
        }
    }

    @JvmStatic
    fun removeListener(listener: UploadListener) {
        synchronized(listeners) {
            listeners.removeAll { it.get() == null || it.get() === listener }
        }
    }
}
