package com.application.zomato.upload

import android.content.Context
import com.application.zomato.app.ZomatoApp
import com.application.zomato.data.UploadObjectWrapper
import com.library.zomato.ordering.restaurant.data.UploadObject
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * The app side of review and photo uploads: keeps the uploads handed over for sending, and turns
 * the uploaders' start and finish broadcasts (see UploadBroadcastReciever) into calls on the
 * listeners registered with [UploadManager].
 */
object UploadHelper {

    /** Heard by screens that show the progress of an upload. */
    interface UploadCallback {
        fun onUploadProgress()
    }

    private var context: Context? = null

    /** Uploads handed over by [addUpload] and not yet reported finished, by upload id. */
    private val pendingUploads = LinkedHashMap<Int, UploadObject>()

    /** The application context given to [startUploads], or the app's own before that. */
    @JvmStatic
    val appContext: Context
        get() = context ?: ZomatoApp.instance.applicationContext

    /** Keeps the application context the uploads are sent with. */
    @JvmStatic
    fun startUploads(context: Context) {
        this.context = context.applicationContext
    }

    /** Queues [upload]; one already queued under the same upload id is replaced. */
    @JvmStatic
    fun addUpload(context: Context, upload: UploadObject) {
        if (this.context == null) {
            this.context = context.applicationContext
        }
        synchronized(pendingUploads) {
            pendingUploads[upload.uploadId ?: 0] = upload
        }
    }

    /** Tells the listeners that a request of [requestType] has started; [message] is not shown. */
    @JvmStatic
    fun notifyStart(requestType: Int, uploadId: Int, message: String?, data: Any?) {
        UploadManager.notifyStarted(requestType, uploadId, data)
    }

    @JvmStatic
    fun onReviewUploadStart(uploadObject: UploadObject) {
        notifyStart(uploadObject.requestCode, uploadObject.uploadId ?: 0, null, uploadObject)
    }

    /** A batch is reported under the request code and upload id of its first upload. */
    @JvmStatic
    fun onPhotosUploadStart(uploadObjectWrapper: UploadObjectWrapper) {
        val first = uploadObjectWrapper.uploadObjects.firstOrNull()
        notifyStart(first?.requestCode ?: 0, first?.uploadId ?: 0, null, uploadObjectWrapper)
    }

    /** The review is passed on as the data; a failed upload counts no success. */
    @JvmStatic
    fun onReviewUploadFinish(uploadObject: UploadObject, reviewDetails: Review?, status: Boolean) {
        synchronized(pendingUploads) {
            pendingUploads.remove(uploadObject.uploadId ?: 0)
        }
        UploadManager.notifyFinished(
            uploadObject.requestCode,
            if (status) 1 else 0,
            1,
            reviewDetails,
            0,
            true,
            null
        )
    }

    /** The uploaded photos are passed on as the data; a failed batch counts no success. */
    @JvmStatic
    fun onPhotosUploadFinish(
        uploadObjectWrapper: UploadObjectWrapper,
        uploadedPhotos: ArrayList<ZPhotoDetails>?,
        status: Boolean?
    ) {
        val first = uploadObjectWrapper.uploadObjects.firstOrNull()
        val succeeded = status == true
        if (succeeded) {
            synchronized(pendingUploads) {
                uploadObjectWrapper.uploadObjects.forEach { pendingUploads.remove(it.uploadId ?: 0) }
            }
        }
        UploadManager.notifyFinished(
            first?.requestCode ?: 0,
            if (succeeded) uploadedPhotos?.size ?: 0 else 0,
            1,
            uploadedPhotos,
            0,
            true,
            null
        )
    }
}
