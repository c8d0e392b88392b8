/*
 * Builds an info rail row by hand: an image beside a vertical stack of title and subtitle. setData
 * stores the item in data and pendingData; a null item is shown at once, which hides the rail,
 * while a non-null item waits for a posted callback. runPendingUpdate takes pendingData once,
 * clears it and shows it, so several setData calls before the post runs show only the last item.
 * Taps are tracked and passed to interaction with the stored item's click action.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type13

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
 * Info rail (type 13): image, title and subtitle in a row. Data set while the view is not laid
 * out is kept and shown by [runPendingUpdate], which is posted to run after layout.
 */
class ZInfoRailType13 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZInfoRailType13Data> {

    /** Told when the rail is tapped. */
    interface Interaction {
        fun onZInfoRailType13Clicked(clickAction: ActionItemData?)
    }

    var data: ZInfoRailType13Data? = null
        private set
    /**
     * Item waiting to be shown; null once it has been shown or when the last bind was null.
     */
    private var pendingData: ZInfoRailType13Data? = null

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    init {
        orientation = HORIZONTAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(title)
        texts.addView(subtitle)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setOnClickListener {
            // The tap reads data, not pendingData, so a tap before the post runs already refers to
            // the new item.
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            interaction?.onZInfoRailType13Clicked(data?.clickAction)
        }
    }

    override fun setData(data: ZInfoRailType13Data?) {
        this.data = data
        pendingData = data
        // Null has to be shown here, because runPendingUpdate returns early when nothing is
        // pending.
        if (data == null) show(null)
        // Every call queues a post; only the first one to run after the last setData finds a
        // pending item, and later ones return early.
        post { runPendingUpdate(this) }
    }

    /**
     * With null, the rail is hidden and the image and both texts are cleared.
     */
    private fun show(data: ZInfoRailType13Data?) {
        visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
    }

    companion object {
        /** Shows the data last set on [view], once. */
        fun runPendingUpdate(view: ZInfoRailType13) {
            val pending = view.pendingData ?: return
            view.pendingData = null
            view.show(pending)
        }
    }
}
