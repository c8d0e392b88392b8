package com.zomato.android.zcommons.nocontentview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.R
import com.zomato.commons.network.utils.NetworkUtils

/**
 * The view a page shows instead of its content: a progress indicator while loading, or a message (no
 * internet for type 0, something went wrong otherwise, or the texts of a [NoContentViewData]) with a retry
 * button.
 */
open class NoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context)
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }
    private val retryButton = Button(context).apply { text = "Retry" }
    private var retryListener: OnClickListener? = null

    /** The message last shown as an error, for tracking. */
    var trackingErrorMessage: String? = null
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(progressBar)
        addView(titleView)
        addView(messageView)
        addView(retryButton)
        retryButton.setOnClickListener { v -> retryListener?.onClick(v) }
        // The layout's visibility (e.g. gone until an error shows) stays as the layout set it.
        val layoutVisibility = visibility
        setNoContentViewType(1)
        visibility = layoutVisibility
    }

    /** Shows the texts of [data] as an error. */
    open fun setData(data: NoContentViewData?) {
        data ?: return
        showMessage(data.title?.toString(), data.message ?: data.description ?: data.errorMessage ?: defaultMessage(data.type))
        data.clickActionButtonText?.let { retryButton.text = it }
    }

    /** Shows the standard error of [type]: 0 no internet, anything else something went wrong. */
    open fun setNoContentViewType(type: Int) = showMessage(null, defaultMessage(type))

    open fun setLoadingState() {
        progressBar.visibility = VISIBLE
        titleView.visibility = GONE
        messageView.visibility = GONE
        retryButton.visibility = GONE
        visibility = VISIBLE
    }

    open fun showLoading() = setLoadingState()

    open fun showLoader() = setLoadingState()

    /** Shows the error that fits the connection state. */
    open fun setErrorState(context: Context?) = setNoContentViewType(if (NetworkUtils.isNetworkAvailable(context)) 1 else 0)

    open fun showError() = setErrorState(context)

    open fun setProgressBarVisibility(visible: Boolean) {
        progressBar.visibility = if (visible) VISIBLE else GONE
    }

    open fun setOnRefreshClickListener(listener: OnClickListener?) {
        retryListener = listener
    }

    open fun setRetryListener(listener: OnClickListener?) = setOnRefreshClickListener(listener)

    open fun setRetryClickListener(listener: OnClickListener?) = setOnRefreshClickListener(listener)

    open fun setOnRefreshListener(listener: OnClickListener?) = setOnRefreshClickListener(listener)

    /** Labels the action button [text] and sends its taps to [listener]. */
    open fun setActionButton(text: String?, listener: OnClickListener?) {
        retryButton.text = text ?: ""
        setOnRefreshClickListener(listener)
    }

    /** Labels the retry button [text] and runs [onClick] when it is tapped. */
    open fun setRetryButton(text: String?, onClick: () -> Unit) = setActionButton(text, OnClickListener { onClick() })

    open fun setTrackingErrorMessage(message: String?) {
        trackingErrorMessage = message
    }

    private fun defaultMessage(type: Int): String =
        context.getString(if (type == 0) R.string.app_no_internet_message else R.string.something_went_wrong_generic)

    private fun showMessage(title: String?, message: String?) {
        progressBar.visibility = GONE
        titleView.text = title ?: ""
        titleView.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        messageView.text = message ?: ""
        messageView.visibility = VISIBLE
        retryButton.visibility = VISIBLE
        visibility = VISIBLE
    }

    companion object {
        /** Shows or hides the no-content view [view] is, or the first one inside it. */
        @JvmStatic
        fun setNoContentVisible(view: View?, visible: Boolean) {
            val ncv = findNoContentView(view) ?: return
            ncv.visibility = if (visible) VISIBLE else GONE
        }

        /** While [ncv] is shown it shows its loader; when hidden its loader stops. */
        @JvmStatic
        fun updateShimmerState(ncv: NoContentView?, visible: Boolean) {
            ncv ?: return
            if (visible) ncv.setLoadingState() else ncv.setProgressBarVisibility(false)
        }

        private fun findNoContentView(view: View?): NoContentView? {
            if (view is NoContentView) return view
            if (view is android.view.ViewGroup) {
                for (i in 0 until view.childCount) findNoContentView(view.getChildAt(i))?.let { return it }
            }
            return null
        }
    }
}
