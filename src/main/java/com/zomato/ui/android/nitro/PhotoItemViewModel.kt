package com.zomato.ui.android.nitro

import com.zomato.ui.android.nitro.snippets.GridSnippetData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * Binds a photo cell of a grid: the photo, its caption in the given colours, and a tap that
 * goes to the [ClickListener]. Binding a photo tells the [ViewListener] it was seen.
 */
class PhotoItemViewModel(
    private val clickListener: ClickListener?,
    private val viewListener: ViewListener? = null
) : ItemViewModel() {

    /** A photo cell spanning [spanCount] columns, with its caption colours (hex strings). */
    class PhotoData(
        val photo: ZPhotoDetails?,
        val captionTextColor: String?,
        val captionBgColor: String?,
        spanCount: Int
    ) : GridSnippetData(spanCount)

    interface ClickListener {
        fun onPhotoClicked(zPhotoDetails: ZPhotoDetails)
    }

    interface ViewListener {
        fun onPhotoViewedInline(index: Int)
    }

    var data: PhotoData? = null
        private set

    /** Position of the cell in its list, for [ViewListener]. */
    var index: Int = -1

    override fun setItem(item: Any?) {
        data = item as? PhotoData
        notifyChange()
        if (data != null && index >= 0) viewListener?.onPhotoViewedInline(index)
    }

    val imageUrl: String?
        get() = data?.photo?.url

    val caption: String?
        get() = data?.photo?.caption

    fun onPhotoClicked() {
        data?.photo?.let { clickListener?.onPhotoClicked(it) }
    }
}
