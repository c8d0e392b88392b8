package com.zomato.ui.android.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.ColorData

/**
 * The page overlay (loader, shimmer, no-content view with retry) used by the screens. A retry
 * tap on the no-content view goes to the listener set with [setOverlayClickInterface] unless the
 * data brings its own refresh listener.
 */
open class NitroOverlay<T : NitroOverlayData> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNitroOverlay<T>(context, attrs, defStyleAttr) {

    private var retryListener: BaseNitroOverlay.OverlayRetryListener? = null

    /** An overlay built in code with the given size type. */
    constructor(context: Context, sizeType: Int) : this(context, null, 0) {
        defaultSizeType = sizeType
    }

    private var defaultSizeType: Int = 0

    /** The colour a page paints behind this overlay while it shows; null leaves the page's own default. */
    var backgroundColorData: ColorData? = null

    /** The data shown now; setting it shows it. */
    var nitroOverlayData: T?
        get() = data
        set(value) = setItem(value)

    override fun setItem(item: T?) {
        if (item != null) {
            if (item.sizeType == 0 && defaultSizeType != 0) item.sizeType = defaultSizeType
            if (item.ncvRefreshClickListener == null && retryListener != null) {
                item.ncvRefreshClickListener = View.OnClickListener { retryListener?.onOverlayRetry(data) }
            }
        }
        super.setItem(item)
    }

    fun setOverlayClickInterface(listener: BaseNitroOverlay.OverlayRetryListener?) {
        retryListener = listener
        data?.let { if (it.ncvRefreshClickListener == null) setItem(it) }
    }

    fun setOverlayClickInterface(listener: (NitroOverlayData?) -> Unit) {
        setOverlayClickInterface(object : BaseNitroOverlay.OverlayRetryListener {
            override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) = listener(nitroOverlayData)
        })
    }

    fun setShimmerLayoutID(layoutId: Int) {
        data?.shimmerLayoutID = layoutId
        updateViews()
    }

    fun setProgressBarType(type: Int) {
        data?.progressBarType = type
        updateViews()
    }

    /** Shows the loader while [loading] is true and hides the overlay otherwise. */
    fun setLoading(loading: Boolean?) {
        setOverlayType(if (loading == true) NitroOverlayData.OVERLAY_TYPE_PROGRESS else NitroOverlayData.OVERLAY_TYPE_NONE)
    }

    fun loadOverlay(item: T?) = setItem(item)

    fun bind(item: T?) = setItem(item)

    /** Shows the current data again after it was changed in place. */
    fun updateViews() = setItem(data)
}
