/*
 * Draws an ImageTextSnippetDataType2 as a pressable card. Construction inflates the bound layout
 * into the view and applies fixed styling: shadow colours, horizontal padding, a press animator
 * and a stroked rounded background on the bottom tile. setData then fills the image and title and
 * stores the item in snippetData. The click listener passes snippetData to the optional
 * interaction, so a click before the first non-null setData reports null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type2

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.databinding.SnippetImageTextType2Binding

/**
 * interaction is a public var, so an adapter can attach or swap the click callback after
 * construction.
 */
class ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<ImageTextSnippetDataType2> {
    companion object {
        const val DEFAULT_VALUE = 0

    }

    var snippetData: ImageTextSnippetDataType2? = null

    /**
     * Attaching to this view during property initialisation means the child views already exist
     * when init styles them.
     */
    val binding: SnippetImageTextType2Binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_image_text_snippet_type_2,
            this,
            true
        )

    init {
        // Shadow colour setters exist only from API 28, so older devices keep their default shadow
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
            outlineSpotShadowColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
        }
        val extendedSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        val noSpacing = resources.getDimensionPixelOffset(R.dimen.dimen_0)
        setPadding(extendedSpacing, noSpacing, extendedSpacing, noSpacing)
        // The state list animator drives the card's press feedback from view state changes.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setOnClickListener {
            interaction?.onPhotoItemClicked(snippetData)
        }
        // The tile's white fill, base-spacing corner radius and thin indigo stroke are fixed here
        // and never change with the data.
        binding.botImageTile.background = ViewUtils2.createStrokedRoundedDrawable(
            resources.getColor(R.color.sushi_white),
            resources.getDimension(R.dimen.sushi_spacing_base),
            resources.getColor(R.color.sushi_indigo_200),
            resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
        )
    }

    override fun setData(data: ImageTextSnippetDataType2?) {
        // Null input leaves both the current views and snippetData unchanged.
        data ?: return
        ViewUtils2.loadImageOrHide(binding.img, data.imageData, 1.0f)
        // Only the image and title are bound; the title gets a grey 800 default colour.
        // image2Data, tagData and itemBgColor are not shown by this method.
        ViewUtils2.applyMarkdownTextDefaults(
            binding.title,
            ZTextData.fromTextData(21, data.titleData, textColor = R.color.sushi_grey_800)
        )
        // Assigned after the views update, so a click reports the item currently displayed.
        snippetData = data
    }
}
