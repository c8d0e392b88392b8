package com.application.zomato.upload

import android.content.Context
import com.application.zomato.app.ZomatoApp
import com.library.zomato.ordering.restaurant.data.UploadObject

/**
 * Reports a review upload whose request came back with a status other than 200. The uploader fills
 * in [statusCode], [responseText] and [url] for each failed request and calls [report]; the report
 * names the upload (restaurant, review and upload ids) so the failure can be traced to it.
 */
class ErrorReporter(
    val uploadObject: UploadObject,
    val context: Context?,
    val zomatoApp: ZomatoApp?
) {
    @JvmField
    var statusCode: String? = null

    @JvmField
    var responseText: String? = null

    @JvmField
    var url: String? = null

    /** Logs the failure as a caught exception tagged "review_upload"; nothing is thrown. */
    fun report() {
        val message = "Review upload failed: status " + statusCode +
            ", res_id " + uploadObject.resId +
            ", review_id " + uploadObject.revId +
            ", upload_id " + uploadObject.uploadId +
            ", city_id " + (zomatoApp?.cityId ?: 0) +
            ", url " + url +
            ", response " + responseText
        com.application.zomato.utils.ErrorReporter.report(ReviewUploadException(message), TAG)
    }

    /** The exception a failed upload is reported as. */
    class ReviewUploadException(message: String) : Exception(message)

    companion object {
        const val TAG = "review_upload"
    }
}
