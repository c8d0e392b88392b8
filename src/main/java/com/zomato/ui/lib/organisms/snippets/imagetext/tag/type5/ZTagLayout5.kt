/*
 * Inflates a single tag layout and binds a TagLayoutDataType5 into its ZTag, styling it as a
 * rounded, stroked chip. Clicks on the root container go through ViewUtils2 tracking, with the
 * bound tagData as the tracked value, and are then forwarded to the optional ClickListener.
 * setData is the only writer of tagLayoutData, which the click lambdas read, so clicks only report
 * something once data has been bound. Missing tag or border colors fall back to white and
 * grey_100.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZTagLayout5  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    val interaction: ClickListener? = null
) : FrameLayout(context, attrs, defStyle), DataBindable<TagLayoutDataType5>  {

    val tagView: ZTag

    /**
     * Read lazily by the click lambdas set up in init; before any bind it is null, so the tracking
     * lambda yields null and the listener is never called.
     */
    var tagLayoutData: TagLayoutDataType5? = null


    interface ClickListener {

        fun onZTagLayout5Clicked(data : TagLayoutDataType5?)

    }

    init {
        View.inflate(context, R.layout.layout_text_tag_type5_item, this)
        tagView = findViewById(R.id.tag)
        // Both lambdas run at click time, not here, so they always see the data from the latest
        // setData call.
        ViewUtils2.setOnClickWithTracking(
            findViewById<FrameLayout>(R.id.root_container),
            {tagLayoutData?.tagData},
            { tagLayoutData?.let { data -> interaction?.onZTagLayout5Clicked(data) } })
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        tagView.compoundDrawablePadding = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_mini, context)
    }

    override fun setData(data: TagLayoutDataType5?) {
        // Null data returns early and leaves the previous binding, colors and padding in place.
        data ?: return
        this.tagLayoutData = data

        val tagDataVal = data.tagData

        tagView.setZTagDataWithVisibility(ZTagData.fromTagData(tagDataVal))

        // Default values for bgColor, radius, stroke color and width
        val bgColor = ViewUtils2.getColorFromData(context, tagDataVal.tagColorData)
            ?: ContextCompat.getColor(context, R.color.sushi_white)

        // getDimension gives unrounded float pixels, kept as the corner radius, while the border
        // width is fetched through ViewUtils2 as pixels.
        val radius = context.resources.getDimension( R.dimen.sushi_spacing_base)

        val borderColor = ViewUtils2.getColorFromData(context, tagDataVal.borderColor)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_100)

        val borderWidth = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_pico, context)

        ViewUtils2.applyStrokedBackgroundDefaults(tagView, bgColor, radius, borderColor, borderWidth)

        // Without a layout config a default LayoutConfigData is still passed, so padding is
        // applied on every bind.
        ViewUtils2.applyPaddingFromConfig(tagView, data.layoutConfigData ?: LayoutConfigData())
    }

    companion object {
        /**
         * Passed as defStyle, 0 means no default style attribute is applied.
         */
        const val DEFAULT_VALUE = 0
    }

}
