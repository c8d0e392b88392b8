/*
 * Builds a full-width card that shows a title, two subtitles, a button and a rounded image, filled
 * from V2ImageTextSnippetDataType82 through setData. The init block wires the click handlers for
 * the whole view and for the button only once. Those handlers read the current data when a click
 * happens, so they do nothing until setData supplies non-null data. Besides the views, setData
 * draws a stroked rounded background and clips the image with the same pixel radius.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type82

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyLeftOutlineClip
import com.zomato.ui.atomiclib.utils.applyStrokedRoundedBackground
import com.zomato.ui.atomiclib.utils.dpToPxSystem
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setOnClickWithTracking
import com.zomato.ui.atomiclib.utils.setTextAndColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZV2ImageTextSnippetType82 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val clickListener: V2ImageTextSnippetListener? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<V2ImageTextSnippetDataType82> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * This field is assigned before the null check in setData. A null call therefore turns the
     * click handlers into no-ops but leaves the previous texts and image on screen.
     */
    private var data: V2ImageTextSnippetDataType82? = null
    private val titleView: ZTextView
    private val subtitleView1: ZTextView
    private val subtitleView2: ZTextView
    private val buttonView: ZButton
    private val imageView: ZRoundedImageView

    interface V2ImageTextSnippetListener {
        fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82)
        fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_v2_image_text_snippet_type_82, this,
            true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView = view.findViewById(R.id.title)
        subtitleView1 = view.findViewById(R.id.subtitle1)
        subtitleView2 = view.findViewById(R.id.subtitle2)
        buttonView = view.findViewById(R.id.button)
        imageView = view.findViewById(R.id.image_view)
        // Both lambdas read the data field lazily, so each later setData call retargets the button
        // click and the card click without re-registering them.
        buttonView.setOnClickWithTracking({ data?.button }, { data?.let { clickListener?.onV2ImageTextSnippetType82ButtonClick(it) } })
        setOnClickWithTracking({ data }, { data?.let { clickListener?.onV2ImageTextSnippetType82Click(it) } })
    }

    override fun setData(data: V2ImageTextSnippetDataType82?) {
        this.data = data
        data ?: return
        // The title passes 34 and sushi_black as a fallback colour. The subtitles pass 16 and no
        // colour, so any colour they show comes from their TextData.
        titleView.setTextAndColor(ZTextData.create(34, textData = data.titleData, color = R.color.sushi_black))
        subtitleView1.setTextAndColor(ZTextData.create(16, textData = data.subtitleData))
        subtitleView2.setTextAndColor(ZTextData.create(16, textData = data.subtitleData2))
        buttonView.setData(data.button)
        imageView.loadImageOrHide(data.imageData, null)

        /***
         * setting background color and corner radius
         */
        val backgroundColor = getColorFromData(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)

        // Only the colour at index 0 of border.colors is used. If the border or its colours
        // resolve to nothing, the stroke falls back to transparent.
        val borderColor = getColorFromData(context, ListUtils.getItemAt(0, data.border?.colors)) ?: ContextCompat.getColor(
            context,
            R.color.color_transparent)

        // The border width is given in dp and converted to pixels here. When no width is given, it
        // falls back to the dimen_0 resource.
        val borderWidth = data.border?.width?.dpToPxSystem() ?: getDimensionPixel(R.dimen.dimen_0, context)

        // The corner radius also goes from dp to pixels. For example, a radius of 8 becomes 8
        // times the screen density in pixels, and a missing radius uses dimen_0.
        val cornerRadius = data.cornerRadius?.dpToPxSystem() ?: getDimensionPixel(R.dimen.dimen_0, context)
        val border = cornerRadius.toFloat()
        // The eight array entries are the x and y radii for each of the four corners. Filling them
        // all with the same value gives evenly rounded corners.
        this.applyStrokedRoundedBackground(backgroundColor, floatArrayOf(border,border,border,border,border,border, border,border), borderColor, borderWidth)

        // The image uses the same pixel radius as the background, so its clipped left edge lines
        // up with the card's rounded corners.
        imageView.applyLeftOutlineClip(cornerRadius.toFloat())
    }

}
