package com.zomato.library.mediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of the photo gallery (its photos side by side): a tap on the row goes to [listener], a tap
 * on its call to action (such as "see all") to [interaction].
 */
class ZGalleryPhotoRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears the tap on the row's call to action. */
    interface Interaction {
        fun onCTAClicked()
    }

    /** Hears the tap on the row. */
    interface Listener {
        fun onPhotoRowClicked()
    }

    var interaction: Interaction? = null

    var listener: Listener? = null

    init {
        orientation = HORIZONTAL
    }
}
