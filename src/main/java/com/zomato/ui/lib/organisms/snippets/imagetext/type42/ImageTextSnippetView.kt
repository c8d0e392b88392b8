/*
 * Shows one ImageTextSnippetDataType42 as a card that holds an image, a title, a subtitle and a
 * styled background. The init block inflates the layout and caches the child views, and setData
 * then drives all later rendering. setData sizes the image, fills the texts, reserves subtitle
 * space and styles the card in that order, all from the same data object. A tap on the card goes
 * through SnippetClickListener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.headers.SnippetClickListener

class ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextInteraction? = null

) : FrameLayout(
    context,
    attrs,
    defStyleAttr
),
    DataBindable<ImageTextSnippetDataType42> {

    var snippetData: ImageTextSnippetDataType42? = null
    /**
     * Pixel size used for either image side when the data gives none. When both are missing the
     * image is a square of this size.
     */
    private var imageHeight: Int = context.resources.getDimensionPixelSize(R.dimen.snippet_type_42_image_height)

    private val cardContainer: CardView
    /**
     * Never shows text. When it is INVISIBLE it still takes up layout space, which lets cards in a
     * row line up whatever their real subtitle length.
     */
    private val dummySubtitle: ZTextView
    private val imageView: ZRoundedImageView
    private val subtitleView: ZTextView
    private val titleView: ZTextView

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_42, this)
        cardContainer = findViewById(R.id.cardContainerView)
        dummySubtitle = findViewById(R.id.dummySubtitle)
        imageView = findViewById(R.id.image)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
        setOnClickListener(SnippetClickListener(this, 10))
        clipChildren = false
    }

    override fun setData(data: ImageTextSnippetDataType42?) {
        snippetData = data
        if (data == null) return

        (imageView.layoutParams as? LinearLayout.LayoutParams)?.let {
            // Each side is handled separately. For example, width 40 with no height gives
            // dpToPxSystemInt(40) by imageHeight pixels.
            snippetData?.imageData?.width.let { width ->
                val finalWidth = width?.let {
                    ViewUtils.dpToPxSystemInt(it)
                }
                    ?: imageHeight
                snippetData?.imageData?.height.let { height ->
                    val finalHeight = height?.let {
                        ViewUtils.dpToPxSystemInt(it)
                    }
                        ?: imageHeight
                    // The shared params object is only written when a size actually changes, so
                    // rebinding the same data leaves the layout as it was.
                    if (it.width != finalWidth || it.height != finalHeight) {
                        it.width = finalWidth
                        it.height = finalHeight
                    }
                }
            }
        }

        // Loads the image, or hides the view when there is no image data.
        ViewUtils.loadImageOrHide(
            imageView,
            snippetData?.imageData,
            1f
        )

        ViewUtils.applyZTextDataDefaults(
            titleView,
            ZTextData.create(
                type = 21,
                textData = snippetData?.titleData,
                colorResId = R.color.sushi_grey_500
            )
        )

        ViewUtils.applyZTextDataDefaults(
            subtitleView,
            ZTextData.create(
                type = 24,
                textData = snippetData?.subtitleData,
                maxLines = 2,
                colorResId = R.color.sushi_grey_800
            )
        )

        // A null subtitle or null text counts as length 0.
        val subtitleTextLength = snippetData?.subtitleData?.text?.length ?: 0

        // Space is kept only for a subtitle that has text and asks for more than one line. With
        // the default subtitleMinLines of 1, the placeholder is GONE and takes no space.
        if (subtitleTextLength > 0 && (snippetData?.subtitleMinLines ?: 0) > 1) {
            dummySubtitle.visibility = INVISIBLE
            dummySubtitle.minLines = 2
        } else {
            dummySubtitle.visibility = GONE
        }

        if (data.gradientColor != null) {
            // This changes the gradient object held by the data itself, setting a fixed tag radius
            // before the gradient is drawn. Any corner radius from the server is overwritten.
            data.gradientColor?.cornerRadius =
                ViewUtils.getDimenPx(R.dimen.sushi_tag_rounded_corner_radius, cardContainer.context).toFloat()

            ViewUtils.applyGradientBackground(
                cardContainer,
                gradientData = data.gradientColor
            )
        } else {
            // The gradient branch ignores bg_color, border_color and corner_radius. Here each of
            // them falls back to a white fill, the base corner radius dimension and a grey_200
            // stroke.
            val backgroundColor =
                ViewUtils.getColorFromData(context, data.backgroundColor) ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_white
                )
            // A corner radius from the data is used as a pixel value as it is. Only the fallback
            // comes from a dimension resource.
            val cornerRadius = data.cornerRadius
                ?: ViewUtils.getDimenPx(R.dimen.corner_radius_base, context)
            val strokeColor =
                ViewUtils.getColorFromData(context, data.borderColor) ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_grey_200
                )
            ViewUtils.applyStrokedBackgroundDefaults(
                cardContainer,
                backgroundColor = backgroundColor,
                radius = cornerRadius.toFloat(),
                strokeColor = strokeColor,
                strokeWidth = ViewUtils.getDimenPx(
                    R.dimen.dimen_point_five,
                    context
                )
            )
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
