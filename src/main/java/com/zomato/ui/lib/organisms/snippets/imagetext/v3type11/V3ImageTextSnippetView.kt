/*
 * Draws one V3ImageTextSnippetDataType11 as a padded LinearLayout built from an inflated layout.
 * setData paints the background, shows or hides the image block and fills the four text views. The
 * last item bound is kept so that a click on the whole view can be passed to the optional
 * Interaction. The layout must be inflated before the findViewById property initializers run.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type11

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.GradientUtils

class V3ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: Interaction? = null
) : LinearLayout(context, attributeSet, defStyleAttr),
    DataBindable<V3ImageTextSnippetDataType11> {

    /**
     * Stays null until setData runs. The click listener reads it, so it reports the item bound
     * most recently.
     */
    private var snippetData: V3ImageTextSnippetDataType11? = null
    private val imageScale: Float = 1.0f
    /**
     * Set in the first init block from the size_36 dimension. It is the base size given to
     * resolveImageDimensions.
     */
    private val imageSize: Int

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Kotlin runs initializers in the order they are declared, so this block inflates the layout
     * before the view fields below look up their children.
     */
    init {
        imageSize = resources.getDimensionPixelSize(R.dimen.size_36)

        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_11, this)
    }

    private val titleText: ZTextView = findViewById(R.id.tv_title)
    private val rightTitleText: ZTextView = findViewById(R.id.tv_right_title)
    private val subtitleText: ZTextView = findViewById(R.id.tv_subtitle)
    private val subtitle2Text: ZTextView = findViewById(R.id.subtitle2)
    private val image: ZRoundedImageView = findViewById(R.id.imageView)
    private val imageContainer: View = findViewById(R.id.image_container)

    init {
        // Reports clicks on the bound snippet to the interaction
        setOnClickListener { snippetData?.let { interaction?.onSnippetClicked(it) } }
        // Lets the children draw into the padding area.
        clipToPadding = false
        val spacing : Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(spacing, spacing, spacing, spacing)
    }

    /**
     * A null image sets the container to GONE, so it takes no space. Otherwise the container is
     * set back to VISIBLE, which matters for a recycled view that was hidden before. The image is
     * then sized from imageSize, loaded, and given a border drawable.
     */
    private fun setImageData(data: ImageData?) {
        data?.let {
            imageContainer.visibility = View.VISIBLE
            val (dimension, ratio) = GradientUtils.resolveImageDimensions(imageSize, image, it)
            ViewUtils.loadImage(image, it, imageScale)
            GradientUtils.getBorderDrawable(it, imageContainer, image, dimension, ratio)
        } ?: run {
            imageContainer.visibility = View.GONE
        }
    }

    /**
     * Every field is set on every call, even when the data is null. This clears the values left
     * over from an earlier item.
     */
    override fun setData(data: V3ImageTextSnippetDataType11?) {
        snippetData = data
        // Falls back to sushi_white when no color can be resolved from bgColor.
        setBackgroundColor(
            ViewUtils.getColorFromData(
                context,
                data?.bgColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_white)
        )
        setImageData(data?.imageData)
        ViewUtils.setTextData(
            titleText,
            ZTextData.create(
                14,
                data?.titleData
            )
        )
        ViewUtils.setTextData(
            subtitleText,
            ZTextData.create(
                13,
                data?.subtitleData
            )
        )
        ViewUtils.setTextData(
            rightTitleText,
            ZTextData.create(
                25,
                data?.rightTitle
            )
        )
        ViewUtils.setTextData(
            subtitle2Text,
            ZTextData.create(
                13,
                data?.subtitle2Data
            )
        )
    }

    /**
     * The parameter is nullable, but the click listener only calls it with a bound, non-null item.
     */
    interface Interaction {
        fun onSnippetClicked(data: V3ImageTextSnippetDataType11?)
    }
}
