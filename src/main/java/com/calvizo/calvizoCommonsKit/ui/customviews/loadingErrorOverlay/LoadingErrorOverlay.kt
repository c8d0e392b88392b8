package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType

/**
 * Covers a screen's list while its page loads or fails. NONE hides the overlay; LOADING shows
 * the screen's shimmer layout, or a spinner when it has none; ERROR and EMPTY show a message, ERROR
 * with a Retry when the page gave [retryClickListener].
 */
class LoadingErrorOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What the error state's Retry runs (the page loading again); with none, the error shows no Retry. */
    var retryClickListener: OnClickListener? = null

    /** A null [data] shows nothing, as NONE does. */
    fun setData(data: LoadingErrorOverlayDataType?) {
        removeAllViews()
        when (data?.state ?: LoadingErrorState.NONE) {
            LoadingErrorState.NONE -> {
                visibility = GONE
                return
            }
            LoadingErrorState.LOADING -> {
                val shimmerLayoutId = data?.shimmerLayoutId
                if (shimmerLayoutId != null) {
                    LayoutInflater.from(context).inflate(shimmerLayoutId, this, true)
                } else {
                    addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                }
            }
            LoadingErrorState.ERROR, LoadingErrorState.EMPTY -> {
                val message = TextView(context).apply {
                    gravity = Gravity.CENTER
                    setText(if (data?.state == LoadingErrorState.ERROR) R.string.something_went_wrong else R.string.error_generic)
                }
                val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
                column.addView(message)
                retryClickListener?.takeIf { data?.state == LoadingErrorState.ERROR }?.let { retry ->
                    column.addView(Button(context).apply {
                        setText(R.string.retry_generic)
                        setOnClickListener(retry)
                    })
                }
                addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
        }
        visibility = VISIBLE
    }
}
