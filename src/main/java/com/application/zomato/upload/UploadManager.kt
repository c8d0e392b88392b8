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

    /** The live listeners, copied so that one may remove itself while being called. */
    private fun liveListeners(): List<UploadListener> =
        synchronized(listeners) { listeners.mapNotNull { it.get() } }

    /** Tells every live listener that an upload of [requestType] has started. */
    @JvmStatic
    fun notifyStarted(requestType: Int, uploadId: Int, data: Any?) {
        liveListeners().forEach { it.uploadStarted(requestType, uploadId, data) }
    }

    /** Tells every live listener that an upload of [type] has finished. */
    @JvmStatic
    fun notifyFinished(
        type: Int,
        successCount: Int,
        uploadAttempts: Int,
        data: Any?,
        fetchType: Int,
        wentThroughUploader: Boolean,
        errorMessage: String?
    ) {
        liveListeners().forEach {
            it.uploadFinished(type, successCount, uploadAttempts, data, fetchType, wentThroughUploader, errorMessage)
        }
    }
}
