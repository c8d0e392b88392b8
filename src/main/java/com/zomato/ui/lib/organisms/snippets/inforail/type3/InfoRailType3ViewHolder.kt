/*
 * A ViewHolder that builds its own layout inside the given LinearLayout: image, title and subtitle
 * stacked vertically at full width. bind stores the item in currentData and shows or hides the
 * container. The container's click listener is set once and reads currentData at tap time. A tap
 * with no current item does nothing; otherwise it is tracked and reported to interaction with the
 * item's click action and the item itself.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type3

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Shows an info rail (type 3) in [container]: its image, title and subtitle. A tap is tracked and
 * reported to [interaction] with the rail's click action.
 */
class InfoRailType3ViewHolder(
    private val container: LinearLayout,
    override val interaction: InfoRailType3Callback?
) : RecyclerView.ViewHolder(container), InfoRailType3Listener {

    /** Told when an info rail (type 3) is tapped. */
    interface InfoRailType3Callback {
        fun onInfoRailType3Clicked(clickAction: ActionItemData?, data: InfoRailType3?)
    }

    private val image = ZRoundedImageView(container.context)
    private val title = ZTextView(container.context)
    private val subtitle = ZTextView(container.context)
    var currentData: InfoRailType3? = null
        private set

    init {
        // The orientation is forced to vertical and the three views are appended after any
        // children the container already has.
        container.orientation = LinearLayout.VERTICAL
        listOf(image, title, subtitle).forEach {
            container.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        container.setOnClickListener {
            // A tap with no bound item is dropped before tracking, so the callback never gets a
            // null item here.
            val data = currentData ?: return@setOnClickListener
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            interaction?.onInfoRailType3Clicked(data.clickAction, data)
        }
    }

    /**
     * Null hides the container and also clears the image and texts, so a recycled holder shows no
     * old content when it becomes visible again.
     */
    fun bind(data: InfoRailType3?) {
        currentData = data
        container.visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
    }
}
