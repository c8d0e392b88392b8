package com.library.zomato.ordering.home

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The load-more row of the home list: a progress bar while the next page loads, an error with a
 * retry once it failed (the search and gift card lists use the same row). Retry hands the row's
 * payload back to [provider]'s onLoadMore; a
 * [LoadMoreAction.Retry] payload there asks for the filtered request again.
 */
class HomeLoadMoreViewRenderer(
    context: Context,
    private val provider: UniversalAdapter.LoadMoreCallback
) : ViewHolderProvider(LoadMoreView(context)) {

    /** Payloads of the load-more row. */
    sealed class LoadMoreAction {
        /** The filtered request failed and is run again. */
        object Retry : LoadMoreAction()
    }

    init {
        (itemView as LoadMoreView).onRetry = { payload -> provider.onLoadMore(payload) }
    }

    private class LoadMoreView(context: Context) : LinearLayout(context),
        DataBindable<UniversalLoadMoreRenderer.LoadMoreRendererData> {

        var onRetry: ((Any?) -> Unit)? = null

        private val progressBar = ProgressBar(context)
        private val messageView = TextView(context)
        private val retryButton = Button(context)
        private var payload: Any? = null

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            setPadding(padding, padding, padding, padding)
            messageView.gravity = Gravity.CENTER
            retryButton.text = ResourceHelper.getString(R.string.retry_generic)
            retryButton.setOnClickListener { onRetry?.invoke(payload) }
            addView(progressBar)
            addView(messageView)
            addView(retryButton)
        }

        override fun setData(data: UniversalLoadMoreRenderer.LoadMoreRendererData?) {
            payload = data?.payload
            val isError = data?.state == UniversalAdapter.LoadMoreRequestState.ERROR
            progressBar.visibility = if (isError) View.GONE else View.VISIBLE
            messageView.visibility = if (isError) View.VISIBLE else View.GONE
            retryButton.visibility = if (isError) View.VISIBLE else View.GONE
            if (isError) {
                messageView.text = data?.trackingErrorMessage
                    ?: (payload as? LoadMoreFooter.LoadMoreState.Error)?.message
                    ?: ResourceHelper.getString(R.string.something_went_wrong)
            }
        }
    }
}
