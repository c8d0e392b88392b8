/*
 * Lays out an image and a text column side by side, binds an InfoRailType9Data into them, and
 * reports taps with the data last bound. setData is the only way in: it stores the data that the
 * click listener reads later, hides the whole view for null, and otherwise fills the image, texts
 * and background. It also decides whether taps register at all.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type9

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Info rail type 9, shown as a page header: image on the left, title and subtitle beside it, on
 * the data's background colour. A tap goes to [interaction].
 */
class InfoRailType9View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InfoRailType9Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InfoRailType9Data> {

    /** Taps on an info rail type 9. */
    interface InfoRailType9Interaction {
        fun onInfoRailType9Clicked(data: InfoRailType9Data?)
    }

    var data: InfoRailType9Data? = null
        private set

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // One spacing value sets both the padding on all four sides and the gap after the image.
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        // The image is a square of IMAGE_SIZE_DP, converted to pixels for this screen's density.
        val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        addView(imageView, LayoutParams(size, size).apply { marginEnd = base })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        // A width of 0 with weight 1 gives the text column all the width left over after the image
        // and its margin.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The listener reads data when the tap happens, so it always reports the latest bound item
        // rather than the one present at construction.
        setOnClickListener { interaction?.onInfoRailType9Clicked(data) }
    }

    override fun setData(data: InfoRailType9Data?) {
        this.data = data
        // For null input the view is gone and the earlier texts and image are left as they were;
        // only the stored data is cleared.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(imageView, data.imageData)
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData))
        val bg = ViewUtils.getColorFromData(context, data.bgColor)
        // Clearing the background when no colour resolves keeps a view that is bound again from
        // showing the colour of earlier data.
        if (bg != null) setBackgroundColor(bg) else background = null
        // Setting the listener in init made the view clickable; this runs later, so data without a
        // click action turns taps off.
        isClickable = data.clickAction != null
    }

    private companion object {
        const val IMAGE_SIZE_DP = 48
        const val TITLE_TYPE = 25
        const val SUBTITLE_TYPE = 13
    }
}
