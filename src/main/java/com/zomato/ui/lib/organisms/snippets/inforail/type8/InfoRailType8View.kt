package com.zomato.ui.lib.organisms.snippets.inforail.type8

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The view of an info rail (type 8) item, as a page of a "type_8_info_rail" gallery; it holds the
 * item it shows, which the gallery finds by its id. It shows the item's image, title and subtitle;
 * a tap ([handleClick]) is tracked and reported to [interaction].
 */
open class InfoRailType8View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<InfoRailType8Data> {

    /** Told when the rail is tapped. */
    interface Interaction {
        fun onInfoRailType8Clicked(clickAction: ActionItemData?, data: InfoRailType8Data?)
    }

    /** The item shown, or null before the first [setData]. */
    var data: InfoRailType8Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    init {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOf(image, title, subtitle).forEach {
            content.addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { handleClick(this) }
    }

    override fun setData(data: InfoRailType8Data?) {
        this.data = data
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
    }

    companion object {
        /** Tracks the tap on [view]'s item and reports its click action. */
        fun handleClick(view: InfoRailType8View) {
            val data = view.data ?: return
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            view.interaction?.onInfoRailType8Clicked(data.clickAction, data)
        }
    }
}
