/*
 * Draws a white, grey-stroked rounded card for the type 43 snippet, showing a top image, title,
 * subtitle, background image and optional gradient. setData stores the item and fills the inflated
 * binding. The click handler set in init reads that stored item, so taps reach Interaction only
 * after data has been bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.databinding.LayoutInfoRailType13ItemBinding

class ZV2ImageTextSnippetType43 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultFlag,
    val interaction: Interaction? = null
) : ConstraintLayout(
    ctx,
    attrs,
    defStyleAttr
), DataBindable<V2ImageTextSnippetDataType43> {
    /**
     * binding is assigned in init, before any setData. The data property's Java setter is renamed
     * to updateData so it does not clash with the setData override, which has the same signature.
     */
    var binding: LayoutInfoRailType13ItemBinding?
    @set:JvmName("updateData") var data: V2ImageTextSnippetDataType43? = null

    init {
        binding = LayoutInfoRailType13ItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The background corners use dimen_16, the same radius later used to clip the gradient
        // container.
        background = ViewUtils2.createStrokedRoundedDrawable(
            solidColor = ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadius = context.resources.getDimension(R.dimen.dimen_16),
            borderColor = ContextCompat.getColor(context, R.color.sushi_grey_300),
            borderWidth = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        // data is read through a lambda, so a click uses whatever was bound last, not the data
        // present at init.
        // A tap hands the bound click action to the interaction; with no action nothing is sent.
        ViewUtils2.setOnClickWithTracking(this@ZV2ImageTextSnippetType43, { data }) {
            data?.clickAction?.let { interaction?.onV2ImageTextSnippetType43Clicked(it) }
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType43?) {
        this.data = data
        // A null item is stored, but the early return leaves the views showing the last non-null
        // bind.
        data ?: return
        val drawable = data.bgGradientData?.getLinearGradientColorDrawable(context)
        if (drawable != null) {
            binding?.bgGradientContainer?.visibility = View.VISIBLE
            binding?.bgGradientContainer?.background = drawable
            // Clips the gradient to the same dimen_16 rounded outline as the card background.
            ViewUtils2.applyOutlineRoundRect(
                context.resources.getDimension(R.dimen.dimen_16),
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                binding?.bgGradientContainer
            )
        } else {
            // With no gradient drawable, the container is GONE and takes no space.
            binding?.bgGradientContainer?.visibility = View.GONE
        }
        binding?.image?.let { ViewUtils2.loadImageOrHide(it, data.topImageData, null) }
        // The title and subtitle go through ZTextData.create with the fixed values 43 and 11, and
        // the subtitle also gets sushi_grey_500 as its text color resource.
        binding?.title?.let {
            ViewUtils2.applyMarkdownTextDefaults(
                it,
                ZTextData.create(
                    43,
                    data.titleData
                )
            )
        }
        binding?.subtitle?.let {
            ViewUtils2.applyMarkdownTextDefaults(
                it,
                ZTextData.create(
                    11,
                    data.subtitleData,
                    textColorResId = R.color.sushi_grey_500
                )
            )
        }
        binding?.bgImage?.let { ViewUtils2.loadImageOrHide(it, data.bgImageData, null) }
    }

    companion object {
        /**
         * Used as the default defStyleAttr, so no default style attribute applies.
         */
        const val defaultFlag = 0
    }

    /**
     * Implemented by the host and called only with a non-null click action.
     */
    interface Interaction {
        fun onV2ImageTextSnippetType43Clicked(actionData: ActionItemData)
    }
}
