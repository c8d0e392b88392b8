/*
 * A rounded card that shows one ZV2ImageTextSnippetDataType25 as a logo, a title, a subtitle, an
 * optional bordered tag box, a top ZTag and a bottom image. The first init block inflates the
 * layout so the view fields declared after it can find their ids. The second init block then wires
 * the click listeners, which read the snippetData that setData stores. A card click reports the
 * whole item only after a bind, and a tag box click reports its imageTag, which is null before any
 * bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type25

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.molecules.TextImageTagData

class ZV2ImageTextSnippetType25 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType25> {

    /**
     * setData writes this and both click listeners read it; a null bind leaves the last item in
     * place.
     */
    var snippetData: ZV2ImageTextSnippetDataType25? = null
    var interaction: Interaction? = null
    /**
     * This is read eagerly as a whole pixel size and used only as the corner radius of the tag
     * box.
     */
    val baseSpacing: Float = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat()
    /**
     * This is resolved on first use, which happens only when a bound item has an imageTag.
     */
    val spacingMicro: Float by lazy {
        context.resources.getDimension(R.dimen.sushi_spacing_micro)
    }

    /**
     * This block must stay above the findViewById fields, because Kotlin runs property
     * initializers and init blocks in declaration order; moved below them, the lookups would run
     * before the children exist.
     */
    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_25, this)
    }

    private val logoImage: ZRoundedImageView = findViewById(R.id.iv_logo)
    private val titleText: ZTextView = findViewById(R.id.tv_title)
    private val subtitleText: ZTextView = findViewById(R.id.tv_subtitle)
    private val tagContainer: LinearLayout = findViewById(R.id.ll_tag_container)
    private val tagTitleText: ZTextView = findViewById(R.id.tv_tag_title)
    private val tagSubtitleText: ZTextView = findViewById(R.id.tv_tag_subtitle)
    private val topTag: ZTag = findViewById(R.id.tag_top)
    private val bottomImage: ImageView = findViewById(R.id.iv_bottom)

    init {
        // This does nothing until setData has stored an item.
        setOnClickListener {
            snippetData?.let { interaction?.onDataClicked(it) }
        }
        tagContainer.setOnClickListener {
            interaction?.onImageTagClicked(snippetData?.imageTag)
        }
    }

    override fun setData(data: ZV2ImageTextSnippetDataType25?) {
        // Null data returns at once and leaves the previous binding, colors and visibilities
        // untouched.
        val safeData = data ?: return
        snippetData = safeData

        val container = this

        // The background and the border both fall back to white when their color data is missing
        // or can't be resolved, so a plain card shows no visible border.
        val bgColor = ViewUtils2.getColorFromData(context, safeData.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
        val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat()
        val borderColor = ViewUtils2.getColorFromData(context, safeData.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
        val borderWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        ViewUtils2.applyStrokedBackgroundDefaults(container, bgColor, cornerRadius, borderColor, borderWidth, null)
        // The elevation comes straight from the data on every bind, so a recycled view does not
        // keep an old value.
        container.elevation = safeData.cardElevation

        ViewUtils2.loadImageOrHide(logoImage, safeData.logo, null)
        ViewUtils2.applyZTextDataDefaults(titleText, safeData.titleData)
        ViewUtils2.applyZTextDataDefaults(subtitleText, safeData.subtitleData)

        // Middle Tag Container
        safeData.imageTag?.let { tag ->
            tagContainer.visibility = View.VISIBLE

            val tagBgColor = ViewUtils2.getColorFromData(context, tag.tagColorData) ?: ContextCompat.getColor(context, R.color.sushi_white)
            // The tag border falls back to the theme's 500 color, not to white as the card border
            // does.
            val tagBorderColor = ViewUtils2.getColorFromData(context, tag.borderColor) ?: ViewUtils2.getThemeColor(R.attr.themeColor500, context)
            val tagBorderWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)

            ViewUtils2.applyStrokedBackground(
                tagContainer,
                tagBgColor,
                baseSpacing,
                tagBorderColor,
                tagBorderWidth,
                spacingMicro,
                spacingMicro,
            )

            // Gravity is applied after the text so that it overrides the text data's own alignment
            val titleGravity = ViewUtils2.getTextGravity(tag.title?.alignment)
            ViewUtils2.applyZTextDataDefaults(tagTitleText, ZTextData.Companion.create(21, tag.title))
            tagTitleText.setGravity(titleGravity)

            val subtitleGravity = ViewUtils2.getTextGravity(tag.subtitle?.alignment)
            ViewUtils2.applyZTextDataDefaults(tagSubtitleText, ZTextData.Companion.create(36, tag.subtitle))
            tagSubtitleText.setGravity(subtitleGravity)

        } ?: run {
            // GONE rather than INVISIBLE, so a recycled view drops the box and its space when the
            // new item has no tag.
            tagContainer.visibility = View.GONE
        }

        topTag.setZTagData(safeData.tagData)

        ViewUtils2.loadImageOrHide(bottomImage, safeData.imageData, null)
        // For example, an item with a borderColor gets pico end and bottom margins, and one
        // without gets femto; the top margin is always base spacing.
        val dp = if (safeData.borderColor != null) R.dimen.sushi_spacing_pico else R.dimen.sushi_spacing_femto
        ViewUtils2.setMarginsFromResourcesDefaults(
            bottomImage,
            topMargin = R.dimen.sushi_spacing_base,
            endMargin = dp,
            bottomMargin = dp,
        )
    }

    /**
     * The host implements this; onImageTagClicked can receive null if the tag box is tapped before
     * any data is bound.
     */
    interface Interaction {
        fun onDataClicked(snippetData: ZV2ImageTextSnippetDataType25)
        fun onImageTagClicked(imageTag: TextImageTagData?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
