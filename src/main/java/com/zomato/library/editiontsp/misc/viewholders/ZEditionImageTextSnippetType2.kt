package com.zomato.library.editiontsp.misc.viewholders

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType2Data
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData

/**
 * The edition banner (image and text, type 2) built in code: an image on the left and, beside it,
 * the title, subtitle and second subtitle. The data's background colour, or else its card's colours
 * (fill and border), paint a rounded box behind it. The "alignment" of the data places the texts
 * (left, centre or right). Text rows without data are hidden.
 */
class ZEditionImageTextSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The data shown now; null until [setData] is called with some. */
    var currentData: EditionImageTextSnippetType2Data? = null
        private set

    private val imageView: ZRoundedImageView = ZRoundedImageView(context)
    private val textContainer: LinearLayout = LinearLayout(context)
    private val titleView: ZTextView = ZTextView(context)
    private val subtitleView: ZTextView = ZTextView(context)
    private val subtitle2View: ZTextView = ZTextView(context)

    private val cornerRadius = resources.getDimension(R.dimen.sushi_corner_radius)
    private val strokeWidth = resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)

        val imageSize = resources.getDimensionPixelSize(R.dimen.size_40)
        imageView.setCornerRadius(cornerRadius)
        addView(imageView, LayoutParams(imageSize, imageSize).apply { marginEnd = padding })

        textContainer.orientation = VERTICAL
        textContainer.addView(titleView, textParams())
        textContainer.addView(subtitleView, textParams())
        textContainer.addView(subtitle2View, textParams())
        addView(textContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Shows [data]; null hides the banner. */
    fun setData(data: EditionImageTextSnippetType2Data?) {
        currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // The image comes from "image", or else the first of "image_list".
        imageView.setImageData(data.imageData ?: data.imageList?.firstOrNull())

        titleView.setTextData(ZTextData.create(type = 24, textData = data.titleData))
        subtitleView.setTextData(ZTextData.create(type = 13, textData = data.subTitleData))
        subtitle2View.setTextData(ZTextData.create(type = 12, textData = data.subTitleData2))

        val textGravity = when (data.alignment) {
            TextData.ALIGNMENT.center -> Gravity.CENTER_HORIZONTAL
            TextData.ALIGNMENT.right -> Gravity.END
            else -> Gravity.START
        }
        textContainer.gravity = textGravity
        titleView.gravity = textGravity
        subtitleView.gravity = textGravity
        subtitle2View.gravity = textGravity

        val fillColor = getColorFromData(context, data.bgColor)
            ?: getColorFromData(context, data.containerData?.bgColor)
        val borderColor = getColorFromData(context, data.containerData?.borderColor)
        background = if (fillColor == null && borderColor == null) {
            null
        } else {
            GradientDrawable().apply {
                cornerRadius = this@ZEditionImageTextSnippetType2.cornerRadius
                fillColor?.let { setColor(it) }
                borderColor?.let { setStroke(strokeWidth, it) }
            }
        }
    }

    private fun textParams() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
}
