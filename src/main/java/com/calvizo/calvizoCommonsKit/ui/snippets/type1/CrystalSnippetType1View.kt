/*
 * Binds CrystalSnippetDataType1 into an inflated row: a bordered left image with overlay icon and
 * text, a title, subtitles, a tag, a footer, two buttons and a rating snippet. setData works top
 * to bottom. It sizes the left image from its border, hands it to CrystalSnippetImageUtils and
 * then rounds it again. Most optional parts are shown when their data is present and hidden
 * otherwise, so the view can be rebound. Only titleLayoutListener carries state from one bind to
 * the next.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type1

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.CrystalSnippetV2Type1Binding
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.TextWidthManager

class CrystalSnippetType1View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: CrystalSnippetType1Interaction? = null
) : FrameLayout(context, attributeSet, defStyleAttr),
    DataBindable<CrystalSnippetDataType1> {

    /**
     * Spacing dimensions are read once at construction and reused for the container margins and
     * the background padding.
     */
    private val spacingBase: Int = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val spacingMicro: Int = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private val spacingMacro: Int = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    val binding: CrystalSnippetV2Type1Binding =
        CrystalSnippetV2Type1Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starting size of the left image before the border is taken off.
     */
    private var defaultImageWidth: Int = resources.getDimensionPixelSize(R.dimen.size_50)
    /**
     * Title layout listener attached by the last bind, kept so the next bind can detach it.
     */
    private var titleLayoutListener: TextWidthManager? = null
    val interaction: CrystalSnippetType1Interaction? = interaction

    /**
     * A null data leaves every view as the previous bind left it.
     */
    override fun setData(data: CrystalSnippetDataType1?) {
        if (data == null) {
            return
        }

        var leftImageSize = defaultImageWidth

        // Shrink the image by the border width on both sides
        val leftShapeMargin = 2 * (
            data.leftImage?.run {
                // A left image without a border width gives 0, and no left image gives
                // DEFAULT_VALUE, also 0. A border that converts to 3 px takes 6 px off the size.
                border?.width?.let {ViewUtils2.dpToPxSystem(it)} ?: 0
            } ?: DEFAULT_VALUE
            )
        leftImageSize -= leftShapeMargin
        // The shrunk size is only the fallback; a height or width in the image data overrides it.
        CrystalSnippetImageUtils.bindImage(leftImageSize, binding.image, data.leftImage)
        CrystalSnippetImageUtils.bindOverlayIcon(
            binding.overlayIcon,
            data.leftImage,
            binding.imageGradient
        )
        data.leftImage?.run {
            binding.containerView.visibility = View.VISIBLE
            // When a click action exists, the image gets an empty listener; without one, the
            // listener is cleared.
            data.leftImage?.clickAction?.let {
                binding.image.setOnClickListener { }
            } ?: binding.image.setOnClickListener(null)

            // Half the shrunk size, so a CIRCLE image becomes a full circle; a 120 px image gets a
            // 60 px radius. This replaces the radius bindImage set, which for CIRCLE was the
            // default dimension.
            val rRadius = leftImageSize / 2f
            val cornerRadius = CrystalSnippetImageUtils.getCornerRadius(binding.image, this.type, rRadius)
            binding.image.setCornerRadius(cornerRadius)
            border?.run {
                // Only the first border color (index DEFAULT_VALUE) is used; if none resolves, the
                // border is white.
                val borderColor = ViewUtils2.getColorFromData(
                    context, this.colors?.let { ListUtils.safeGet(DEFAULT_VALUE, it) }
                )
                ViewUtils2.applyDrawableBackground(
                    cornerRadius,
                    borderColor ?: ResourceHelper.getColor(R.color.sushi_white),
                    binding.containerView
                )
                // The width is truncated to whole dp before scaling and truncated again to px, so
                // 1.5 at density 3 gives 3 px. The container padding equals this width, so its
                // background shows as a ring of that thickness around the image.
                val borderWidth = width?.run {
                    val pxValues = toInt() * Resources.getSystem().displayMetrics.density
                    pxValues.toInt()
                } ?: ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                binding.containerView.setPadding(
                    borderWidth,
                    borderWidth,
                    borderWidth,
                    borderWidth
                )
            } ?: run {
                // Without a border, the container still gets a white background and a femto-wide
                // ring.
                ViewUtils2.applyDrawableBackground(
                    cornerRadius,
                    ResourceHelper.getColor(R.color.sushi_white),
                    binding.containerView
                )
                val femto = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                binding.containerView.setPadding(
                    femto, femto, femto, femto
                )
            }

            overlayText?.let {
                binding.overlayText.visibility = View.VISIBLE
                ViewUtils2.applyZTextDataDefaults(
                    binding.overlayText,
                    ZTextData.create(
                        21,
                        it,
                        colorResId = R.color.sushi_white
                    )
                )
                // Zeros first and cornerRadius last in the corner-radius pairs: the top corners stay square
                // and the bottom corners match the image radius.
                ViewUtils2.applyRoundedBackground(
                    resources.getColor(R.color.color_black_alpha_forty_four),
                    binding.overlayText,
                    floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
                )
            } ?: run {
                binding.overlayText.visibility = View.GONE
            }

            // Image background comes from the data, cleared otherwise
            ViewUtils2.getColorFromData(context, data.leftImage?.bgColor)?.let {
                binding.image.setBackgroundColor(it)
            } ?: binding.image.run {
                background = null
            }
        } ?: run {
            // With no left image, the whole image container is hidden, and the margins set further
            // down change too.
            binding.containerView.visibility = View.GONE
        }

        data.title?.let {
            // Drop the listener added by a previous bind
            binding.title.removeOnLayoutChangeListener(titleLayoutListener)

            // Width management is attached only to plain text whose maxLines is null or 1;
            // maxLines defaults to 1 and the suffix to empty. A markdown or multi-line title gets
            // no listener, and the one removed above is not replaced.
            if (it.isMarkdown != 1 && it.maxLines?.equals(1) != false) {
                val title2TextWidthManager = TextWidthManager(
                    binding.title,
                    it.maxLines ?: 1,
                    binding.title.context.resources.getDimensionPixelOffset(R.dimen.size_20),
                    it.suffixText ?: ""
                )
                binding.title.addOnLayoutChangeListener(title2TextWidthManager)
                titleLayoutListener = title2TextWidthManager
            }
            ViewUtils2.applyMarkdownTextDefaults(
                binding.title,
                ZTextData.create(
                    24,
                    it,
                    colorAttr = android.R.attr.textColorPrimary,
                    maxLines = 2
                )
            )
        } ?: run {
            binding.title.visibility = View.GONE
        }

        // The tag is built from subtitle1Tag only when subtitle1 is present. With no subtitle1,
        // the whole container, tag included, is hidden.
        data.subtitle1?.let {
            binding.subtitle1Container.visibility = View.VISIBLE
            binding.subtitle1Tag.setZTagDataWithVisibility(
                ZTagData.create(data.subtitle1Tag)
            )
            ViewUtils2.applyZTextDataDefaults(
                binding.subtitle1,
                ZTextData.create(
                    21,
                    it,
                    prefix = it.prefixText,
                    suffix = it.suffixText,
                    colorResId = R.color.sushi_grey_500,
                    maxLines = 1
                )
            )
        } ?: run {
            binding.subtitle1.visibility = View.GONE
            binding.subtitle1Container.visibility = View.GONE

        }

        // subtitle2 and subtitle3 are applied even when null, and no visibility is changed here.
        ViewUtils2.applyZTextDataDefaults(
            binding.subtitle2,
            ZTextData.create(
                21,
                data.subtitle2,
                colorResId = R.color.sushi_grey_500
            )
        )

        ViewUtils2.applyZTextDataDefaults(
            binding.subtitle3,
            ZTextData.create(
                12,
                data.subtitle3
            )
        )

        data.bottomButton?.run {
            binding.bottomButton.visibility = View.VISIBLE
            binding.bottomButton.setButtonData(
                data.bottomButton,
                R.dimen.sushi_spacing_micro
            )
            binding.bottomButton.setOnClickListener { }
        } ?: run {
            binding.bottomButton.visibility = View.GONE
        }

        data.rightButton?.run {
            binding.rightButton.visibility = View.VISIBLE
            binding.rightButton.setButtonData(
                data.rightButton,
                R.dimen.sushi_spacing_micro
            )
            // The right button gets macro vertical and base horizontal padding, set after its
            // button data.
            val paddingVertical = ViewUtils2.getDimensionPixel(
                R.dimen.sushi_spacing_macro, context
            )
            val paddingHorizontal = ViewUtils2.getDimensionPixel(
                R.dimen.sushi_spacing_base, context
            )
            binding.rightButton.setPadding(
                paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical
            )
            binding.rightButton.setOnClickListener { }
        } ?: run {
            binding.rightButton.visibility = View.GONE
        }

        // Like the image and the buttons, the root gets an empty listener when a click action
        // exists and none otherwise.
        data.clickAction?.let {
            binding.root.setOnClickListener { }
        } ?: binding.root.setOnClickListener(null)

        data.tagData?.let {
            binding.imageTextTag.visibility = View.VISIBLE
            binding.imageTextTag.setData(it)
        } ?: run {
            binding.imageTextTag.visibility = View.GONE
        }

        // The footer is shown only when it has title data; a footer with only a background color
        // stays hidden. Its background falls back to sushi_brown_050.
        data.footerData?.titleData?.let {
            binding.footerData.visibility = View.VISIBLE
            ViewUtils2.applyZTextDataDefaults(
                binding.footerData,
                ZTextData.create(
                    1,
                    it,
                    colorResId = R.color.sushi_black
                )
            )

            ViewUtils2.getColorFromData(context, data.footerData?.bgColor)?.let {
                binding.footerData.setBackgroundColor(it)
            } ?: run {
                binding.footerData.setBackgroundColor(ResourceHelper.getColor(R.color.sushi_brown_050))
            }
        } ?: run {
            binding.footerData.visibility = View.GONE
        }

        // Setting Background if and when applicable
        data.bgColor?.let {
            // A fully transparent color also turns off the vertical padding. Any other color adds
            // spacingMicro above and below, even if the color cannot be resolved and the
            // transparent fallback is used.
            val bgEnabled = it.alpha != 0.0
            val bgColor = when {
                it.alpha == 0.0 -> {
                    ContextCompat.getColor(context, R.color.color_transparent)

                }
                else -> {
                    ViewUtils2.getColorFromData(context, it)
                }
            }
            val spacing = if (bgEnabled) spacingMicro else DEFAULT_VALUE

            setBackgroundColor(bgColor ?: ContextCompat.getColor(context, R.color.color_transparent))
            setPadding(0, spacing, 0, spacing)
        } ?: run {
            // Resets the color and padding a previous bind may have applied.
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
            setPadding(0, 0, 0, 0)
        }

        // The left margin is spacingBase only when there is no left image. The right margin is
        // spacingMacro when a right button is present and spacingBase otherwise. For example, an
        // image with no button gives 0 on the left and base on the right.
        if (data.leftImage == null && data.rightButton == null) {
            ViewUtils2.setMarginsIfChanged(binding.llContainer, spacingBase, 0, spacingBase, 0)
        } else if (data.leftImage == null) {
            ViewUtils2.setMarginsIfChanged(binding.llContainer, spacingBase, 0, spacingMacro, 0)
        } else if (data.rightButton == null) {
            ViewUtils2.setMarginsIfChanged(binding.llContainer, 0, 0, spacingBase, 0)
        } else {
            ViewUtils2.setMarginsIfChanged(binding.llContainer, 0, 0, spacingMacro, 0)
        }

        binding.ratingSnippet.setRatingSnippetItemWithVisibility(data.ratingSnippet)
    }

    companion object {
        /**
         * Zero, used as the fallback border margin, the border color index and the vertical
         * padding for a transparent background.
         */
        const val DEFAULT_VALUE = 0
    }
}
