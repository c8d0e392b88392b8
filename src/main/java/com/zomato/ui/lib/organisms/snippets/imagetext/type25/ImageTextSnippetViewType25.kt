/*
 * Lays out one list snippet: a square image with an optional tag strip, plus a title and subtitle
 * in a rounded, tinted container. The init block inflates the layout, keeps the child views,
 * styles the tag once and installs a single click listener. setData then fills those views on each
 * bind. The listener reads the stored data field when a click happens, so clicks always report the
 * most recently bound item, and nothing is reported while that field is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type25

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextSnippetViewType25 @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_INDEX,
    val interaction: Interaction? = null
) : FrameLayout(
    ctx,
    attributeSet,
    defStyle
),
    DataBindable<ImageTextSnippetDataType25> {

    /**
     * Set by setData and read by the click listener, so a view reused for another item reports the
     * new item.
     */
    private var data: ImageTextSnippetDataType25? = null
    private val image: ZRoundedImageView
    private val imageTagText: ZTextView
    private val subtitle: ZTextView
    private val tagLayout: LinearLayout
    private val textContainer: LinearLayout
    private val title: ZTextView

    interface Interaction {
        fun onImageTextType25Click(data: ImageTextSnippetDataType25)
    }

    init {
        inflate(getContext(), R.layout.layout_image_text_snippet_type_25, this)
        image = findViewById(R.id.image)
        imageTagText = findViewById(R.id.image_tag_text)
        subtitle = findViewById(R.id.subtitle)
        tagLayout = findViewById(R.id.tag_layout)
        textContainer = findViewById(R.id.text_container)
        title = findViewById(R.id.title)
        // In the tag's corner array, the first and last pairs are 0 and the middle four entries
        // use this micro spacing, so only some corners are rounded.
        val radiusMicro = ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_micro, context)
        val tagBackgroundColor = ContextCompat.getColor(context, R.color.tag_background_transparency)
        val cornerRadius =
            floatArrayOf(0f, 0f, radiusMicro.toFloat(), radiusMicro.toFloat(), radiusMicro.toFloat(), radiusMicro.toFloat(), 0f, 0f)
        val strokeColor = ContextCompat.getColor(context, R.color.tag_background_transparency)
        ViewUtils.applyStrokedRoundedBackground(
            imageTagText,
            tagBackgroundColor,
            cornerRadius,
            strokeColor,
            ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_femto, context)
        )
        // A negative translation moves the tag layout left by the mini spacing, past the edge its
        // layout position would give it.
        tagLayout.translationX = -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()
        // The listener is set once here rather than in setData, and it calls the interaction only
        // when both data and interaction are non-null.
        setOnClickListener { data?.let { interaction?.onImageTextType25Click(it) } }
    }

    /**
     * Stores the new item first, so even a null bind affects clicks.
     */
    override fun setData(data: ImageTextSnippetDataType25?) {
        this.data = data
        // On null, the method returns before touching any view, so the views keep whatever was
        // bound last.
        if (data == null) {
            return
        }
        ViewUtils.applyImageDefaultsForbidingGifs(image, data.imageData)
        // This forces a square image, whatever size the image data has.
        image.aspectRatio = 1f
        ViewUtils.applyZTextDataDefaults(
            title,
            ZTextData.Companion.create(
                24,
                data.titleData,
                textColorRes = R.color.sushi_black
            )
        )
        ViewUtils.applyZTextDataDefaults(
            subtitle,
            ZTextData.Companion.create(
                22,
                data.subtitleData,
                textColorRes = R.color.sushi_grey_500
            )
        )
        // A missing tag hides the whole tag layout with GONE, so it takes no space. Any tag, even
        // one without text, shows it.
        val tagData = data.tagData
        if (tagData == null) {
            tagLayout.visibility = View.GONE
        } else {
            tagLayout.visibility = View.VISIBLE
            ViewUtils.applyZTextDataDefaults(
                imageTagText,
                ZTextData.Companion.create(
                    23,
                    tagData?.tagText,
                    textColorRes = R.color.sushi_white
                )
            )
        }
        // If getColorFromData gives null, the container falls back to blur_view_background.
        val context = rootView.context
        val bgColor = context?.let { ViewUtils.getColorFromData(it, data.bgColor) } ?: ContextCompat.getColor(
            getContext(),
            R.color.blur_view_background
        )
        val resources = resources
        // All eight radius entries are equal, so every corner gets the same rounding. The last two
        // arguments pass 0 for the stroke color and width.
        val radius = resources.getDimension(R.dimen.corner_radius_base)
        ViewUtils.applyStrokedRoundedBackground(
            textContainer,
            bgColor,
            floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            ),
            0,
            0
        )
    }

    companion object {
        /**
         * This serves as the default defStyle for the JvmOverloads constructors.
         */
        const val DEFAULT_INDEX = 0
    }
}
