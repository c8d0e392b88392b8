package com.zomato.android.zcommons.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.application.zomato.R
import com.zomato.commons.network.utils.NetworkUtils

/**
 * A view laid over a page that shows, as its [NitroOverlayData] says, nothing, a progress indicator, a shimmer
 * layout or a no-content view with a retry button.
 */
open class BaseNitroOverlay<T : NitroOverlayData> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OverlayActionListener {
        fun onOverlayAction(actionData: NitroOverlayData?)
    }

    interface OverlayRetryListener {
        fun onOverlayRetry(nitroOverlayData: NitroOverlayData?)
    }

    interface OnRefreshClickListener {
        fun onRefreshClicked(nitroOverlayData: NitroOverlayData)
    }

    interface RefreshClickListener {
        fun onRefreshClick(overlayData: NitroOverlayData?)
    }

    /** The data shown now. */
    var data: T? = null
        @JvmName("getItemData") get
        private set

    fun getData(): T? = data

    /** The data shown now, as a property; setting it shows it (as [setItem]). */
    var item: T?
        @JvmName("getItemValue") get() = data
        @JvmName("setItemValue") set(value) = setItem(value)

    private val progressBar = ProgressBar(context).apply { visibility = GONE }
    private val ncvContainer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        visibility = GONE
    }
    private val ncvTitle = TextView(context).apply { gravity = Gravity.CENTER }
    private val ncvMessage = TextView(context).apply { gravity = Gravity.CENTER }
    private val ncvRetry = Button(context).apply { text = "Retry" }
    /** The shimmer layout, once inflated. */
    var shimmerView: View? = null
        private set

    /** The no-content view, once inflated from [noContentViewStub]. */
    val noContentView: com.zomato.android.zcommons.nocontentview.NoContentView?
        get() = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it is com.zomato.android.zcommons.nocontentview.NoContentView }
            as? com.zomato.android.zcommons.nocontentview.NoContentView

    /** Inflates a [com.zomato.android.zcommons.nocontentview.NoContentView] over the page on first need. */
    val noContentViewStub: android.view.ViewStub =
        android.view.ViewStub(context, com.application.zomato.R.layout.zcommons_overlay_no_content_view)

    /** Inflates the shimmer layout of the data ([NitroOverlayData.shimmerLayoutID]) on first need. */
    val shimmerViewStub: android.view.ViewStub = android.view.ViewStub(context)

    /** Takes [view], inflated from [shimmerViewStub], as the shimmer layout of the current data. */
    fun onShimmerInflated(view: View) {
        shimmerView = view
        shimmerLayoutId = data?.shimmerLayoutID ?: 0
        render()
    }

    /** Shows the current data again (after a stub was inflated). */
    fun refresh() = render()
    private var shimmerLayoutId: Int = 0

    init {
        ncvContainer.addView(ncvTitle)
        ncvContainer.addView(ncvMessage)
        ncvContainer.addView(ncvRetry)
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(ncvContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(noContentViewStub, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(shimmerViewStub, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = GONE
    }

    val overlayType: Int
        get() = data?.overlayType ?: NitroOverlayData.OVERLAY_TYPE_NONE

    /** Shows [item] (nothing when null). */
    open fun setItem(item: T?) {
        data = item
        render()
    }

    open fun setData(item: T?) = setItem(item)

    open fun setOverlayType(type: Int) {
        data?.overlayType = type
        render()
    }

    open fun setSizeType(type: Int) {
        data?.sizeType = type
    }

    open fun setNcvType(type: Int) {
        data?.ncvType = type
        render()
    }

    private fun render() {
        val item = data
        val type = item?.overlayType ?: NitroOverlayData.OVERLAY_TYPE_NONE
        progressBar.visibility = if (type == NitroOverlayData.OVERLAY_TYPE_PROGRESS) VISIBLE else GONE
        // A no-content view inflated from [noContentViewStub] shows the texts and retry in place of the overlay's own.
        ncvContainer.visibility = if (type == NitroOverlayData.OVERLAY_TYPE_NO_CONTENT && noContentView == null) VISIBLE else GONE
        noContentView?.visibility = if (type == NitroOverlayData.OVERLAY_TYPE_NO_CONTENT) VISIBLE else GONE
        if (item != null && item.shimmerLayoutID != 0 && shimmerViewStub.parent != null) {
            shimmerViewStub.layoutResource = item.shimmerLayoutID
        }
        if (type == NitroOverlayData.OVERLAY_TYPE_SHIMMER && item != null && item.shimmerLayoutID != 0) {
            if (shimmerView == null || shimmerLayoutId != item.shimmerLayoutID) {
                shimmerView?.let { removeView(it) }
                shimmerLayoutId = item.shimmerLayoutID
                shimmerView = LayoutInflater.from(context).inflate(item.shimmerLayoutID, this, false).also { addView(it) }
            }
            shimmerView?.visibility = VISIBLE
        } else {
            shimmerView?.visibility = GONE
        }
        if (item != null && type == NitroOverlayData.OVERLAY_TYPE_NO_CONTENT) {
            val ncv = item.noContentViewData
            ncvTitle.text = ncv?.title?.toString() ?: ""
            // Without texts of its own, the no-content view shows the standard message of its ncvType.
            ncvMessage.text = ncv?.message ?: ncv?.errorMessage ?: ncv?.description ?: if (ncv?.title != null) "" else context.getString(
                if (item.ncvType == 0 && !NetworkUtils.isNetworkAvailable(context)) R.string.app_no_internet_message else R.string.something_went_wrong_generic)
            // The data's own button words, else Retry; data whose words are empty has no button.
            ncvRetry.text = ncv?.clickActionButtonText ?: "Retry"
            ncvRetry.setOnClickListener(item.ncvRefreshClickListener)
            ncvRetry.visibility = if (item.ncvRefreshClickListener != null && ncv?.clickActionButtonText != "") VISIBLE else GONE
            noContentView?.let { view ->
                ncv?.let { view.setData(it) } ?: view.setNoContentViewType(item.ncvType)
                view.setOnRefreshClickListener(item.ncvRefreshClickListener)
            }
        }
        if (item != null && item.backgroundColor != 0) setBackgroundColor(item.backgroundColor)
        visibility = if (type == NitroOverlayData.OVERLAY_TYPE_NONE) GONE else VISIBLE
    }
}
