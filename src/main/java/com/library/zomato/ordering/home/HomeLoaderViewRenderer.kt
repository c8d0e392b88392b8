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
import com.zomato.android.zcommons.recyclerview.LoadMoreInteraction
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.LoaderViewRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The loader row at the end of a paged list: a progress bar while a page loads, and the error
 * message with a retry once it failed. Retry hands the row's payload (a [Data]) back to
 * [interaction]'s onRetryClicked, so the screen knows which request to run again.
 */
class HomeLoaderViewRenderer(
    context: Context,
    private val interaction: LoadMoreInteraction
) : LoaderViewRenderer(LoaderView(context)) {

    /** What the row shows; its colours are colour ints. */
    sealed class Data(val bgColor: Int?) {
        /** The next page is loading. */
        class LoadMore(bgColor: Int?) : Data(bgColor)

        /** The page (or a tab of it) is loading. */
        class Loader(bgColor: Int?) : Data(bgColor)

        /** The filtered request failed; retry runs it again with the applied filters. */
        class FilterError(val message: String?) : Data(null)

        /** Refreshing the tab failed; retry refreshes it again. */
        class RefreshError(
            val message: String?,
            bgColor: Int?,
            val textColor: Int?,
            val buttonColor: Int?
        ) : Data(bgColor)
    }

    init {
        (itemView as LoaderView).onRetry = { payload -> interaction.onRetryClicked(payload) }
    }

    private class LoaderView(context: Context) : LinearLayout(context),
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
            val rowData = data?.payload as? Data
            rowData?.bgColor?.let { setBackgroundColor(it) }
            val isError = data?.state == UniversalAdapter.LoadMoreRequestState.ERROR
            progressBar.visibility = if (isError) View.GONE else View.VISIBLE
            messageView.visibility = if (isError) View.VISIBLE else View.GONE
            retryButton.visibility = if (isError) View.VISIBLE else View.GONE
            if (!isError) return
            // The error row shows the message its payload carries, else the tracked error message.
            val message = when (rowData) {
                is Data.FilterError -> rowData.message
                is Data.RefreshError -> rowData.message
                else -> null
            } ?: data?.trackingErrorMessage ?: ResourceHelper.getString(R.string.something_went_wrong)
            messageView.text = message
            if (rowData is Data.RefreshError) {
                rowData.textColor?.let { messageView.setTextColor(it) }
                rowData.buttonColor?.let { retryButton.setTextColor(it) }
            }
        }
    }
}
