/*
 * The view builds its image and two texts in code and stacks them vertically. setData fills them
 * and stores the data, and the click handler reads that stored data at the moment of the tap.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A video snippet (type 4) shown by its cover image, title and subtitle; a tap is tracked and its
 * click action reported to [interaction], which opens the video.
 */
class VideoSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<VideoSnippetDataType4> {

    /** Told when a video snippet is tapped. */
    interface Interaction {
        /**
         * clickAction is null when no data is bound or the data carries no action.
         */
        fun onVideoSnippetClicked(clickAction: ActionItemData?)
    }

    /**
     * Read by the click listener, so a tap always reports what setData stored last.
     */
    var data: VideoSnippetDataType4? = null
        private set

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    init {
        orientation = VERTICAL
        listOf(image, title, subtitle).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setOnClickListener {
            // When the crash logger or its tracker is null, the click goes untracked, but the
            // interaction below is still told.
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            interaction?.onVideoSnippetClicked(data?.clickAction)
        }
    }

    override fun setData(data: VideoSnippetDataType4?) {
        this.data = data
        // Null data hides the view with GONE, so it takes no space. The children are still handed
        // nulls.
        visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
    }
}
