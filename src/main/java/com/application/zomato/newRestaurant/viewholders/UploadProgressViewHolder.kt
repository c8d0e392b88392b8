package com.application.zomato.newRestaurant.viewholders

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.genericHeaderFragmentComponents.ActionClickListener
import com.application.zomato.newRestaurant.models.UploadProgressData
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Shows an upload of the user in progress on the restaurant page ([UploadProgressData]): its title,
 * a progress bar, an action (cancel while uploading) and a retry shown when the upload failed.
 * Taps go to [listener].
 */
class UploadProgressViewHolder(
    itemView: View,
    private val titleView: ZTextView,
    private val progressBar: ProgressBar,
    private val actionView: View,
    private val retryView: View,
    val listener: Listener?
) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** The row itself was tapped. */
        fun onUploadProgressClicked(uploadItem: UploadProgressData?, state: String?)

        /** The row's action (cancel) was tapped for the upload [uploadId] in state [stateType]. */
        fun onUploadActionClicked(uploadId: Int, stateType: Int?)

        /** Retry was tapped for the failed upload [uploadId]. */
        fun onRetryClicked(uploadId: Int, state: String?)
    }

    var progressData: UploadProgressData? = null
        private set

    val uploadItem: UploadProgressData?
        get() = progressData

    val uploadProgressData: UploadProgressData?
        get() = progressData

    val uploadId: Int
        get() = progressData?.uploadId ?: 0

    init {
        itemView.setOnClickListener(ActionClickListener(this, 11))
        actionView.setOnClickListener(ClickDispatcher(this, 9))
        retryView.setOnClickListener(ViewClickDispatcher(this, 11))
    }

    fun bind(data: UploadProgressData?) {
        progressData = data
        titleView.text = data?.title
        progressBar.progress = data?.progress ?: 0
        val failed = data?.state == UploadProgressData.State.FAILED
        retryView.visibility = if (failed) View.VISIBLE else View.GONE
        actionView.visibility = if (data?.state == UploadProgressData.State.UPLOADING) View.VISIBLE else View.GONE
    }
}
