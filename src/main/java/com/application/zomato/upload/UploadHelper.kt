package com.application.zomato.upload

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.application.zomato.R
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

    /** Sends the queued uploads one after another, off the main thread. */
    private val sender = java.util.concurrent.Executors.newSingleThreadExecutor()

    /** Hears the uploaders' start and finish broadcasts; registered once by [startUploads]. */
    private var receiver: UploadBroadcastReciever? = null
    private var receiverContext: Context? = null

    /** Keeps the application context the uploads are sent with and listens for their broadcasts. */
    @JvmStatic
    fun startUploads(context: Context) {
        val app = context.applicationContext
        this.context = app
        if (receiverContext === app) return
        receiverContext = app
        val filter = IntentFilter(ACTION_UPLOAD_START).apply { addAction(ACTION_UPLOAD_FINISH) }
        receiver = UploadBroadcastReciever().also {
            if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(it, filter, Context.RECEIVER_NOT_EXPORTED)
            else app.registerReceiver(it, filter)
        }
    }

    /** Queues [upload] (one already queued under the same upload id is replaced) and sends it. */
    @JvmStatic
    fun addUpload(context: Context, upload: UploadObject) {
        if (this.context == null) {
            this.context = context.applicationContext
        }
        synchronized(pendingUploads) {
            pendingUploads[upload.uploadId ?: 0] = upload
        }
        sender.execute { sendReview(upload) }
    }

    /**
     * Posts the review with its device photos through [ReviewUploader] (an edit, request code 101,
     * to its review id; a new review to the restaurant's reviews) and broadcasts its start and its
     * result as upload type 1.
     */
    private fun sendReview(upload: UploadObject) {
        val uploader = ReviewUploader(upload, appContext, ZomatoApp.instance)
        broadcast(ACTION_UPLOAD_START, uploader.result)
        try {
            val photos = ArrayList<Any?>(upload.selectedPhotos.orEmpty())
            val form = uploader.buildRequestParams(photos.size, null, photos)
            val answer = if (upload.requestCode == 101) uploader.editReview(form, upload.revId) else uploader.fetchReviews(form)
            uploader.result.status = "success" == answer[0]
            uploader.result.message = answer[1] as? String
            uploader.result.reviewDetails = answer[2] as? Review
        } catch (e: Exception) {
            uploader.result.status = false
            uploader.result.message = appContext.getString(R.string.something_went_wrong_generic)
        }
        broadcast(ACTION_UPLOAD_FINISH, uploader.result)
    }

    private fun broadcast(action: String, result: ReviewUploader.Result) {
        appContext.sendBroadcast(
            Intent(action).setPackage(appContext.packageName)
                .putExtra("EXTRA_UPLOAD_TYPE", 1)
                .putExtra("EXTRA_UPLOAD_DATA", result)
        )
    }

    const val ACTION_UPLOAD_START = "com.application.zomato.ACTION_UPLOAD_START"
    const val ACTION_UPLOAD_FINISH = "com.application.zomato.ACTION_UPLOAD_FINISH"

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
        synchronized(pendingUploads) {
            uploadObjectWrapper.uploadObjects.forEach { pendingUploads.remove(it.uploadId ?: 0) }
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
