package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType

/**
 * Covers a screen's list while its page loads or fails. NONE hides the overlay; LOADING shows
 * the screen's shimmer layout, or a spinner when it has none; ERROR and EMPTY show a message.
 */
class LoadingErrorOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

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
                addView(message, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
        }
        visibility = VISIBLE
    }
}
